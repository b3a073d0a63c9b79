/*
 * Binds layout_error_state: a retry Button, an icon, two TextViews and the LinearLayout root,
 * which is also exposed as layoutError. inflate builds the tree and calls bind. bind checks four
 * children by id in order and stops at the first missing one, reporting its resource name;
 * otherwise it returns a binding holding them.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class LayoutErrorStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView imageErrorIcon;

  /**
   * Holds the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView textErrorMessage;

  @NonNull
  public final TextView textErrorTitle;

  private LayoutErrorStateBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView imageErrorIcon, @NonNull LinearLayout layoutError,
      @NonNull TextView textErrorMessage, @NonNull TextView textErrorTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.imageErrorIcon = imageErrorIcon;
    this.layoutError = layoutError;
    this.textErrorMessage = textErrorMessage;
    this.textErrorTitle = textErrorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutErrorStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; attachment is the explicit addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_error_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutErrorStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id identifies the first absent
    // child. For example, a missing image_error_icon leaves id as R.id.image_error_icon and the
    // two TextView lookups never run.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.image_error_icon;
      ImageView imageErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorIcon == null) {
        break missingId;
      }

      // Not looked up, because ViewBindings.findChildViewById searches only the root's children
      // and the root itself would never match; the cast requires the root to be a LinearLayout.
      LinearLayout layoutError = (LinearLayout) rootView;

      id = R.id.text_error_message;
      TextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.text_error_title;
      TextView textErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textErrorTitle == null) {
        break missingId;
      }

      return new LayoutErrorStateBinding((LinearLayout) rootView, btnRetry, imageErrorIcon,
          layoutError, textErrorMessage, textErrorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
