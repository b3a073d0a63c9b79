/*
 * Binds the activity_terms_service layout: a LinearLayout root with one required TextView and one
 * ScrollView that may be absent. The inflate overloads inflate the layout and pass its root to
 * bind, which also works directly on an existing tree; bind fails only when the TextView is
 * missing, and casts the root to LinearLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityTermsServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null when no scrollTerms view is in the tree; bind looks it up without checking, so callers
   * must test it before use.
   */
  @Nullable
  public final ScrollView scrollTerms;

  @NonNull
  public final TextView textViewTermsService;

  private ActivityTermsServiceBinding(@NonNull LinearLayout rootView,
      @Nullable ScrollView scrollTerms, @NonNull TextView textViewTermsService) {
    this.rootView = rootView;
    this.scrollTerms = scrollTerms;
    this.textViewTermsService = textViewTermsService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookup that leaves id untouched; only textView_terms_service can make this block
      // break, so it is the only id ever reported.
      ScrollView scrollTerms = ViewBindings.findChildViewById(rootView, R.id.scrollTerms);

      id = R.id.textView_terms_service;
      TextView textViewTermsService = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsService == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind was given a root of another type,
      // even when the TextView was found.
      return new ActivityTermsServiceBinding((LinearLayout) rootView, scrollTerms,
          textViewTermsService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
