/*
 * Wraps one inflated gfw_filter_sub_dialog layout and exposes its manage button, list view and
 * title text as final fields beside the LinearLayout root. Both inflate overloads create the view
 * hierarchy and hand it to bind, which finds the three children by id in a fixed order. An
 * instance is built only when all three are present; otherwise the failure path reports the id
 * that was not found.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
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
public final class GfwFilterSubDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton buttonManageSubscription;

  @NonNull
  public final ListView filterSubListView;

  @NonNull
  public final TextView filterSubTitle;

  private GfwFilterSubDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton buttonManageSubscription, @NonNull ListView filterSubListView,
      @NonNull TextView filterSubTitle) {
    this.rootView = rootView;
    this.buttonManageSubscription = buttonManageSubscription;
    this.filterSubListView = filterSubListView;
    this.filterSubTitle = filterSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwFilterSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfwFilterSubDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root the
    // inflated view itself, not the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.gfw_filter_sub_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwFilterSubDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first miss, so when both the list view and
    // the title are absent the message names only filter_sub_list_view.
    missingId: {
      id = R.id.button_manage_subscription;
      ImageButton buttonManageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (buttonManageSubscription == null) {
        break missingId;
      }

      id = R.id.filter_sub_list_view;
      ListView filterSubListView = ViewBindings.findChildViewById(rootView, id);
      if (filterSubListView == null) {
        break missingId;
      }

      id = R.id.filter_sub_title;
      TextView filterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterSubTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException before any
      // instance exists.
      return new GfwFilterSubDialogBinding((LinearLayout) rootView, buttonManageSubscription,
          filterSubListView, filterSubTitle);
    }
    // Reached only through a break, with id still holding the missing view's id, whose resource
    // name is appended to the message passed to a_2.r.
    a_2.r("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
