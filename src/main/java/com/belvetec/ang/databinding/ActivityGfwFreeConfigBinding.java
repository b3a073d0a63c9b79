/*
 * Wraps the activity_gfw_free_config layout, exposing its button, two text views and web view as
 * typed final fields. The inflate overloads create the tree and delegate to bind. bind finds each
 * child in a fixed order and fails on the first one that is missing, so a returned binding never
 * holds a null view. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwFreeConfigBinding implements ViewBinding {
  /**
   * Set only from the root that bind casts to ConstraintLayout; a layout rooted in another view
   * class makes bind throw a ClassCastException instead.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFreeConfig;

  @NonNull
  public final TextView textView2FreeConfig;

  @NonNull
  public final TextView textViewFreeConfig;

  @NonNull
  public final WebView webviewFreeConfig;

  /**
   * Only bind calls this, after every argument has passed a null check, so the public fields can
   * be used without checks.
   */
  private ActivityGfwFreeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFreeConfig, @NonNull TextView textView2FreeConfig,
      @NonNull TextView textViewFreeConfig, @NonNull WebView webviewFreeConfig) {
    this.rootView = rootView;
    this.btnFreeConfig = btnFreeConfig;
    this.textView2FreeConfig = textView2FreeConfig;
    this.textViewFreeConfig = textViewFreeConfig;
    this.webviewFreeConfig = webviewFreeConfig;
  }

  @NonNull
  public static ActivityGfwFreeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwFreeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own (false); parent, when non-null, just supplies layout
    // params, and a true attachToParent with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.activity_gfw_free_config, parent, false);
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
  public static ActivityGfwFreeConfigBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null one leaves the block; id then still
    // names it, so a missing textView_free_config gives a message naming textView_free_config, not
    // webview_free_config.
    missingId: {
      id = R.id.btn_free_config;
      Button btnFreeConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeConfig == null) {
        break missingId;
      }

      id = R.id.textView_2_free_config;
      TextView textView2FreeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textView2FreeConfig == null) {
        break missingId;
      }

      id = R.id.textView_free_config;
      TextView textViewFreeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textViewFreeConfig == null) {
        break missingId;
      }

      id = R.id.webview_free_config;
      WebView webviewFreeConfig = ViewBindings.findChildViewById(rootView, id);
      if (webviewFreeConfig == null) {
        break missingId;
      }

      return new ActivityGfwFreeConfigBinding((ConstraintLayout) rootView, btnFreeConfig,
          textView2FreeConfig, textViewFreeConfig, webviewFreeConfig);
    }
    // Reached only through a break; the int id is mapped to its resource name so the thrown
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
