/*
 * Gives typed access to six ImageView children of the drawer_header_social layout, whose root is a
 * FrameLayout rather than a LinearLayout. The inflate overloads inflate the layout detached,
 * optionally add it to a parent and pass the root to bind. bind resolves each child by ID in a
 * fixed order. It constructs the binding only when every child is present; otherwise it reports
 * the first missing ID through a_2.r and returns null. getRoot returns the same FrameLayout that
 * bind received.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class DrawerHeaderSocialBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView donor;

  @NonNull
  public final ImageView mahsaAlert;

  @NonNull
  public final ImageView support;

  @NonNull
  public final ImageView telegram;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView website;

  /**
   * All six children share the ImageView type, so the compiler cannot detect swapped arguments.
   * The parameter order must match the call in bind.
   */
  private DrawerHeaderSocialBinding(@NonNull FrameLayout rootView, @NonNull ImageView donor,
      @NonNull ImageView mahsaAlert, @NonNull ImageView support, @NonNull ImageView telegram,
      @NonNull ImageView twitter, @NonNull ImageView website) {
    this.rootView = rootView;
    this.donor = donor;
    this.mahsaAlert = mahsaAlert;
    this.support = support;
    this.telegram = telegram;
    this.twitter = twitter;
    this.website = website;
  }

  @NonNull
  public static DrawerHeaderSocialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so breaking out leaves it naming the missing view. If
    // donor, mahsa_alert and support are found but telegram is not, id is R.id.telegram afterwards
    // and the remaining lookups never run.
    missingId: {
      id = R.id.donor;
      ImageView donor = ViewBindings.findChildViewById(rootView, id);
      if (donor == null) {
        break missingId;
      }

      id = R.id.mahsa_alert;
      ImageView mahsaAlert = ViewBindings.findChildViewById(rootView, id);
      if (mahsaAlert == null) {
        break missingId;
      }

      id = R.id.support;
      ImageView support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.telegram;
      ImageView telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.website;
      ImageView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six lookups succeed. A root of any other
      // type throws ClassCastException here rather than being reported as a missing ID.
      return new DrawerHeaderSocialBinding((FrameLayout) rootView, donor, mahsaAlert, support,
          telegram, twitter, website);
    }
    // The failure path runs only after a break, when id is the first ID whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static DrawerHeaderSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root rather than parent, which bind requires.
    // Attachment then happens only through the explicit addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the returned root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }
}
