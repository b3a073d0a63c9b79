/*
 * Holds typed references to the views of the YouTube config screen layout, built by bind after
 * either inflate overload inflates R.layout.activity_youtube_config. Five views are required:
 * btnProgress, btnYoutubeConfig, footLayout, imgYoutubeConfig and textViewYoutubeConfig.
 * rightColumn, textSourceKnocker, textSourceXray and textViewYoutubeConfigEN are fetched without a
 * check and may be null. The root LinearLayout is held both as the private rootView and as
 * rootLayout, and an unresolved required id ends in the error path at the end of bind.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityYoutubeConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator btnProgress;

  @NonNull
  public final Button btnYoutubeConfig;

  @NonNull
  public final View footLayout;

  @NonNull
  public final ImageView imgYoutubeConfig;

  /**
   * May be null: bind fetches it without a presence check.
   */
  @Nullable
  public final FrameLayout rightColumn;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * May be null; callers must check before setting text or listeners.
   */
  @Nullable
  public final TextView textSourceKnocker;

  /**
   * May be null, like textSourceKnocker.
   */
  @Nullable
  public final TextView textSourceXray;

  @NonNull
  public final TextView textViewYoutubeConfig;

  /**
   * May be null; bind accepts its absence.
   */
  @Nullable
  public final TextView textViewYoutubeConfigEN;

  private ActivityYoutubeConfigBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator btnProgress, @NonNull Button btnYoutubeConfig,
      @NonNull View footLayout, @NonNull ImageView imgYoutubeConfig,
      @Nullable FrameLayout rightColumn, @NonNull LinearLayout rootLayout,
      @Nullable TextView textSourceKnocker, @Nullable TextView textSourceXray,
      @NonNull TextView textViewYoutubeConfig, @Nullable TextView textViewYoutubeConfigEN) {
    this.rootView = rootView;
    this.btnProgress = btnProgress;
    this.btnYoutubeConfig = btnYoutubeConfig;
    this.footLayout = footLayout;
    this.imgYoutubeConfig = imgYoutubeConfig;
    this.rightColumn = rightColumn;
    this.rootLayout = rootLayout;
    this.textSourceKnocker = textSourceKnocker;
    this.textSourceXray = textSourceXray;
    this.textViewYoutubeConfig = textViewYoutubeConfig;
    this.textViewYoutubeConfigEN = textViewYoutubeConfigEN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent; parent
    // still supplies layout params when given.
    View root = inflater.inflate(R.layout.activity_youtube_config, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since it is cast for rootLayout and for the constructor; any
   * other type makes the cast throw ClassCastException.
   */
  @NonNull
  public static ActivityYoutubeConfigBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id; optional views may stay null.
    int id;
    // A failed required lookup breaks out here, skipping the constructor with id naming the
    // missing view.
    missingId: {
      // id is set before each required lookup; if btnYoutubeConfig is absent, id equals
      // R.id.btn_youtube_config when the error path runs.
      id = R.id.btn_progress;
      CircularProgressIndicator btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btn_youtube_config;
      Button btnYoutubeConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutubeConfig == null) {
        break missingId;
      }

      id = R.id.footLayout;
      View footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.imgYoutubeConfig;
      ImageView imgYoutubeConfig = ViewBindings.findChildViewById(rootView, id);
      if (imgYoutubeConfig == null) {
        break missingId;
      }

      // Optional lookups pass the id inline and leave id untouched, since null is accepted.
      FrameLayout rightColumn = ViewBindings.findChildViewById(rootView, R.id.rightColumn);

      // The root itself is cast, because the child search would not match the root's own id.
      LinearLayout rootLayout = (LinearLayout) rootView;

      TextView textSourceKnocker = ViewBindings.findChildViewById(rootView, R.id.text_source_knocker);

      TextView textSourceXray = ViewBindings.findChildViewById(rootView, R.id.text_source_xray);

      id = R.id.textView_youtube_config;
      TextView textViewYoutubeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textViewYoutubeConfig == null) {
        break missingId;
      }

      TextView textViewYoutubeConfigEN = ViewBindings.findChildViewById(rootView, R.id.textView_youtube_config_EN);

      // Only reached once all five required views were found.
      return new ActivityYoutubeConfigBinding((LinearLayout) rootView, btnProgress,
          btnYoutubeConfig, footLayout, imgYoutubeConfig, rightColumn, rootLayout,
          textSourceKnocker, textSourceXray, textViewYoutubeConfig, textViewYoutubeConfigEN);
    }
    // Reached only through a break; getResourceName maps the failed id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    // If a_2.r returns normally, the caller receives null instead of a binding.
    return null;
  }
}
