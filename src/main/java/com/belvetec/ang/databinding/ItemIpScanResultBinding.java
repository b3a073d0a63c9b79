/*
 * Gives typed access to the four child views of the item_ip_scan_result layout, whose root is a
 * LinearLayout: an ImageView, a plain View and two TextViews. inflate builds the tree and passes
 * it to bind, which looks each child up by id and throws NullPointerException naming the first one
 * that is absent. bind can also be called on a tree that already exists.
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

public final class ItemIpScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  /**
   * Declared as a plain View, so the layout may use any view class at this id without a cast
   * failure in bind.
   */
  @NonNull
  public final View colorDot;

  @NonNull
  public final TextView txtCert;

  @NonNull
  public final TextView txtIp;

  private ItemIpScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull View colorDot, @NonNull TextView txtCert, @NonNull TextView txtIp) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.colorDot = colorDot;
    this.txtCert = txtCert;
    this.txtIp = txtIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIpScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIpScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ip_scan_result, parent, false);
    // With attachToParent true and a null parent, parent.addView throws NullPointerException. The
    // inflater itself is told false, so the root still takes its layout params from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIpScanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.colorDot;
      View colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      id = R.id.txtCert;
      TextView txtCert = ViewBindings.findChildViewById(rootView, id);
      if (txtCert == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after all
      // four lookups have passed.
      return new ItemIpScanResultBinding((LinearLayout) rootView, btnCopy, colorDot, txtCert,
          txtIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
