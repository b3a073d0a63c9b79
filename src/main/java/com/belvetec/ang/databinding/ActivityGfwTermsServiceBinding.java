/*
 * Wraps the activity_gfw_terms_service layout and exposes its one text view. Both inflate
 * overloads build the tree and pass it to bind. bind verifies the view exists before constructing
 * the binding, and throws when it does not.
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

public final class ActivityGfwTermsServiceBinding implements ViewBinding {
  /**
   * Set from the root cast in bind; a layout root other than ConstraintLayout throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTermsService;

  private ActivityGfwTermsServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTermsService) {
    this.rootView = rootView;
    this.textViewTermsService = textViewTermsService;
  }

  @NonNull
  public static ActivityGfwTermsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwTermsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent triggers addView afterwards and
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gfw_terms_service, parent, false);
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
  public static ActivityGfwTermsServiceBinding bind(@NonNull View rootView) {
    int id;
    // Holds a single lookup; on a null result the break skips the constructor and id remains
    // R.id.textView_terms_service for the message.
    missingId: {
      id = R.id.textView_terms_service;
      TextView textViewTermsService = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsService == null) {
        break missingId;
      }

      return new ActivityGfwTermsServiceBinding((ConstraintLayout) rootView,
          textViewTermsService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
