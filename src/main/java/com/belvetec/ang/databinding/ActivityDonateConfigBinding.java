/*
 * Gives typed, direct handles to the views of the activity_donate_config layout. Either inflate
 * method builds the layout from its resource and passes the new root view to bind. bind looks up
 * each child by ID and stops at the first required view that is absent. If every required view is
 * present, bind builds the binding, passing the root view both as rootView and as the root field.
 * The contentColumn, snackbarContainer and stepRail fields are not checked, so they may hold null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityDonateConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCopyLoginLink;

  @NonNull
  public final Button btnCopyShareCode;

  @NonNull
  public final LinearLayout btnToggleInfo;

  /**
   * bind never checks this lookup, so the field is null whenever the inflated layout has no view
   * with this ID, and callers must test it before use.
   */
  @Nullable
  public final LinearLayout contentColumn;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final ImageView imgToggleChevron;

  /**
   * This is the same object that getRoot returns, because bind passes the root view for both
   * constructor arguments.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout rowLoginByApp;

  @NonNull
  public final LinearLayout rowLoginByUserPass;

  @NonNull
  public final LinearLayout rowRegisterByEmail;

  @NonNull
  public final LinearLayout rowShareCode;

  /**
   * Null when the layout lacks this ID, like contentColumn.
   */
  @Nullable
  public final FrameLayout snackbarContainer;

  /**
   * Null when the layout lacks this ID, like contentColumn.
   */
  @Nullable
  public final LinearLayout stepRail;

  @NonNull
  public final TextView txtFullInstructions;

  @NonNull
  public final TextView txtShareCodeValue;

  /**
   * Private, so bind is the only place that creates instances, and it supplies every non-null
   * argument after checking it. The constructor itself only stores the references.
   */
  private ActivityDonateConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCopyLoginLink, @NonNull Button btnCopyShareCode,
      @NonNull LinearLayout btnToggleInfo, @Nullable LinearLayout contentColumn,
      @NonNull LinearLayout footerBar, @NonNull ImageView imgToggleChevron,
      @NonNull ConstraintLayout root, @NonNull LinearLayout rowLoginByApp,
      @NonNull LinearLayout rowLoginByUserPass, @NonNull LinearLayout rowRegisterByEmail,
      @NonNull LinearLayout rowShareCode, @Nullable FrameLayout snackbarContainer,
      @Nullable LinearLayout stepRail, @NonNull TextView txtFullInstructions,
      @NonNull TextView txtShareCodeValue) {
    this.rootView = rootView;
    this.btnCopyLoginLink = btnCopyLoginLink;
    this.btnCopyShareCode = btnCopyShareCode;
    this.btnToggleInfo = btnToggleInfo;
    this.contentColumn = contentColumn;
    this.footerBar = footerBar;
    this.imgToggleChevron = imgToggleChevron;
    this.root = root;
    this.rowLoginByApp = rowLoginByApp;
    this.rowLoginByUserPass = rowLoginByUserPass;
    this.rowRegisterByEmail = rowRegisterByEmail;
    this.rowShareCode = rowShareCode;
    this.snackbarContainer = snackbarContainer;
    this.stepRail = stepRail;
    this.txtFullInstructions = txtFullInstructions;
    this.txtShareCodeValue = txtShareCodeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outermost view of the inflated layout, the view to place on screen.
    return rootView;
  }

  @NonNull
  public static ActivityDonateConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes from the XML are not applied when inflating,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDonateConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; a non-null parent here only supplies layout parameters.
    // When attachToParent is true, the view is added by hand below, so parent must then be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_donate_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because the constructor call casts it twice. It must also
   * contain every required child ID, or the labeled block is left early.
   */
  @NonNull
  public static ActivityDonateConfigBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed, for the error message below.
    int id;
    // Each required lookup leaves this block with break as soon as it finds null. Only when all of
    // them succeed does control reach the return inside the block, so later lookups are skipped
    // after the first miss.
    missingId: {
      id = R.id.btnCopyLoginLink;
      Button btnCopyLoginLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLoginLink == null) {
        break missingId;
      }

      id = R.id.btnCopyShareCode;
      Button btnCopyShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyShareCode == null) {
        break missingId;
      }

      id = R.id.btnToggleInfo;
      LinearLayout btnToggleInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleInfo == null) {
        break missingId;
      }

      // Optional view: no null check, so a miss does not leave the block.
      id = R.id.contentColumn;
      LinearLayout contentColumn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.footerBar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
        break missingId;
      }

      id = R.id.imgToggleChevron;
      ImageView imgToggleChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleChevron == null) {
        break missingId;
      }

      id = R.id.rowLoginByApp;
      LinearLayout rowLoginByApp = ViewBindings.findChildViewById(rootView, id);
      if (rowLoginByApp == null) {
        break missingId;
      }

      id = R.id.rowLoginByUserPass;
      LinearLayout rowLoginByUserPass = ViewBindings.findChildViewById(rootView, id);
      if (rowLoginByUserPass == null) {
        break missingId;
      }

      id = R.id.rowRegisterByEmail;
      LinearLayout rowRegisterByEmail = ViewBindings.findChildViewById(rootView, id);
      if (rowRegisterByEmail == null) {
        break missingId;
      }

      id = R.id.rowShareCode;
      LinearLayout rowShareCode = ViewBindings.findChildViewById(rootView, id);
      if (rowShareCode == null) {
        break missingId;
      }

      // Optional view: a miss leaves null in the field instead of ending the lookup.
      id = R.id.snackbarContainer;
      FrameLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);

      // Optional view, handled like snackbarContainer.
      id = R.id.stepRail;
      LinearLayout stepRail = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtFullInstructions;
      TextView txtFullInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtFullInstructions == null) {
        break missingId;
      }

      id = R.id.txtShareCodeValue;
      TextView txtShareCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (txtShareCodeValue == null) {
        break missingId;
      }

      // The root view itself serves as the "root" field.
      return new ActivityDonateConfigBinding((ConstraintLayout) rootView, btnCopyLoginLink,
          btnCopyShareCode, btnToggleInfo, contentColumn, footerBar, imgToggleChevron,
          (ConstraintLayout) rootView, rowLoginByApp, rowLoginByUserPass, rowRegisterByEmail,
          rowShareCode, snackbarContainer, stepRail, txtFullInstructions, txtShareCodeValue);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name. For example, if footerBar is missing, id still equals R.id.footerBar, and the message
    // ends with that view's qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
