/*
 * Binds license_dialog, giving typed access to accept and disagree Buttons, the TextViews
 * link_privacy and link_terms, and a ScrollView, all found below a LinearLayout root. Either
 * inflate overload creates the tree and calls bind. bind resolves the five ids in order and
 * returns a binding only if every lookup succeeds.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class LicenseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final TextView linkPrivacy;

  @NonNull
  public final TextView linkTerms;

  @NonNull
  public final ScrollView scrollLicense;

  /**
   * Private, so every instance carries five non-null children checked by bind.
   */
  private LicenseDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnDisagree, @NonNull TextView linkPrivacy, @NonNull TextView linkTerms,
      @NonNull ScrollView scrollLicense) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDisagree = btnDisagree;
    this.linkPrivacy = linkPrivacy;
    this.linkTerms = linkTerms;
    this.scrollLicense = scrollLicense;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attachment is the later addView, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.license_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing scroll_license, the last lookup, is reported only after the four earlier ids
    // resolved; id then equals R.id.scroll_license when the block is exited.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.link_privacy;
      TextView linkPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linkPrivacy == null) {
        break missingId;
      }

      id = R.id.link_terms;
      TextView linkTerms = ViewBindings.findChildViewById(rootView, id);
      if (linkTerms == null) {
        break missingId;
      }

      id = R.id.scroll_license;
      ScrollView scrollLicense = ViewBindings.findChildViewById(rootView, id);
      if (scrollLicense == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or ClassCastException is thrown.
      return new LicenseDialogBinding((LinearLayout) rootView, btnAccept, btnDisagree, linkPrivacy,
          linkTerms, scrollLicense);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
