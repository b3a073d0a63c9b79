/*
 * Binds the gfw_license_dialog layout, a ConstraintLayout root with one required TextView, to
 * typed fields. The inflate methods create the tree and call bind. bind returns a binding when the
 * TextView is found; otherwise it passes the id's resource name to a_2.r and returns null.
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

public final class GfwLicenseDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only by the constructor after bind has found it, so it is non-null on any returned
   * binding.
   */
  @NonNull
  public final TextView textViewLicenseAgreement;

  private GfwLicenseDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewLicenseAgreement) {
    this.rootView = rootView;
    this.textViewLicenseAgreement = textViewLicenseAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwLicenseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and, when asked, adds the root to parent afterwards, so bind
   * always receives the inflated root.
   */
  @NonNull
  public static GfwLicenseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_license_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwLicenseDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.textView_license_agreement;
      TextView textViewLicenseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (textViewLicenseAgreement == null) {
        break missingId;
      }

      return new GfwLicenseDialogBinding((ConstraintLayout) rootView, textViewLicenseAgreement);
    }
    // With only one lookup, reaching this line means textView_license_agreement is absent.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
