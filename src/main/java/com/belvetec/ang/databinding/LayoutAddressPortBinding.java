/*
 * Binds layout_address_port, giving typed access to the EditText children et_address, et_port and
 * et_remarks under a LinearLayout root. inflate creates the tree and defers to bind, which finds
 * the three children in that order and constructs the binding only when none is missing.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class LayoutAddressPortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  private LayoutAddressPortBinding(@NonNull LinearLayout rootView, @NonNull EditText etAddress,
      @NonNull EditText etPort, @NonNull EditText etRemarks) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddressPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddressPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens through addView, so a null
    // parent must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.layout_address_port, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddressPortBinding bind(@NonNull View rootView) {
    int id;
    // Trace a layout that has et_address but lacks et_port: the second check breaks out with id
    // equal to R.id.et_port, et_remarks is never searched, and the code below names et_port.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      return new LayoutAddressPortBinding((LinearLayout) rootView, etAddress, etPort, etRemarks);
    }
    // getResourceName gives a name of the form package:id/entry for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
