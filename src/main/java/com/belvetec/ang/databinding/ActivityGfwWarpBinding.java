/*
 * Binds the activity_gfw_warp layout: three buttons, six edit fields, seven text views and the
 * root itself as main. The class is built only through bind, either directly or after inflate has
 * created the tree. bind looks each child up below the root in field order, stops at the first one
 * absent and throws with that ID's resource name. All fields are final and set once, so a binding
 * holds the views present when bind ran. The root must be a ConstraintLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwWarpBinding implements ViewBinding {
  /**
   * Same object as main; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonWarpClear;

  @NonNull
  public final Button buttonWarpImport;

  @NonNull
  public final Button buttonWarpSave;

  /**
   * The six edit fields are handed over as found; this class neither reads nor checks their text.
   */
  @NonNull
  public final EditText edtWarpIp;

  @NonNull
  public final EditText edtWarpMtu;

  @NonNull
  public final EditText edtWarpPort;

  @NonNull
  public final EditText edtWarpPrivateKey;

  @NonNull
  public final EditText edtWarpPublicKey;

  @NonNull
  public final EditText edtWarpReserved;

  /**
   * Holds the root view itself rather than a child, so it is always the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvPrivateKey;

  @NonNull
  public final TextView tvPublicKey;

  @NonNull
  public final TextView tvWarpDescription1;

  @NonNull
  public final TextView tvWarpIp;

  @NonNull
  public final TextView tvWarpMtu;

  @NonNull
  public final TextView tvWarpPort;

  @NonNull
  public final TextView tvWarpReserved;

  private ActivityGfwWarpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonWarpClear, @NonNull Button buttonWarpImport,
      @NonNull Button buttonWarpSave, @NonNull EditText edtWarpIp, @NonNull EditText edtWarpMtu,
      @NonNull EditText edtWarpPort, @NonNull EditText edtWarpPrivateKey,
      @NonNull EditText edtWarpPublicKey, @NonNull EditText edtWarpReserved,
      @NonNull ConstraintLayout main, @NonNull TextView tvPrivateKey, @NonNull TextView tvPublicKey,
      @NonNull TextView tvWarpDescription1, @NonNull TextView tvWarpIp,
      @NonNull TextView tvWarpMtu, @NonNull TextView tvWarpPort,
      @NonNull TextView tvWarpReserved) {
    this.rootView = rootView;
    this.buttonWarpClear = buttonWarpClear;
    this.buttonWarpImport = buttonWarpImport;
    this.buttonWarpSave = buttonWarpSave;
    this.edtWarpIp = edtWarpIp;
    this.edtWarpMtu = edtWarpMtu;
    this.edtWarpPort = edtWarpPort;
    this.edtWarpPrivateKey = edtWarpPrivateKey;
    this.edtWarpPublicKey = edtWarpPublicKey;
    this.edtWarpReserved = edtWarpReserved;
    this.main = main;
    this.tvPrivateKey = tvPrivateKey;
    this.tvPublicKey = tvPublicKey;
    this.tvWarpDescription1 = tvWarpDescription1;
    this.tvWarpIp = tvWarpIp;
    this.tvWarpMtu = tvWarpMtu;
    this.tvWarpPort = tvWarpPort;
    this.tvWarpReserved = tvWarpReserved;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwWarpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps only its own attributes and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwWarpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while false keeps the return
    // value as the new root; with true the inflater would return the parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_gfw_warp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGfwWarpBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the block knows which ID failed.
    int id;
    missingId: {
      id = R.id.button_warp_clear;
      Button buttonWarpClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpClear == null) {
        break missingId;
      }

      id = R.id.button_warp_import;
      Button buttonWarpImport = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpImport == null) {
        break missingId;
      }

      id = R.id.button_warp_save;
      Button buttonWarpSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpSave == null) {
        break missingId;
      }

      id = R.id.edt_warp_ip;
      EditText edtWarpIp = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpIp == null) {
        break missingId;
      }

      id = R.id.edt_warp_mtu;
      EditText edtWarpMtu = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpMtu == null) {
        break missingId;
      }

      id = R.id.edt_warp_port;
      EditText edtWarpPort = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPort == null) {
        break missingId;
      }

      id = R.id.edt_warp_private_key;
      EditText edtWarpPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPrivateKey == null) {
        break missingId;
      }

      id = R.id.edt_warp_public_key;
      EditText edtWarpPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPublicKey == null) {
        break missingId;
      }

      id = R.id.edt_warp_reserved;
      EditText edtWarpReserved = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpReserved == null) {
        break missingId;
      }

      // main is the root itself, taken by a cast rather than a lookup, so it needs no null check;
      // a root that is not a ConstraintLayout throws ClassCastException here, before the text
      // views are searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_private_key;
      TextView tvPrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateKey == null) {
        break missingId;
      }

      id = R.id.tv_public_key;
      TextView tvPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicKey == null) {
        break missingId;
      }

      id = R.id.tv_warp_description1;
      TextView tvWarpDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_warp_ip;
      TextView tvWarpIp = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpIp == null) {
        break missingId;
      }

      id = R.id.tv_warp_mtu;
      TextView tvWarpMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpMtu == null) {
        break missingId;
      }

      id = R.id.tv_warp_port;
      TextView tvWarpPort = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpPort == null) {
        break missingId;
      }

      id = R.id.tv_warp_reserved;
      TextView tvWarpReserved = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpReserved == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as main.
      return new ActivityGfwWarpBinding((ConstraintLayout) rootView, buttonWarpClear,
          buttonWarpImport, buttonWarpSave, edtWarpIp, edtWarpMtu, edtWarpPort, edtWarpPrivateKey,
          edtWarpPublicKey, edtWarpReserved, main, tvPrivateKey, tvPublicKey, tvWarpDescription1,
          tvWarpIp, tvWarpMtu, tvWarpPort, tvWarpReserved);
    }
    // Example: if the layout has every button and edit field but no tv_public_key, the search
    // stops after tv_private_key, id is R.id.tv_public_key, and the message reads Missing required
    // view with ID: followed by a name of the form package:id/tv_public_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
