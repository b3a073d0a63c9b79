/*
 * Binds the activity_gfw_youtube_config layout to one button and one text view found below a
 * ConstraintLayout root. inflate creates the tree and calls bind; bind checks both views and
 * either returns a binding with both set or throws, naming the one absent.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwYoutubeConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnYoutubeConfig;

  @NonNull
  public final TextView textViewYoutubeConfig;

  private ActivityGfwYoutubeConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnYoutubeConfig, @NonNull TextView textViewYoutubeConfig) {
    this.rootView = rootView;
    this.btnYoutubeConfig = btnYoutubeConfig;
    this.textViewYoutubeConfig = textViewYoutubeConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwYoutubeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwYoutubeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the new root that bind needs; attaching to the parent, when
    // asked, happens just below.
    View root = inflater.inflate(R.layout.activity_gfw_youtube_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGfwYoutubeConfigBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched first, so if both views are absent the message names
    // btn_youtube_config.
    missingId: {
      id = R.id.btn_youtube_config;
      Button btnYoutubeConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnYoutubeConfig == null) {
        break missingId;
      }

      id = R.id.textView_youtube_config;
      TextView textViewYoutubeConfig = ViewBindings.findChildViewById(rootView, id);
      if (textViewYoutubeConfig == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout fail with ClassCastException even
      // when both views exist.
      return new ActivityGfwYoutubeConfigBinding((ConstraintLayout) rootView, btnYoutubeConfig,
          textViewYoutubeConfig);
    }
    // getResourceName turns the numeric ID left in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
