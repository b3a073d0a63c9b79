/*
 * Binds the gfw_progress_layout tree, a ConstraintLayout root with one required ProgressBar, to
 * typed fields. The inflate methods create the tree and call bind. bind returns a binding when the
 * ProgressBar is found; otherwise it reports the resource name through a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class GfwProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on any binding that bind returns, since bind constructs one only after finding this
   * view.
   */
  @NonNull
  public final ProgressBar progressbarDialog;

  private GfwProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressbarDialog) {
    this.rootView = rootView;
    this.progressbarDialog = progressbarDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for the root's layout params; if attachment is requested, it happens with
   * addView after inflation.
   */
  @NonNull
  public static GfwProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwProgressLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.progressbar_dialog;
      ProgressBar progressbarDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressbarDialog == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new GfwProgressLayoutBinding((ConstraintLayout) rootView, progressbarDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
