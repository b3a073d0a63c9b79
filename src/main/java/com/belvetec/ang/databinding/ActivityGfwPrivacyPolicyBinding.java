/*
 * Wraps the activity_gfw_privacy_policy layout, exposing its single text view. The inflate
 * overloads build the tree, and bind checks for that view before it calls the private constructor.
 * Without the view, bind throws instead.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwPrivacyPolicyBinding implements ViewBinding {
  /**
   * Filled from the root cast to ConstraintLayout in bind; another root class raises a
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  private ActivityGfwPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @NonNull
  public static ActivityGfwPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate never attaches by itself; attaching is done via addView afterwards, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityGfwPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gfw_privacy_policy, parent, false);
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
  public static ActivityGfwPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup; if it finds nothing the break skips the constructor and id still holds
    // R.id.textView_privacy_policy for the message below.
    missingId: {
      id = R.id.textView_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityGfwPrivacyPolicyBinding((ConstraintLayout) rootView,
          textViewPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
