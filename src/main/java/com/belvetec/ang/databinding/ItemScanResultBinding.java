/*
 * Binds a scan result row with a LinearLayout root to its copy icon, colour dot, certificate,
 * index and address views. Instances come from inflate, which builds item_scan_result and calls
 * bind, or from bind on an existing view. bind requires all five children and checks them in a
 * fixed order, reporting the first that is absent.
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

public final class ItemScanResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final View colorDot;

  @NonNull
  public final TextView txtCert;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtIp;

  private ItemScanResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCopy,
      @NonNull View colorDot, @NonNull TextView txtCert, @NonNull TextView txtIndex,
      @NonNull TextView txtIp) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.colorDot = colorDot;
    this.txtCert = txtCert;
    this.txtIndex = txtIndex;
    this.txtIp = txtIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false keeps layout parameters correct while
    // leaving attachment to the addView call, which runs only when attachToParent is true and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScanResultBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id set to the view that was not found; for example, if
    // txtCert is absent, the lookups for txtIndex and txtIp never run and the message names
    // txtCert.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.colorDot;
      // colorDot is typed as a plain View, so any widget with this id satisfies the lookup.
      View colorDot = ViewBindings.findChildViewById(rootView, id);
      if (colorDot == null) {
        break missingId;
      }

      id = R.id.txtCert;
      TextView txtCert = ViewBindings.findChildViewById(rootView, id);
      if (txtCert == null) {
        break missingId;
      }

      id = R.id.txtIndex;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      return new ItemScanResultBinding((LinearLayout) rootView, btnCopy, colorDot, txtCert,
          txtIndex, txtIp);
    }
    // getResourceName converts the stored id into its resource name; if a_2.r returns, bind
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
