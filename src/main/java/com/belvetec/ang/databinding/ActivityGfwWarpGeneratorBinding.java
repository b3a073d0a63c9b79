/*
 * Gives typed, non-null access to the views of the activity_gfw_warp_generator layout, whose root
 * is a ConstraintLayout holding six buttons, fourteen text inputs and fifteen labels. A caller
 * either uses one of the inflate overloads, which build the tree and hand its root to bind, or
 * calls bind directly on a tree already built from that layout. bind looks each id up in a fixed
 * order and stops at the first one that is absent, throwing NullPointerException with that id's
 * resource name. Only when every lookup succeeds does it call the private constructor. The
 * resulting object holds nothing but references into that one view tree.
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

/**
 * Instances come only from bind, since the constructor is private, so each public field always
 * refers to a view that was actually found in the tree.
 */
public final class ActivityGfwWarpGeneratorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public main field,
   * because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is bound by the matching snake-case id, for example button_warp_add_this_config2
   * for buttonWarpAddThisConfig2. The view in the layout must be this declared class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Button buttonWarpAddThisConfig2;

  @NonNull
  public final Button buttonWarpClear2;

  @NonNull
  public final Button buttonWarpExportToClip2;

  @NonNull
  public final Button buttonWarpNewIp2;

  @NonNull
  public final Button buttonWarpNewKey2;

  @NonNull
  public final Button buttonWarpPaste2;

  /**
   * The input fields follow the same rule as the buttons: a layout lacking any one of them makes
   * bind throw, rather than leave the field null.
   */
  @NonNull
  public final EditText edtWarpIp2;

  @NonNull
  public final EditText edtWarpKeepalive2;

  @NonNull
  public final EditText edtWarpLocalAddress2;

  @NonNull
  public final EditText edtWarpMtu2;

  @NonNull
  public final EditText edtWarpPort2;

  @NonNull
  public final EditText edtWarpPresharedKey2;

  @NonNull
  public final EditText edtWarpPrivateKey2;

  @NonNull
  public final EditText edtWarpPublicKey2;

  @NonNull
  public final EditText edtWarpRemark2;

  @NonNull
  public final EditText edtWarpReserved2;

  @NonNull
  public final EditText edtWarpWnoise2;

  @NonNull
  public final EditText edtWarpWnoisecount2;

  @NonNull
  public final EditText edtWarpWnoisedelay2;

  @NonNull
  public final EditText edtWarpWpayloadsize2;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so main and getRoot()
   * are the same object.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * The labels are checked after all the inputs, so when several views are missing, the error
   * names an input before any label.
   */
  @NonNull
  public final TextView tvLocalAddress2;

  @NonNull
  public final TextView tvPresharedKey2;

  @NonNull
  public final TextView tvPrivateKey2;

  @NonNull
  public final TextView tvPublicKey2;

  @NonNull
  public final TextView tvWarpDescription1;

  @NonNull
  public final TextView tvWarpIp2;

  @NonNull
  public final TextView tvWarpKeepalive2;

  @NonNull
  public final TextView tvWarpMtu2;

  @NonNull
  public final TextView tvWarpPort2;

  @NonNull
  public final TextView tvWarpRemark2;

  @NonNull
  public final TextView tvWarpReserved2;

  @NonNull
  public final TextView tvWarpWnoise2;

  @NonNull
  public final TextView tvWarpWnoisecount2;

  @NonNull
  public final TextView tvWarpWnoisedelay2;

  @NonNull
  public final TextView tvWarpWpayloadsize2;

  /**
   * Only stores references. All checks happen in bind before this runs, so no argument reaches it
   * as null.
   */
  private ActivityGfwWarpGeneratorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonWarpAddThisConfig2, @NonNull Button buttonWarpClear2,
      @NonNull Button buttonWarpExportToClip2, @NonNull Button buttonWarpNewIp2,
      @NonNull Button buttonWarpNewKey2, @NonNull Button buttonWarpPaste2,
      @NonNull EditText edtWarpIp2, @NonNull EditText edtWarpKeepalive2,
      @NonNull EditText edtWarpLocalAddress2, @NonNull EditText edtWarpMtu2,
      @NonNull EditText edtWarpPort2, @NonNull EditText edtWarpPresharedKey2,
      @NonNull EditText edtWarpPrivateKey2, @NonNull EditText edtWarpPublicKey2,
      @NonNull EditText edtWarpRemark2, @NonNull EditText edtWarpReserved2,
      @NonNull EditText edtWarpWnoise2, @NonNull EditText edtWarpWnoisecount2,
      @NonNull EditText edtWarpWnoisedelay2, @NonNull EditText edtWarpWpayloadsize2,
      @NonNull ConstraintLayout main, @NonNull TextView tvLocalAddress2,
      @NonNull TextView tvPresharedKey2, @NonNull TextView tvPrivateKey2,
      @NonNull TextView tvPublicKey2, @NonNull TextView tvWarpDescription1,
      @NonNull TextView tvWarpIp2, @NonNull TextView tvWarpKeepalive2,
      @NonNull TextView tvWarpMtu2, @NonNull TextView tvWarpPort2, @NonNull TextView tvWarpRemark2,
      @NonNull TextView tvWarpReserved2, @NonNull TextView tvWarpWnoise2,
      @NonNull TextView tvWarpWnoisecount2, @NonNull TextView tvWarpWnoisedelay2,
      @NonNull TextView tvWarpWpayloadsize2) {
    this.rootView = rootView;
    this.buttonWarpAddThisConfig2 = buttonWarpAddThisConfig2;
    this.buttonWarpClear2 = buttonWarpClear2;
    this.buttonWarpExportToClip2 = buttonWarpExportToClip2;
    this.buttonWarpNewIp2 = buttonWarpNewIp2;
    this.buttonWarpNewKey2 = buttonWarpNewKey2;
    this.buttonWarpPaste2 = buttonWarpPaste2;
    this.edtWarpIp2 = edtWarpIp2;
    this.edtWarpKeepalive2 = edtWarpKeepalive2;
    this.edtWarpLocalAddress2 = edtWarpLocalAddress2;
    this.edtWarpMtu2 = edtWarpMtu2;
    this.edtWarpPort2 = edtWarpPort2;
    this.edtWarpPresharedKey2 = edtWarpPresharedKey2;
    this.edtWarpPrivateKey2 = edtWarpPrivateKey2;
    this.edtWarpPublicKey2 = edtWarpPublicKey2;
    this.edtWarpRemark2 = edtWarpRemark2;
    this.edtWarpReserved2 = edtWarpReserved2;
    this.edtWarpWnoise2 = edtWarpWnoise2;
    this.edtWarpWnoisecount2 = edtWarpWnoisecount2;
    this.edtWarpWnoisedelay2 = edtWarpWnoisedelay2;
    this.edtWarpWpayloadsize2 = edtWarpWpayloadsize2;
    this.main = main;
    this.tvLocalAddress2 = tvLocalAddress2;
    this.tvPresharedKey2 = tvPresharedKey2;
    this.tvPrivateKey2 = tvPrivateKey2;
    this.tvPublicKey2 = tvPublicKey2;
    this.tvWarpDescription1 = tvWarpDescription1;
    this.tvWarpIp2 = tvWarpIp2;
    this.tvWarpKeepalive2 = tvWarpKeepalive2;
    this.tvWarpMtu2 = tvWarpMtu2;
    this.tvWarpPort2 = tvWarpPort2;
    this.tvWarpRemark2 = tvWarpRemark2;
    this.tvWarpReserved2 = tvWarpReserved2;
    this.tvWarpWnoise2 = tvWarpWnoise2;
    this.tvWarpWnoisecount2 = tvWarpWnoisecount2;
    this.tvWarpWnoisedelay2 = tvWarpWnoisedelay2;
    this.tvWarpWpayloadsize2 = tvWarpWpayloadsize2;
  }

  /**
   * Returns the same root that bind was given, already narrowed to ConstraintLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityGfwWarpGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater, so that with a parent the root still gets layout params
   * from it but is not added yet; the adding is done by hand below.
   */
  @NonNull
  public static ActivityGfwWarpGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gfw_warp_generator, parent, false);
    // When attachToParent is true, parent must not be null, or parent.addView throws
    // NullPointerException. The root is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout. rootView must be a ConstraintLayout; otherwise the
   * cast for main throws ClassCastException, but only once every lookup before it has succeeded.
   */
  @NonNull
  public static ActivityGfwWarpGeneratorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each step records the id before its lookup, so that on break, id still names the view that
      // was not found. Without the assignment, the error would report the previous view instead.
      id = R.id.button_warp_add_this_config2;
      // findChildViewById yields null when no view under rootView carries the id, and the null
      // checks rely on that.
      Button buttonWarpAddThisConfig2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpAddThisConfig2 == null) {
        break missingId;
      }

      id = R.id.button_warp_clear2;
      Button buttonWarpClear2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpClear2 == null) {
        break missingId;
      }

      id = R.id.button_warp_export_to_clip2;
      Button buttonWarpExportToClip2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpExportToClip2 == null) {
        break missingId;
      }

      id = R.id.button_warp_new_ip2;
      Button buttonWarpNewIp2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpNewIp2 == null) {
        break missingId;
      }

      id = R.id.button_warp_new_key2;
      Button buttonWarpNewKey2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpNewKey2 == null) {
        break missingId;
      }

      id = R.id.button_warp_paste2;
      Button buttonWarpPaste2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpPaste2 == null) {
        break missingId;
      }

      // The inputs use the same pattern as the buttons. The order of the lookups only decides
      // which id the error reports when several are missing.
      id = R.id.edt_warp_ip2;
      EditText edtWarpIp2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpIp2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_keepalive2;
      EditText edtWarpKeepalive2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpKeepalive2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_local_address2;
      EditText edtWarpLocalAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpLocalAddress2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_mtu2;
      EditText edtWarpMtu2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpMtu2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_port2;
      EditText edtWarpPort2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPort2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_preshared_key2;
      EditText edtWarpPresharedKey2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPresharedKey2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_private_key2;
      EditText edtWarpPrivateKey2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPrivateKey2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_public_key2;
      EditText edtWarpPublicKey2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpPublicKey2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_remark2;
      EditText edtWarpRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpRemark2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_reserved2;
      EditText edtWarpReserved2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpReserved2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_wnoise2;
      EditText edtWarpWnoise2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoise2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_wnoisecount2;
      EditText edtWarpWnoisecount2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoisecount2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_wnoisedelay2;
      EditText edtWarpWnoisedelay2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWnoisedelay2 == null) {
        break missingId;
      }

      id = R.id.edt_warp_wpayloadsize2;
      EditText edtWarpWpayloadsize2 = ViewBindings.findChildViewById(rootView, id);
      if (edtWarpWpayloadsize2 == null) {
        break missingId;
      }

      // Taken from rootView itself rather than searched for, so it needs no missing-id check; a
      // root of another class throws ClassCastException here.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_local_address2;
      TextView tvLocalAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_preshared_key2;
      TextView tvPresharedKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPresharedKey2 == null) {
        break missingId;
      }

      id = R.id.tv_private_key2;
      TextView tvPrivateKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateKey2 == null) {
        break missingId;
      }

      id = R.id.tv_public_key2;
      TextView tvPublicKey2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicKey2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_description1;
      TextView tvWarpDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_warp_ip2;
      TextView tvWarpIp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpIp2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_keepalive2;
      TextView tvWarpKeepalive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpKeepalive2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_mtu2;
      TextView tvWarpMtu2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpMtu2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_port2;
      TextView tvWarpPort2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpPort2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_remark2;
      TextView tvWarpRemark2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpRemark2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_reserved2;
      TextView tvWarpReserved2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpReserved2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_wnoise2;
      TextView tvWarpWnoise2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoise2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_wnoisecount2;
      TextView tvWarpWnoisecount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoisecount2 == null) {
        break missingId;
      }

      id = R.id.tv_warp_wnoisedelay2;
      TextView tvWarpWnoisedelay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWnoisedelay2 == null) {
        break missingId;
      }

      // This is the last of the 35 lookups.
      id = R.id.tv_warp_wpayloadsize2;
      TextView tvWarpWpayloadsize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWpayloadsize2 == null) {
        break missingId;
      }

      // Reached only when all 35 lookups have succeeded. The arguments must follow the
      // constructor's parameter order exactly, because many neighbours share a type and a swap
      // would still compile.
      return new ActivityGfwWarpGeneratorBinding((ConstraintLayout) rootView,
          buttonWarpAddThisConfig2, buttonWarpClear2, buttonWarpExportToClip2, buttonWarpNewIp2,
          buttonWarpNewKey2, buttonWarpPaste2, edtWarpIp2, edtWarpKeepalive2, edtWarpLocalAddress2,
          edtWarpMtu2, edtWarpPort2, edtWarpPresharedKey2, edtWarpPrivateKey2, edtWarpPublicKey2,
          edtWarpRemark2, edtWarpReserved2, edtWarpWnoise2, edtWarpWnoisecount2, edtWarpWnoisedelay2,
          edtWarpWpayloadsize2, main, tvLocalAddress2, tvPresharedKey2, tvPrivateKey2, tvPublicKey2,
          tvWarpDescription1, tvWarpIp2, tvWarpKeepalive2, tvWarpMtu2, tvWarpPort2, tvWarpRemark2,
          tvWarpReserved2, tvWarpWnoise2, tvWarpWnoisecount2, tvWarpWnoisedelay2,
          tvWarpWpayloadsize2);
    }
    // getResourceName gives package:type/entry. For example, a missing edt_warp_mtu2 produces
    // "Missing required view with ID: com.belvetec.ang:id/edt_warp_mtu2".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return honest: a layout without a required view fails at
    // bind time instead of causing a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
