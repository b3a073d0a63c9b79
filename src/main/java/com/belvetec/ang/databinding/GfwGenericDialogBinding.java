/*
 * Binds the gfw_generic_dialog layout, a ConstraintLayout root holding two required TextViews, to
 * typed fields. inflate builds the tree and passes its root to bind. bind finds the notice view
 * and then the title view by id and passes both to the private constructor. If either is absent,
 * bind passes the missing id's resource name to a_2.r and returns null.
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

import org.bouncycastle.crypto.engines.a_2;

public final class GfwGenericDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind does not look it up, since it receives the root as its argument
   * and casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewGenericNotice;

  @NonNull
  public final TextView textviewGenericDialogTitle;

  private GfwGenericDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewGenericNotice, @NonNull TextView textviewGenericDialogTitle) {
    this.rootView = rootView;
    this.textViewGenericNotice = textViewGenericNotice;
    this.textviewGenericDialogTitle = textviewGenericDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller must add getRoot to a
   * hierarchy itself.
   */
  @NonNull
  public static GfwGenericDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfwGenericDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_generic_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwGenericDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.textView_generic_notice;
      TextView textViewGenericNotice = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenericNotice == null) {
        break missingId;
      }

      // Checked only after the notice view is found, so when both views are absent the message
      // names textView_generic_notice.
      id = R.id.textview_generic_dialog_title;
      TextView textviewGenericDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewGenericDialogTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new GfwGenericDialogBinding((ConstraintLayout) rootView, textViewGenericNotice,
          textviewGenericDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
