/*
 * Binds the activity_gfw_update layout, exposing its button, image, spinner and three text views
 * as final fields. inflate builds the view tree and passes its root to bind. bind finds each view
 * below that root in a fixed order and builds the binding only when all six are found; otherwise
 * it throws, naming the first absent one. The root must be a ConstraintLayout for the cast at
 * construction.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Spinner spinnerIsp7;

  @NonNull
  public final TextView textViewInfo7;

  @NonNull
  public final TextView textViewIsp7;

  @NonNull
  public final TextView textViewVersion7;

  private ActivityGfwUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull Spinner spinnerIsp7, @NonNull TextView textViewInfo7,
      @NonNull TextView textViewIsp7, @NonNull TextView textViewVersion7) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.spinnerIsp7 = spinnerIsp7;
    this.textViewInfo7 = textViewInfo7;
    this.textViewIsp7 = textViewIsp7;
    this.textViewVersion7 = textViewVersion7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is added by hand when asked, because
    // attaching through the inflater would make it return the parent instead of the root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_gfw_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGfwUpdateBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to its ID; only a run in which all
    // six are found reaches the return.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.spinner_isp7;
      Spinner spinnerIsp7 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIsp7 == null) {
        break missingId;
      }

      id = R.id.textView_info7;
      TextView textViewInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo7 == null) {
        break missingId;
      }

      id = R.id.textView_isp7;
      TextView textViewIsp7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewIsp7 == null) {
        break missingId;
      }

      id = R.id.textView_version7;
      TextView textViewVersion7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion7 == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so a root of another type fails here with
      // ClassCastException after all lookups pass.
      return new ActivityGfwUpdateBinding((ConstraintLayout) rootView, button, imageView,
          spinnerIsp7, textViewInfo7, textViewIsp7, textViewVersion7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
