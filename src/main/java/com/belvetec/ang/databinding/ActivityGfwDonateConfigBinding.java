/*
 * Wraps the activity_gfw_donate_config layout so callers reach its text view, web view and two
 * buttons through typed final fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes it to bind. bind resolves all four children before it calls the private
 * constructor, so a returned instance never holds a null view. getRoot hands back the top
 * ConstraintLayout, which is the view an activity would show.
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

public final class ActivityGfwDonateConfigBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts whatever root it is given to ConstraintLayout, so a layout with a
   * different root class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView donateConfTextView;

  @NonNull
  public final WebView donateConfWebview;

  @NonNull
  public final Button shareDonateCode1;

  @NonNull
  public final Button shareDonateLink1;

  /**
   * Private so bind is the only way to create an instance; it stores views already checked for
   * null, which keeps every public field non-null.
   */
  private ActivityGfwDonateConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView donateConfTextView, @NonNull WebView donateConfWebview,
      @NonNull Button shareDonateCode1, @NonNull Button shareDonateLink1) {
    this.rootView = rootView;
    this.donateConfTextView = donateConfTextView;
    this.donateConfWebview = donateConfWebview;
    this.shareDonateCode1 = shareDonateCode1;
    this.shareDonateLink1 = shareDonateLink1;
  }

  @NonNull
  public static ActivityGfwDonateConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwDonateConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters; attaching
    // happens in the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gfw_donate_config, parent, false);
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
  public static ActivityGfwDonateConfigBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, while id keeps
    // the lookup that failed: if the web view is absent, id is R.id.donate_conf_webview and the
    // exception names donate_conf_webview.
    missingId: {
      id = R.id.donate_conf_textView;
      TextView donateConfTextView = ViewBindings.findChildViewById(rootView, id);
      if (donateConfTextView == null) {
        break missingId;
      }

      id = R.id.donate_conf_webview;
      WebView donateConfWebview = ViewBindings.findChildViewById(rootView, id);
      if (donateConfWebview == null) {
        break missingId;
      }

      id = R.id.share_donate_code1;
      Button shareDonateCode1 = ViewBindings.findChildViewById(rootView, id);
      if (shareDonateCode1 == null) {
        break missingId;
      }

      id = R.id.share_donate_link1;
      Button shareDonateLink1 = ViewBindings.findChildViewById(rootView, id);
      if (shareDonateLink1 == null) {
        break missingId;
      }

      return new ActivityGfwDonateConfigBinding((ConstraintLayout) rootView, donateConfTextView,
          donateConfWebview, shareDonateCode1, shareDonateLink1);
    }
    // getResourceName turns the int id back into its package:type/entry form so the message names
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
