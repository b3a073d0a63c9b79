/*
 * Wraps the activity_gfw_github_config layout, giving typed access to one button, two spinners and
 * three text views. Both inflate overloads build the tree and pass it to bind. bind checks all six
 * children in turn and calls the private constructor only when none is missing. Otherwise it
 * throws a NullPointerException that names the first id not found. getRoot gives the top
 * ConstraintLayout for use as the visible content.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwGithubConfigBinding implements ViewBinding {
  /**
   * Holds the root cast to ConstraintLayout in bind; any other root class fails that cast with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGithubConfig;

  @NonNull
  public final Spinner spinnerGithub1;

  @NonNull
  public final Spinner spinnerGithub2;

  /**
   * textView2138 and textView87441 mirror the layout ids R.id.textView2138 and R.id.textView87441
   * exactly, since bind looks each one up by that id.
   */
  @NonNull
  public final TextView textView2138;

  @NonNull
  public final TextView textView87441;

  @NonNull
  public final TextView textViewGithubConfig;

  /**
   * Private, so instances come only from bind, which passes views it has already checked, keeping
   * all six public fields non-null.
   */
  private ActivityGfwGithubConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGithubConfig, @NonNull Spinner spinnerGithub1,
      @NonNull Spinner spinnerGithub2, @NonNull TextView textView2138,
      @NonNull TextView textView87441, @NonNull TextView textViewGithubConfig) {
    this.rootView = rootView;
    this.btnGithubConfig = btnGithubConfig;
    this.spinnerGithub1 = spinnerGithub1;
    this.spinnerGithub2 = spinnerGithub2;
    this.textView2138 = textView2138;
    this.textView87441 = textView87441;
    this.textViewGithubConfig = textViewGithubConfig;
  }

  @NonNull
  public static ActivityGfwGithubConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwGithubConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so parent contributes only layout params; adding to parent
    // is done by hand next and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gfw_github_config, parent, false);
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
  public static ActivityGfwGithubConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block before the constructor runs; since id is
    // reassigned before every lookup, it ends up holding the failing one, e.g.
    // R.id.spinner_github2 if only the second spinner is absent.
    missingId: {
      id = R.id.btn_github_config;
      Button btnGithubConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnGithubConfig == null) {
        break missingId;
      }

      id = R.id.spinner_github1;
      Spinner spinnerGithub1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGithub1 == null) {
        break missingId;
      }

      id = R.id.spinner_github2;
      Spinner spinnerGithub2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGithub2 == null) {
        break missingId;
      }

      id = R.id.textView2138;
      TextView textView2138 = ViewBindings.findChildViewById(rootView, id);
      if (textView2138 == null) {
        break missingId;
      }

      id = R.id.textView87441;
      TextView textView87441 = ViewBindings.findChildViewById(rootView, id);
      if (textView87441 == null) {
        break missingId;
      }

      id = R.id.textView_github_config;
      TextView textViewGithubConfig = ViewBindings.findChildViewById(rootView, id);
      if (textViewGithubConfig == null) {
        break missingId;
      }

      return new ActivityGfwGithubConfigBinding((ConstraintLayout) rootView, btnGithubConfig,
          spinnerGithub1, spinnerGithub2, textView2138, textView87441, textViewGithubConfig);
    }
    // Converts the failing int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
