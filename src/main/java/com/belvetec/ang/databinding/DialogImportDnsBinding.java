/*
 * Binds the dialog_import_dns layout, whose root is a LinearLayout, to four typed child
 * references. Callers get an instance from one of the inflate overloads or from bind on a root
 * they already have. Every path ends in bind, which resolves the children by ID in the order they
 * are declared. bind constructs the binding only if all four are found; otherwise it reports the
 * resource name of the first missing ID through a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;
import com.belvetec.ang.util.SafeAppCompatEditText;

import org.bouncycastle.crypto.engines.a_2;

public final class DialogImportDnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout boxInput;

  @NonNull
  public final LinearLayout btnPaste;

  @NonNull
  public final SafeAppCompatEditText editResolvers;

  @NonNull
  public final TextView txtStatus;

  private DialogImportDnsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout boxInput,
      @NonNull LinearLayout btnPaste, @NonNull SafeAppCompatEditText editResolvers,
      @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.boxInput = boxInput;
    this.btnPaste = btnPaste;
    this.editResolvers = editResolvers;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static DialogImportDnsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block with id still set to that view's ID, so only the
    // first missing view in this order gets reported.
    missingId: {
      id = R.id.boxInput;
      FrameLayout boxInput = ViewBindings.findChildViewById(rootView, id);
      if (boxInput == null) {
        break missingId;
      }

      id = R.id.btnPaste;
      LinearLayout btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.editResolvers;
      // findChildViewById is generic, so the cast to SafeAppCompatEditText happens at this
      // assignment. The layout must declare that class or a subclass for this ID, or a
      // ClassCastException is thrown here.
      SafeAppCompatEditText editResolvers = ViewBindings.findChildViewById(rootView, id);
      if (editResolvers == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      return new DialogImportDnsBinding((LinearLayout) rootView, boxInput, btnPaste, editResolvers,
          txtStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static DialogImportDnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself, which bind requires. Attaching by hand
    // afterwards means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_import_dns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportDnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
