/*
 * Binds the activity_push_config layout, rooted in a ScrollView, to fields for a banner, apply and
 * reject buttons and three text views. Inflation goes through bind, which requires all six views
 * and names the first missing one in its failure message. Lookups run in a fixed order, so when
 * several views are missing only the earliest is reported.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.TextUtil;

public final class ActivityPushConfigBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvReceivedTime;

  @NonNull
  public final TextView tvServerMessage;

  private ActivityPushConfigBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bannerLayout, @NonNull Button btnApply, @NonNull Button btnReject,
      @NonNull TextView tvBannerTitle, @NonNull TextView tvReceivedTime,
      @NonNull TextView tvServerMessage) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.btnApply = btnApply;
    this.btnReject = btnReject;
    this.tvBannerTitle = tvBannerTitle;
    this.tvReceivedTime = tvReceivedTime;
    this.tvServerMessage = tvServerMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPushConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPushConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching happens through addView, so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_push_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPushConfigBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies which required view was
    // absent.
    int id;
    missingId: {
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_received_time;
      TextView tvReceivedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedTime == null) {
        break missingId;
      }

      id = R.id.tv_server_message;
      TextView tvServerMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvServerMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityPushConfigBinding((ScrollView) rootView, bannerLayout, btnApply, btnReject,
          tvBannerTitle, tvReceivedTime, tvServerMessage);
    }
    // For example, if btn_reject is absent, bannerLayout and btnApply are found first, id is left
    // at R.id.btn_reject, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
