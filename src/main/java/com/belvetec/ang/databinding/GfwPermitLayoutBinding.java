/*
 * Binds the gfw_permit_layout tree, a LinearLayout root with a nested LinearLayout and a Spinner,
 * to typed fields. bind looks up l_gfw_permit and then sp_dnspermit, and builds the binding when
 * both exist. Otherwise it passes the first missing id's resource name to a_2.r and returns null.
 * The inflate methods create the tree and delegate to bind.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class GfwPermitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout found by id; it is a different object from the root held in rootView.
   */
  @NonNull
  public final LinearLayout lGfwPermit;

  @NonNull
  public final Spinner spDnspermit;

  private GfwPermitLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lGfwPermit,
      @NonNull Spinner spDnspermit) {
    this.rootView = rootView;
    this.lGfwPermit = lGfwPermit;
    this.spDnspermit = spDnspermit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwPermitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; with attachToParent true the root is added to parent afterwards,
   * so bind sees the root rather than the parent.
   */
  @NonNull
  public static GfwPermitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_permit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwPermitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.l_gfw_permit;
      LinearLayout lGfwPermit = ViewBindings.findChildViewById(rootView, id);
      if (lGfwPermit == null) {
        break missingId;
      }

      id = R.id.sp_dnspermit;
      Spinner spDnspermit = ViewBindings.findChildViewById(rootView, id);
      if (spDnspermit == null) {
        break missingId;
      }

      return new GfwPermitLayoutBinding((LinearLayout) rootView, lGfwPermit, spDnspermit);
    }
    // id holds the value of the lookup that broke out of the block, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
