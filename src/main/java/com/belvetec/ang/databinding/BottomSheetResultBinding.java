/*
 * Gives typed access to four child views of the bottom_sheet_result layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout without attaching it, optionally add it
 * to a parent, and then hand the root to bind. bind finds each child by ID in a fixed order and
 * builds the instance only when all are present. If a child is missing, bind passes a message
 * naming the first missing ID to a_2.r and returns null.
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

public final class BottomSheetResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnCopyResult;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView tvLongPressHint;

  private BottomSheetResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnCopyResult, @NonNull TextView result,
      @NonNull TextView tvLongPressHint) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyResult = btnCopyResult;
    this.result = result;
    this.tvLongPressHint = tvLongPressHint;
  }

  @NonNull
  public static BottomSheetResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break leaves it naming the view that
    // was missing. For example, if btnClose and btnCopyResult are found but result is absent, id
    // is R.id.result after the break.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCopyResult;
      ImageView btnCopyResult = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyResult == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.tvLongPressHint;
      TextView tvLongPressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPressHint == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a wrong root type would throw ClassCastException.
      return new BottomSheetResultBinding((LinearLayout) rootView, btnClose, btnCopyResult, result,
          tvLongPressHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static BottomSheetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and inflate then returns the layout's
    // own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_result, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
