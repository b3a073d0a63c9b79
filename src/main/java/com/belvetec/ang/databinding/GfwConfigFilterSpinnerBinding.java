/*
 * Wraps one inflated gfw_config_filter_spinner layout and exposes its check image, name text and
 * LinearLayout root as final fields. Callers either go through an inflate overload, which always
 * ends in bind, or call bind on a view they already hold. bind looks up each child by id and
 * builds an instance only once every lookup has found its view.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * A view binding which allows type-safe access to views inside the layout's view hierarchy.
 */
public final class GfwConfigFilterSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSubCheck;

  @NonNull
  public final TextView itemSubName;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * its children for this view.
   */
  @NonNull
  public final LinearLayout itemSubRoot;

  private GfwConfigFilterSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemSubCheck, @NonNull TextView itemSubName,
      @NonNull LinearLayout itemSubRoot) {
    this.rootView = rootView;
    this.itemSubCheck = itemSubCheck;
    this.itemSubName = itemSubName;
    this.itemSubRoot = itemSubRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwConfigFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfwConfigFilterSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; when
    // attachToParent is true the view is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gfw_config_filter_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwConfigFilterSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the id currently being looked up, so after a break it names the first missing view;
    // for example, with item_sub_check found and item_sub_name absent, the message carries the
    // resource name of item_sub_name.
    missingId: {
      id = R.id.item_sub_check;
      ImageView itemSubCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemSubCheck == null) {
        break missingId;
      }

      id = R.id.item_sub_name;
      TextView itemSubName = ViewBindings.findChildViewById(rootView, id);
      if (itemSubName == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast and the one below throw
      // ClassCastException.
      LinearLayout itemSubRoot = (LinearLayout) rootView;

      return new GfwConfigFilterSpinnerBinding((LinearLayout) rootView, itemSubCheck, itemSubName,
          itemSubRoot);
    }
    a_2.r("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
