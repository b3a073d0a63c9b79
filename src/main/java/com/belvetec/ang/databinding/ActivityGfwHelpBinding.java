/*
 * Wraps the activity_gfw_help layout, holding three text views and a web view in typed final
 * fields. The inflate overloads create the tree and hand it to bind. bind finds each child and
 * either builds the binding with all four or throws naming the first missing id. getRoot returns
 * the top ConstraintLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwHelpBinding implements ViewBinding {
  /**
   * Comes from the cast in bind, so a layout whose root is not a ConstraintLayout fails there with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView984;

  @NonNull
  public final TextView textViewHelpLocal;

  @NonNull
  public final TextView textViewHelpRemote;

  @NonNull
  public final WebView webviewHelpRemote;

  /**
   * Reachable only from bind, which supplies already-checked views, so none of the public fields
   * can be null.
   */
  private ActivityGfwHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView984, @NonNull TextView textViewHelpLocal,
      @NonNull TextView textViewHelpRemote, @NonNull WebView webviewHelpRemote) {
    this.rootView = rootView;
    this.textView984 = textView984;
    this.textViewHelpLocal = textViewHelpLocal;
    this.textViewHelpRemote = textViewHelpRemote;
    this.webviewHelpRemote = webviewHelpRemote;
  }

  @NonNull
  public static ActivityGfwHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent, if given, only provides layout params, and a true
    // attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_gfw_help, parent, false);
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
  public static ActivityGfwHelpBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup exits this labeled block early, leaving id at the view that failed; a missing
    // textView_help_remote stops the search before webview_help_remote is tried.
    missingId: {
      id = R.id.textView984;
      TextView textView984 = ViewBindings.findChildViewById(rootView, id);
      if (textView984 == null) {
        break missingId;
      }

      id = R.id.textView_help_local;
      TextView textViewHelpLocal = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelpLocal == null) {
        break missingId;
      }

      id = R.id.textView_help_remote;
      TextView textViewHelpRemote = ViewBindings.findChildViewById(rootView, id);
      if (textViewHelpRemote == null) {
        break missingId;
      }

      id = R.id.webview_help_remote;
      WebView webviewHelpRemote = ViewBindings.findChildViewById(rootView, id);
      if (webviewHelpRemote == null) {
        break missingId;
      }

      return new ActivityGfwHelpBinding((ConstraintLayout) rootView, textView984,
          textViewHelpLocal, textViewHelpRemote, webviewHelpRemote);
    }
    // The int id is turned into its resource name so the thrown message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
