/*
 * Binds its item layout, a LinearLayout root with a required TextView and ImageView, to typed
 * fields. The inflate methods inflate the layout and delegate to bind. bind finds btnInstall and
 * then ivClose by id, and constructs the binding only when both exist. Otherwise the first missing
 * id's resource name goes to a_2.r and bind returns null.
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

public final class ItemAdMahsaAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView looked up by the btnInstall id; it is set once and is non-null on a returned
   * binding.
   */
  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final ImageView ivClose;

  private ItemAdMahsaAlertBinding(@NonNull LinearLayout rootView, @NonNull TextView btnInstall,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdMahsaAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflation rather than by the inflater, so bind
   * always gets the inflated root.
   */
  @NonNull
  public static ItemAdMahsaAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ad_mahsa_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdMahsaAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnInstall;
      TextView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Reached only when both children are found; the root cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ItemAdMahsaAlertBinding((LinearLayout) rootView, btnInstall, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
