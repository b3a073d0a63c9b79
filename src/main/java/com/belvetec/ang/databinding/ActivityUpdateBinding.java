/*
 * Binds the views of the activity_update layout to typed fields, so callers can reach them without
 * repeated lookups. Callers get an instance through inflate, which inflates the layout and passes
 * its root to bind, or they call bind directly on a root that is already inflated. bind looks up
 * each child by resource id and wraps the five detail rows in RowDetailDividerBinding. It builds
 * the binding only once every required view has been found; buttonTelegram and rowIsp may be null.
 * All fields are final and are set once, in the private constructor that bind calls.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityUpdateBinding implements ViewBinding {
  /**
   * Required view: bind constructs no binding when this id is absent.
   */
  @NonNull
  public final LinearLayout button;

  /**
   * May be null, because bind stores the lookup result without checking it.
   */
  @Nullable
  public final LinearLayout buttonTelegram;

  @NonNull
  public final ImageView iconUpdateButton;

  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, since bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * May be null, because bind stores the lookup result without checking it.
   */
  @Nullable
  public final LinearLayout rowIsp;

  /**
   * Nested binding for an included row, built by RowDetailDividerBinding.bind on the row's own
   * root view.
   */
  @NonNull
  public final RowDetailDividerBinding rowLastUpdate;

  @NonNull
  public final RowDetailDividerBinding rowLatestRelease;

  @NonNull
  public final RowDetailDividerBinding rowPkgCreator;

  @NonNull
  public final RowDetailDividerBinding rowPkgDate;

  @NonNull
  public final RowDetailDividerBinding rowSelectedIsp;

  @NonNull
  public final Spinner spinnerIsp7;

  @NonNull
  public final TextView textViewUpdateDescription;

  @NonNull
  public final TextView textViewUpdateStatus;

  @NonNull
  public final TextView textViewVersion7;

  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so a layout whose root
   * has another type fails with ClassCastException once the earlier lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout button,
      @Nullable LinearLayout buttonTelegram, @NonNull ImageView iconUpdateButton,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @Nullable LinearLayout rowIsp, @NonNull RowDetailDividerBinding rowLastUpdate,
      @NonNull RowDetailDividerBinding rowLatestRelease,
      @NonNull RowDetailDividerBinding rowPkgCreator, @NonNull RowDetailDividerBinding rowPkgDate,
      @NonNull RowDetailDividerBinding rowSelectedIsp, @NonNull Spinner spinnerIsp7,
      @NonNull TextView textViewUpdateDescription, @NonNull TextView textViewUpdateStatus,
      @NonNull TextView textViewVersion7) {
    this.rootView = rootView;
    this.button = button;
    this.buttonTelegram = buttonTelegram;
    this.iconUpdateButton = iconUpdateButton;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.rowIsp = rowIsp;
    this.rowLastUpdate = rowLastUpdate;
    this.rowLatestRelease = rowLatestRelease;
    this.rowPkgCreator = rowPkgCreator;
    this.rowPkgDate = rowPkgDate;
    this.rowSelectedIsp = rowSelectedIsp;
    this.spinnerIsp7 = spinnerIsp7;
    this.textViewUpdateDescription = textViewUpdateDescription;
    this.textViewUpdateStatus = textViewUpdateStatus;
    this.textViewVersion7 = textViewVersion7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are not resolved against any
    // container and nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand afterwards, so LayoutInflater returns
    // the layout root rather than the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the resource id it was
    // searching for, so the code after the block can name exactly which view was missing.
    missingId: {
      id = R.id.button;
      // findChildViewById searches the descendants of rootView for this id; a null result means
      // the required view is not in the inflated layout.
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      id = R.id.button_telegram;
      LinearLayout buttonTelegram = ViewBindings.findChildViewById(rootView, id);

      id = R.id.icon_update_button;
      ImageView iconUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (iconUpdateButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup is needed here, so this entry can never be the missing one.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Optional view: may be absent in some layout variants
      id = R.id.row_isp;
      LinearLayout rowIsp = ViewBindings.findChildViewById(rootView, id);

      id = R.id.row_last_update;
      View rowLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rowLastUpdate == null) {
        break missingId;
      }
      // Each child binding is created only after the null check above, so
      // RowDetailDividerBinding.bind never receives null from this method.
      RowDetailDividerBinding binding_rowLastUpdate = RowDetailDividerBinding.bind(rowLastUpdate);

      id = R.id.row_latest_release;
      View rowLatestRelease = ViewBindings.findChildViewById(rootView, id);
      if (rowLatestRelease == null) {
        break missingId;
      }
      RowDetailDividerBinding binding_rowLatestRelease = RowDetailDividerBinding.bind(rowLatestRelease);

      id = R.id.row_pkg_creator;
      View rowPkgCreator = ViewBindings.findChildViewById(rootView, id);
      if (rowPkgCreator == null) {
        break missingId;
      }
      RowDetailDividerBinding binding_rowPkgCreator = RowDetailDividerBinding.bind(rowPkgCreator);

      id = R.id.row_pkg_date;
      View rowPkgDate = ViewBindings.findChildViewById(rootView, id);
      if (rowPkgDate == null) {
        break missingId;
      }
      RowDetailDividerBinding binding_rowPkgDate = RowDetailDividerBinding.bind(rowPkgDate);

      id = R.id.row_selected_isp;
      View rowSelectedIsp = ViewBindings.findChildViewById(rootView, id);
      if (rowSelectedIsp == null) {
        break missingId;
      }
      RowDetailDividerBinding binding_rowSelectedIsp = RowDetailDividerBinding.bind(rowSelectedIsp);

      id = R.id.spinner_isp7;
      Spinner spinnerIsp7 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIsp7 == null) {
        break missingId;
      }

      id = R.id.textView_update_description;
      TextView textViewUpdateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateDescription == null) {
        break missingId;
      }

      id = R.id.textView_update_status;
      TextView textViewUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateStatus == null) {
        break missingId;
      }

      id = R.id.textView_version7;
      TextView textViewVersion7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion7 == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; rootView is passed twice, once as the
      // binding root and once as rootLayout.
      return new ActivityUpdateBinding((ConstraintLayout) rootView, button, buttonTelegram,
          iconUpdateButton, imageView, rootLayout, rowIsp, binding_rowLastUpdate,
          binding_rowLatestRelease, binding_rowPkgCreator, binding_rowPkgDate,
          binding_rowSelectedIsp, spinnerIsp7, textViewUpdateDescription, textViewUpdateStatus,
          textViewVersion7);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.belvetec.ang:id/spinner_isp7, so the message identifies the view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
