/*
 * Wraps the inflated add-WARP screen layout and gives callers typed references to its buttons,
 * text fields and labels. The inflate overloads build the view tree from
 * R.layout.activity_add_warp and pass its root to bind. bind looks up each child by id, in the
 * same order as the fields, and stops at the first required view it cannot find. Only when every
 * required view is found does bind call the private constructor, which stores each reference in a
 * final field; the object holds no other state and never looks the views up again. Two views are
 * optional and may be null, and main is the root view itself.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityAddWarpBinding implements ViewBinding {
  /**
   * The root of the bound layout, returned by getRoot. It is the same object as main, because bind
   * passes the root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonWarpAddThisConfig2;

  @NonNull
  public final LinearLayout buttonWarpCheckEndpoint2;

  @NonNull
  public final LinearLayout buttonWarpClear2;

  @NonNull
  public final Button buttonWarpExportToClip2;

  /**
   * Looked up in bind without a null check, so this is null whenever the inflated layout has no
   * view with this id; check it before use.
   */
  @Nullable
  public final LinearLayout buttonWarpFreeConfigs2;

  @NonNull
  public final LinearLayout buttonWarpNewIp2;

  @NonNull
  public final LinearLayout buttonWarpNewKey2;

  @NonNull
  public final LinearLayout buttonWarpOpenScanner;

  @NonNull
  public final LinearLayout buttonWarpPaste2;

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

  @NonNull
  public final LinearLayout footLayout;

  /**
   * Like buttonWarpFreeConfigs2, found without a required check, so it may be null when the layout
   * lacks the view.
   */
  @Nullable
  public final FrameLayout formContainer;

  /**
   * Not a child lookup: bind casts the root view itself to LinearLayout, so this field and getRoot
   * return the same view.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvLocalAddress2;

  @NonNull
  public final TextView tvPresharedKey2;

  @NonNull
  public final TextView tvPrivateKey2;

  @NonNull
  public final TextView tvPublicKey2;

  @NonNull
  public final TextView tvWarpCheckResult2;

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

  private ActivityAddWarpBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonWarpAddThisConfig2, @NonNull LinearLayout buttonWarpCheckEndpoint2,
      @NonNull LinearLayout buttonWarpClear2, @NonNull Button buttonWarpExportToClip2,
      @Nullable LinearLayout buttonWarpFreeConfigs2, @NonNull LinearLayout buttonWarpNewIp2,
      @NonNull LinearLayout buttonWarpNewKey2, @NonNull LinearLayout buttonWarpOpenScanner,
      @NonNull LinearLayout buttonWarpPaste2, @NonNull EditText edtWarpIp2,
      @NonNull EditText edtWarpKeepalive2, @NonNull EditText edtWarpLocalAddress2,
      @NonNull EditText edtWarpMtu2, @NonNull EditText edtWarpPort2,
      @NonNull EditText edtWarpPresharedKey2, @NonNull EditText edtWarpPrivateKey2,
      @NonNull EditText edtWarpPublicKey2, @NonNull EditText edtWarpRemark2,
      @NonNull EditText edtWarpReserved2, @NonNull EditText edtWarpWnoise2,
      @NonNull EditText edtWarpWnoisecount2, @NonNull EditText edtWarpWnoisedelay2,
      @NonNull EditText edtWarpWpayloadsize2, @NonNull LinearLayout footLayout,
      @Nullable FrameLayout formContainer, @NonNull LinearLayout main,
      @NonNull TextView tvLocalAddress2, @NonNull TextView tvPresharedKey2,
      @NonNull TextView tvPrivateKey2, @NonNull TextView tvPublicKey2,
      @NonNull TextView tvWarpCheckResult2, @NonNull TextView tvWarpDescription1,
      @NonNull TextView tvWarpIp2, @NonNull TextView tvWarpKeepalive2, @NonNull TextView tvWarpMtu2,
      @NonNull TextView tvWarpPort2, @NonNull TextView tvWarpRemark2,
      @NonNull TextView tvWarpReserved2, @NonNull TextView tvWarpWnoise2,
      @NonNull TextView tvWarpWnoisecount2, @NonNull TextView tvWarpWnoisedelay2,
      @NonNull TextView tvWarpWpayloadsize2) {
    // Each field is assigned once here and never changed, so a binding keeps pointing at the views
    // of the tree it was bound to.
    this.rootView = rootView;
    this.buttonWarpAddThisConfig2 = buttonWarpAddThisConfig2;
    this.buttonWarpCheckEndpoint2 = buttonWarpCheckEndpoint2;
    this.buttonWarpClear2 = buttonWarpClear2;
    this.buttonWarpExportToClip2 = buttonWarpExportToClip2;
    this.buttonWarpFreeConfigs2 = buttonWarpFreeConfigs2;
    this.buttonWarpNewIp2 = buttonWarpNewIp2;
    this.buttonWarpNewKey2 = buttonWarpNewKey2;
    this.buttonWarpOpenScanner = buttonWarpOpenScanner;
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
    this.footLayout = footLayout;
    this.formContainer = formContainer;
    this.main = main;
    this.tvLocalAddress2 = tvLocalAddress2;
    this.tvPresharedKey2 = tvPresharedKey2;
    this.tvPrivateKey2 = tvPrivateKey2;
    this.tvPublicKey2 = tvPublicKey2;
    this.tvWarpCheckResult2 = tvWarpCheckResult2;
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
   * Returns the LinearLayout root that holds the whole screen, as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and without attaching it, so the caller must add getRoot to
   * a window or parent itself.
   */
  @NonNull
  public static ActivityAddWarpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added through
   * parent.addView.
   */
  @NonNull
  public static ActivityAddWarpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. The inflater then uses
    // parent only to build layout params, and the returned view is always the layout root rather
    // than the parent; attaching is done on the next lines.
    View root = inflater.inflate(R.layout.activity_add_warp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands all view lookups to bind, so a layout missing a required view fails here in the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Checks the required views one at a time; the first missing one ends the labelled block, and
   * the method reports it instead of building a binding. Example: if edt_warp_mtu2 is absent but
   * every earlier view exists, the lookups up to edt_warp_local_address2 succeed. id is then set
   * to R.id.edt_warp_mtu2, that lookup returns null, and the break skips every later lookup.
   */
  @NonNull
  public static ActivityAddWarpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after a break the code below the block can
    // name the view that was missing.
    int id;
    // A labelled block used as a forward jump: break missingId leaves it and falls through to the
    // error path, while success returns from inside it.
    missingId: {
      id = R.id.button_warp_add_this_config2;
      // Each required lookup follows the same three steps: record the id in id, search under
      // rootView, and break on null.
      Button buttonWarpAddThisConfig2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpAddThisConfig2 == null) {
        break missingId;
      }

      id = R.id.button_warp_check_endpoint2;
      LinearLayout buttonWarpCheckEndpoint2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpCheckEndpoint2 == null) {
        break missingId;
      }

      id = R.id.button_warp_clear2;
      LinearLayout buttonWarpClear2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpClear2 == null) {
        break missingId;
      }

      id = R.id.button_warp_export_to_clip2;
      Button buttonWarpExportToClip2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpExportToClip2 == null) {
        break missingId;
      }

      // Optional view: its id is passed directly and never stored in id, and a null result is kept
      // instead of causing a break, so the failure message can never name this view.
      LinearLayout buttonWarpFreeConfigs2 = ViewBindings.findChildViewById(rootView, R.id.button_warp_free_configs2);

      id = R.id.button_warp_new_ip2;
      LinearLayout buttonWarpNewIp2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpNewIp2 == null) {
        break missingId;
      }

      id = R.id.button_warp_new_key2;
      LinearLayout buttonWarpNewKey2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpNewKey2 == null) {
        break missingId;
      }

      id = R.id.button_warp_open_scanner;
      LinearLayout buttonWarpOpenScanner = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpOpenScanner == null) {
        break missingId;
      }

      id = R.id.button_warp_paste2;
      LinearLayout buttonWarpPaste2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpPaste2 == null) {
        break missingId;
      }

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

      id = R.id.footLayout;
      LinearLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      // Same optional pattern as buttonWarpFreeConfigs2: a null formContainer is passed on to the
      // constructor unchanged.
      FrameLayout formContainer = ViewBindings.findChildViewById(rootView, R.id.formContainer);

      // The cast throws ClassCastException if the inflated root is not a LinearLayout; the same
      // cast is applied to rootView again in the constructor call.
      LinearLayout main = (LinearLayout) rootView;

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

      id = R.id.tv_warp_check_result2;
      TextView tvWarpCheckResult2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpCheckResult2 == null) {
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

      // Last required lookup; reaching the return below means every field marked @NonNull has a
      // view.
      id = R.id.tv_warp_wpayloadsize2;
      TextView tvWarpWpayloadsize2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWarpWpayloadsize2 == null) {
        break missingId;
      }

      // The views are passed by position and must line up with the constructor's parameter list;
      // main and the cast rootView are the same object.
      return new ActivityAddWarpBinding((LinearLayout) rootView, buttonWarpAddThisConfig2,
          buttonWarpCheckEndpoint2, buttonWarpClear2, buttonWarpExportToClip2,
          buttonWarpFreeConfigs2, buttonWarpNewIp2, buttonWarpNewKey2, buttonWarpOpenScanner,
          buttonWarpPaste2, edtWarpIp2, edtWarpKeepalive2, edtWarpLocalAddress2, edtWarpMtu2,
          edtWarpPort2, edtWarpPresharedKey2, edtWarpPrivateKey2, edtWarpPublicKey2,
          edtWarpRemark2, edtWarpReserved2, edtWarpWnoise2, edtWarpWnoisecount2,
          edtWarpWnoisedelay2, edtWarpWpayloadsize2, footLayout, formContainer, main,
          tvLocalAddress2, tvPresharedKey2, tvPrivateKey2, tvPublicKey2, tvWarpCheckResult2,
          tvWarpDescription1, tvWarpIp2, tvWarpKeepalive2, tvWarpMtu2, tvWarpPort2, tvWarpRemark2,
          tvWarpReserved2, tvWarpWnoise2, tvWarpWnoisecount2, tvWarpWnoisedelay2,
          tvWarpWpayloadsize2);
    }
    // Runs only after a break. getResourceName turns the saved numeric id into a name of the form
    // package:type/entry, which in the example above ends in id/edt_warp_mtu2.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is passed to a_2.r; if that call returns, the method returns null on the next
    // line, so the caller receives no binding.
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
