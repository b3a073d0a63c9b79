/*
 * Binds the backup and restore layout. `inflate` builds the tree, and `bind` looks up two
 * `LinearLayout` containers and a password `EditText` by ID in a fixed order. The private
 * constructor stores them with the root, and the first absent view ends binding with a message
 * naming its resource.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.TextUtil;

public final class ActivityConfigBackupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonConfigBackup;

  @NonNull
  public final LinearLayout buttonConfigRestore;

  @NonNull
  public final EditText etBackupPassword;

  /**
   * Private; only `bind` calls it, once all three lookups have returned views.
   */
  private ActivityConfigBackupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonConfigBackup, @NonNull LinearLayout buttonConfigRestore,
      @NonNull EditText etBackupPassword) {
    this.rootView = rootView;
    this.buttonConfigBackup = buttonConfigBackup;
    this.buttonConfigRestore = buttonConfigRestore;
    this.etBackupPassword = etBackupPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBackupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root itself rather than the
    // parent, as `bind` requires; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_config_backup, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` if `attachToParent` is true while `parent` is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBackupBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // Only a break leaves this block without returning, so the lines after it run just when a
    // lookup came back null.
    missingId: {
      id = R.id.button_config_backup;
      LinearLayout buttonConfigBackup = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigBackup == null) {
        break missingId;
      }

      id = R.id.button_config_restore;
      LinearLayout buttonConfigRestore = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigRestore == null) {
        break missingId;
      }

      id = R.id.et_backup_password;
      EditText etBackupPassword = ViewBindings.findChildViewById(rootView, id);
      if (etBackupPassword == null) {
        break missingId;
      }

      // A root of any type other than `LinearLayout` makes this cast throw `ClassCastException`.
      return new ActivityConfigBackupBinding((LinearLayout) rootView, buttonConfigBackup,
          buttonConfigRestore, etBackupPassword);
    }
    // `getResourceName` yields the full name, for example ending in id/et_backup_password, so the
    // message points at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
