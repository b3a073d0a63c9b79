/*
 * Holds typed references to the views of the activity_add_masque layout so an activity can reach
 * them without its own lookups. A caller gets an instance through inflate, which builds the layout
 * and hands its root to bind, or calls bind directly on a view tree it already has. bind looks up
 * each required view by resource ID in a fixed order and stops at the first one missing. Only when
 * all are found does it call the private constructor, which stores them in public final fields;
 * getRoot returns the top LinearLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * Implementing ViewBinding lets code that handles any binding reach this one's root through
 * getRoot.
 */
public final class ActivityAddMasqueBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Held as a Button, as is buttonMasqueExportToClip; every other control named as a button here
   * is a LinearLayout.
   */
  @NonNull
  public final Button buttonMasqueAddThisConfig;

  /**
   * Named as a button but held as a LinearLayout, like the clear, new IP, new key, open scanner
   * and paste controls, so only View and LinearLayout methods are reachable through it.
   */
  @NonNull
  public final LinearLayout buttonMasqueCheckEndpoint;

  @NonNull
  public final LinearLayout buttonMasqueClear;

  @NonNull
  public final Button buttonMasqueExportToClip;

  @NonNull
  public final LinearLayout buttonMasqueNewIp;

  @NonNull
  public final LinearLayout buttonMasqueNewKey;

  @NonNull
  public final LinearLayout buttonMasqueOpenScanner;

  @NonNull
  public final LinearLayout buttonMasquePaste;

  /**
   * The first of 13 EditText fields, from DNS through payload size, each bound to the edt_masque_
   * ID of the same name.
   */
  @NonNull
  public final EditText edtMasqueDns;

  @NonNull
  public final EditText edtMasqueIp;

  @NonNull
  public final EditText edtMasqueKeepalive;

  @NonNull
  public final EditText edtMasqueLocalAddress;

  @NonNull
  public final EditText edtMasqueMtu;

  @NonNull
  public final EditText edtMasquePort;

  @NonNull
  public final EditText edtMasquePrivateKey;

  @NonNull
  public final EditText edtMasqueRemark;

  @NonNull
  public final EditText edtMasqueSni;

  @NonNull
  public final EditText edtMasqueWnoise;

  @NonNull
  public final EditText edtMasqueWnoisecount;

  @NonNull
  public final EditText edtMasqueWnoisedelay;

  @NonNull
  public final EditText edtMasqueWpayloadsize;

  /**
   * Bound to R.id.footLayout, the only ID here not written in lowercase with underscores.
   */
  @NonNull
  public final LinearLayout footLayout;

  @NonNull
  public final LinearLayout lMasqueGenNoise;

  @NonNull
  public final Spinner spMasqueGenAllowInsecure;

  @NonNull
  public final Spinner spMasqueGenTransport;

  /**
   * The only TextView bound; like every field, it is non-null once bind has returned a binding.
   */
  @NonNull
  public final TextView tvMasqueCheckResult;

  /**
   * Private, so instances come from bind, which passes only views it has found. The parameter
   * order must match the call in bind exactly: many neighbours share a type, so a swap would still
   * compile and bind the wrong view.
   */
  private ActivityAddMasqueBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonMasqueAddThisConfig, @NonNull LinearLayout buttonMasqueCheckEndpoint,
      @NonNull LinearLayout buttonMasqueClear, @NonNull Button buttonMasqueExportToClip,
      @NonNull LinearLayout buttonMasqueNewIp, @NonNull LinearLayout buttonMasqueNewKey,
      @NonNull LinearLayout buttonMasqueOpenScanner, @NonNull LinearLayout buttonMasquePaste,
      @NonNull EditText edtMasqueDns, @NonNull EditText edtMasqueIp,
      @NonNull EditText edtMasqueKeepalive, @NonNull EditText edtMasqueLocalAddress,
      @NonNull EditText edtMasqueMtu, @NonNull EditText edtMasquePort,
      @NonNull EditText edtMasquePrivateKey, @NonNull EditText edtMasqueRemark,
      @NonNull EditText edtMasqueSni, @NonNull EditText edtMasqueWnoise,
      @NonNull EditText edtMasqueWnoisecount, @NonNull EditText edtMasqueWnoisedelay,
      @NonNull EditText edtMasqueWpayloadsize, @NonNull LinearLayout footLayout,
      @NonNull LinearLayout lMasqueGenNoise, @NonNull Spinner spMasqueGenAllowInsecure,
      @NonNull Spinner spMasqueGenTransport, @NonNull TextView tvMasqueCheckResult) {
    this.rootView = rootView;
    // Each assignment pairs a parameter with the field of the same name; with 26 views, 13 of them
    // EditTexts, a mismatch here would go unnoticed until the wrong view is used.
    this.buttonMasqueAddThisConfig = buttonMasqueAddThisConfig;
    this.buttonMasqueCheckEndpoint = buttonMasqueCheckEndpoint;
    this.buttonMasqueClear = buttonMasqueClear;
    this.buttonMasqueExportToClip = buttonMasqueExportToClip;
    this.buttonMasqueNewIp = buttonMasqueNewIp;
    this.buttonMasqueNewKey = buttonMasqueNewKey;
    this.buttonMasqueOpenScanner = buttonMasqueOpenScanner;
    this.buttonMasquePaste = buttonMasquePaste;
    this.edtMasqueDns = edtMasqueDns;
    this.edtMasqueIp = edtMasqueIp;
    this.edtMasqueKeepalive = edtMasqueKeepalive;
    this.edtMasqueLocalAddress = edtMasqueLocalAddress;
    this.edtMasqueMtu = edtMasqueMtu;
    this.edtMasquePort = edtMasquePort;
    this.edtMasquePrivateKey = edtMasquePrivateKey;
    this.edtMasqueRemark = edtMasqueRemark;
    this.edtMasqueSni = edtMasqueSni;
    this.edtMasqueWnoise = edtMasqueWnoise;
    this.edtMasqueWnoisecount = edtMasqueWnoisecount;
    this.edtMasqueWnoisedelay = edtMasqueWnoisedelay;
    this.edtMasqueWpayloadsize = edtMasqueWpayloadsize;
    this.footLayout = footLayout;
    this.lMasqueGenNoise = lMasqueGenNoise;
    this.spMasqueGenAllowInsecure = spMasqueGenAllowInsecure;
    this.spMasqueGenTransport = spMasqueGenTransport;
    this.tvMasqueCheckResult = tvMasqueCheckResult;
  }

  /**
   * Returns LinearLayout rather than View, which still satisfies ViewBinding's getRoot because
   * Java allows a narrower return type on an override.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent nothing is attached and the root's layout_ attributes have no container to
   * resolve against.
   */
  @NonNull
  public static ActivityAddMasqueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since it is then used for
   * addView.
   */
  @NonNull
  public static ActivityAddMasqueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the parent only supplies the layout params.
    View root = inflater.inflate(R.layout.activity_add_masque, parent, false);
    // Attaching comes before bind, but bind searches only downward from root, so attaching does
    // not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any already inflated tree, not only from inflate; the final step also needs
   * rootView itself to be a LinearLayout.
   */
  @NonNull
  public static ActivityAddMasqueBinding bind(@NonNull View rootView) {
    // Every view is required; on a miss, id holds the ID of the first one not found.
    int id;
    // A labelled block: each failed lookup breaks out with id left at that view's ID and skips the
    // constructor call, falling through to the message code below; a full pass returns from inside
    // and never reaches it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the first in this
      // sequence is the one reported: if both edt_masque_dns and sp_masque_gen_transport are
      // absent, id ends as the DNS field's ID.
      id = R.id.button_masque_add_this_config;
      Button buttonMasqueAddThisConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueAddThisConfig == null) {
        break missingId;
      }

      id = R.id.button_masque_check_endpoint;
      LinearLayout buttonMasqueCheckEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueCheckEndpoint == null) {
        break missingId;
      }

      id = R.id.button_masque_clear;
      LinearLayout buttonMasqueClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueClear == null) {
        break missingId;
      }

      // Assigning the result to a Button variable casts it, so a view of another class under this
      // ID throws ClassCastException here instead of breaking out.
      id = R.id.button_masque_export_to_clip;
      Button buttonMasqueExportToClip = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueExportToClip == null) {
        break missingId;
      }

      id = R.id.button_masque_new_ip;
      LinearLayout buttonMasqueNewIp = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueNewIp == null) {
        break missingId;
      }

      id = R.id.button_masque_new_key;
      LinearLayout buttonMasqueNewKey = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueNewKey == null) {
        break missingId;
      }

      id = R.id.button_masque_open_scanner;
      LinearLayout buttonMasqueOpenScanner = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasqueOpenScanner == null) {
        break missingId;
      }

      id = R.id.button_masque_paste;
      LinearLayout buttonMasquePaste = ViewBindings.findChildViewById(rootView, id);
      if (buttonMasquePaste == null) {
        break missingId;
      }

      id = R.id.edt_masque_dns;
      EditText edtMasqueDns = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueDns == null) {
        break missingId;
      }

      id = R.id.edt_masque_ip;
      EditText edtMasqueIp = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueIp == null) {
        break missingId;
      }

      id = R.id.edt_masque_keepalive;
      EditText edtMasqueKeepalive = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueKeepalive == null) {
        break missingId;
      }

      id = R.id.edt_masque_local_address;
      EditText edtMasqueLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueLocalAddress == null) {
        break missingId;
      }

      id = R.id.edt_masque_mtu;
      EditText edtMasqueMtu = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueMtu == null) {
        break missingId;
      }

      id = R.id.edt_masque_port;
      EditText edtMasquePort = ViewBindings.findChildViewById(rootView, id);
      if (edtMasquePort == null) {
        break missingId;
      }

      id = R.id.edt_masque_private_key;
      EditText edtMasquePrivateKey = ViewBindings.findChildViewById(rootView, id);
      if (edtMasquePrivateKey == null) {
        break missingId;
      }

      id = R.id.edt_masque_remark;
      EditText edtMasqueRemark = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueRemark == null) {
        break missingId;
      }

      id = R.id.edt_masque_sni;
      EditText edtMasqueSni = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueSni == null) {
        break missingId;
      }

      id = R.id.edt_masque_wnoise;
      EditText edtMasqueWnoise = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueWnoise == null) {
        break missingId;
      }

      id = R.id.edt_masque_wnoisecount;
      EditText edtMasqueWnoisecount = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueWnoisecount == null) {
        break missingId;
      }

      id = R.id.edt_masque_wnoisedelay;
      EditText edtMasqueWnoisedelay = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueWnoisedelay == null) {
        break missingId;
      }

      id = R.id.edt_masque_wpayloadsize;
      EditText edtMasqueWpayloadsize = ViewBindings.findChildViewById(rootView, id);
      if (edtMasqueWpayloadsize == null) {
        break missingId;
      }

      id = R.id.footLayout;
      LinearLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.l_masque_gen_noise;
      LinearLayout lMasqueGenNoise = ViewBindings.findChildViewById(rootView, id);
      if (lMasqueGenNoise == null) {
        break missingId;
      }

      id = R.id.sp_masque_gen_allow_insecure;
      Spinner spMasqueGenAllowInsecure = ViewBindings.findChildViewById(rootView, id);
      if (spMasqueGenAllowInsecure == null) {
        break missingId;
      }

      id = R.id.sp_masque_gen_transport;
      Spinner spMasqueGenTransport = ViewBindings.findChildViewById(rootView, id);
      if (spMasqueGenTransport == null) {
        break missingId;
      }

      // The last required view; passing this check means all 26 were found.
      id = R.id.tv_masque_check_result;
      TextView tvMasqueCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (tvMasqueCheckResult == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of another class passes every
      // check above and fails at this cast.
      return new ActivityAddMasqueBinding((LinearLayout) rootView, buttonMasqueAddThisConfig,
          buttonMasqueCheckEndpoint, buttonMasqueClear, buttonMasqueExportToClip, buttonMasqueNewIp,
          buttonMasqueNewKey, buttonMasqueOpenScanner, buttonMasquePaste, edtMasqueDns, edtMasqueIp,
          edtMasqueKeepalive, edtMasqueLocalAddress, edtMasqueMtu, edtMasquePort,
          edtMasquePrivateKey, edtMasqueRemark, edtMasqueSni, edtMasqueWnoise, edtMasqueWnoisecount,
          edtMasqueWnoisedelay, edtMasqueWpayloadsize, footLayout, lMasqueGenNoise,
          spMasqueGenAllowInsecure, spMasqueGenTransport, tvMasqueCheckResult);
    }
    // getResourceName gives the full package:type/entry name of the numeric ID, so the message
    // names the view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is handed to a_2.r; when that call returns, bind returns null, which inflate
    // passes on to its caller.
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
