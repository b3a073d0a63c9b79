/*
 * Wraps the activity_gfw_tlg_proxy layout and holds its single web view. Both inflate overloads
 * build the tree and call bind. bind requires the web view before creating the binding.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwTlgProxyBinding implements ViewBinding {
  /**
   * Comes from the cast in bind, so a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webviewTlgProxy;

  private ActivityGfwTlgProxyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView webviewTlgProxy) {
    this.rootView = rootView;
    this.webviewTlgProxy = webviewTlgProxy;
  }

  @NonNull
  public static ActivityGfwTlgProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwTlgProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below runs only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gfw_tlg_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwTlgProxyBinding bind(@NonNull View rootView) {
    int id;
    // If webview_tlg_proxy is absent the break skips construction and the code below reports that
    // id by name.
    missingId: {
      id = R.id.webview_tlg_proxy;
      WebView webviewTlgProxy = ViewBindings.findChildViewById(rootView, id);
      if (webviewTlgProxy == null) {
        break missingId;
      }

      return new ActivityGfwTlgProxyBinding((ConstraintLayout) rootView, webviewTlgProxy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
