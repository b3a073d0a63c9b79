/*
 * Gives typed access to the views of the activity_server_psiphon layout, which mixes CheckBoxes, a
 * LinearLayout, EditTexts, Spinners, SwitchCompat toggles and TextViews. The inflate overloads
 * turn that layout into a view tree and pass its root to bind. bind looks up every required child
 * by id, grouped by widget prefix: CheckBoxes, then the container, EditTexts, Spinners, switches
 * and finally the TextViews. Only when all of them are present is the object built, with the root
 * cast to ScrollView. getRoot then returns that root.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * bind is the only route to an instance, because the constructor is private; the fields never
 * change afterwards.
 */
public final class ActivityServerPsiphonBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public view field is bound from the id spelled as its name in snake case, so
   * swPsiSkipCert comes from R.id.sw_psi_skip_cert.
   */
  @NonNull
  public final CheckBox cbPsiHttp;

  @NonNull
  public final CheckBox cbPsiQuic;

  @NonNull
  public final CheckBox cbPsiTls;

  /**
   * The container is bound as a LinearLayout, so the view under container_psi_fields must be a
   * LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout containerPsiFields;

  @NonNull
  public final EditText etPsiCdnIps;

  @NonNull
  public final EditText etPsiCdnSni;

  @NonNull
  public final EditText etPsiCryptedToken;

  @NonNull
  public final EditText etPsiRemarks;

  @NonNull
  public final Spinner spPsiAggressive;

  @NonNull
  public final Spinner spPsiCdnType;

  @NonNull
  public final Spinner spPsiCountry;

  @NonNull
  public final Spinner spPsiProtocol;

  /**
   * The switch fields use the androidx appcompat SwitchCompat, so the layout must declare that
   * class, or a subclass of it, under these ids.
   */
  @NonNull
  public final SwitchCompat swPsiBuiltin;

  @NonNull
  public final SwitchCompat swPsiNoSni;

  @NonNull
  public final SwitchCompat swPsiSkipCert;

  @NonNull
  public final TextView tvPsiCdnSniLabel;

  @NonNull
  public final TextView tvPsiCryptedNotice;

  /**
   * Arguments line up one to one with the lookups in bind, which passes only views it has
   * confirmed are non-null.
   */
  private ActivityServerPsiphonBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbPsiHttp,
      @NonNull CheckBox cbPsiQuic, @NonNull CheckBox cbPsiTls,
      @NonNull LinearLayout containerPsiFields, @NonNull EditText etPsiCdnIps,
      @NonNull EditText etPsiCdnSni, @NonNull EditText etPsiCryptedToken,
      @NonNull EditText etPsiRemarks, @NonNull Spinner spPsiAggressive,
      @NonNull Spinner spPsiCdnType, @NonNull Spinner spPsiCountry,
      @NonNull Spinner spPsiProtocol, @NonNull SwitchCompat swPsiBuiltin,
      @NonNull SwitchCompat swPsiNoSni, @NonNull SwitchCompat swPsiSkipCert,
      @NonNull TextView tvPsiCdnSniLabel, @NonNull TextView tvPsiCryptedNotice) {
    this.rootView = rootView;
    this.cbPsiHttp = cbPsiHttp;
    this.cbPsiQuic = cbPsiQuic;
    this.cbPsiTls = cbPsiTls;
    this.containerPsiFields = containerPsiFields;
    this.etPsiCdnIps = etPsiCdnIps;
    this.etPsiCdnSni = etPsiCdnSni;
    this.etPsiCryptedToken = etPsiCryptedToken;
    this.etPsiRemarks = etPsiRemarks;
    this.spPsiAggressive = spPsiAggressive;
    this.spPsiCdnType = spPsiCdnType;
    this.spPsiCountry = spPsiCountry;
    this.spPsiProtocol = spPsiProtocol;
    this.swPsiBuiltin = swPsiBuiltin;
    this.swPsiNoSni = swPsiNoSni;
    this.swPsiSkipCert = swPsiSkipCert;
    this.tvPsiCdnSniLabel = tvPsiCdnSniLabel;
    this.tvPsiCryptedNotice = tvPsiCryptedNotice;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerPsiphonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerPsiphonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params, while false leaves the root
    // unattached; attachToParent true also requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_psiphon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so both paths return equivalent
    // bindings.
    return bind(root);
  }

  @NonNull
  public static ActivityServerPsiphonBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // Falling out of this labelled block is possible only through a break; success returns from
    // inside it.
    missingId: {
      id = R.id.cb_psi_http;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      CheckBox cbPsiHttp = ViewBindings.findChildViewById(rootView, id);
      if (cbPsiHttp == null) {
        break missingId;
      }

      id = R.id.cb_psi_quic;
      CheckBox cbPsiQuic = ViewBindings.findChildViewById(rootView, id);
      if (cbPsiQuic == null) {
        break missingId;
      }

      id = R.id.cb_psi_tls;
      CheckBox cbPsiTls = ViewBindings.findChildViewById(rootView, id);
      if (cbPsiTls == null) {
        break missingId;
      }

      id = R.id.container_psi_fields;
      LinearLayout containerPsiFields = ViewBindings.findChildViewById(rootView, id);
      if (containerPsiFields == null) {
        break missingId;
      }

      id = R.id.et_psi_cdn_ips;
      EditText etPsiCdnIps = ViewBindings.findChildViewById(rootView, id);
      if (etPsiCdnIps == null) {
        break missingId;
      }

      id = R.id.et_psi_cdn_sni;
      EditText etPsiCdnSni = ViewBindings.findChildViewById(rootView, id);
      if (etPsiCdnSni == null) {
        break missingId;
      }

      id = R.id.et_psi_crypted_token;
      EditText etPsiCryptedToken = ViewBindings.findChildViewById(rootView, id);
      if (etPsiCryptedToken == null) {
        break missingId;
      }

      id = R.id.et_psi_remarks;
      EditText etPsiRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etPsiRemarks == null) {
        break missingId;
      }

      id = R.id.sp_psi_aggressive;
      Spinner spPsiAggressive = ViewBindings.findChildViewById(rootView, id);
      if (spPsiAggressive == null) {
        break missingId;
      }

      id = R.id.sp_psi_cdn_type;
      Spinner spPsiCdnType = ViewBindings.findChildViewById(rootView, id);
      if (spPsiCdnType == null) {
        break missingId;
      }

      id = R.id.sp_psi_country;
      Spinner spPsiCountry = ViewBindings.findChildViewById(rootView, id);
      if (spPsiCountry == null) {
        break missingId;
      }

      id = R.id.sp_psi_protocol;
      Spinner spPsiProtocol = ViewBindings.findChildViewById(rootView, id);
      if (spPsiProtocol == null) {
        break missingId;
      }

      id = R.id.sw_psi_builtin;
      // A plain Switch under this id would fail the cast to SwitchCompat, because the two are
      // separate classes.
      SwitchCompat swPsiBuiltin = ViewBindings.findChildViewById(rootView, id);
      if (swPsiBuiltin == null) {
        break missingId;
      }

      id = R.id.sw_psi_no_sni;
      SwitchCompat swPsiNoSni = ViewBindings.findChildViewById(rootView, id);
      if (swPsiNoSni == null) {
        break missingId;
      }

      id = R.id.sw_psi_skip_cert;
      SwitchCompat swPsiSkipCert = ViewBindings.findChildViewById(rootView, id);
      if (swPsiSkipCert == null) {
        break missingId;
      }

      id = R.id.tv_psi_cdn_sni_label;
      TextView tvPsiCdnSniLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPsiCdnSniLabel == null) {
        break missingId;
      }

      id = R.id.tv_psi_crypted_notice;
      TextView tvPsiCryptedNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPsiCryptedNotice == null) {
        break missingId;
      }

      // The root cast is the last check; it runs after every child has been found, and a root that
      // is not a ScrollView throws ClassCastException.
      return new ActivityServerPsiphonBinding((ScrollView) rootView, cbPsiHttp, cbPsiQuic, cbPsiTls,
          containerPsiFields, etPsiCdnIps, etPsiCdnSni, etPsiCryptedToken, etPsiRemarks,
          spPsiAggressive, spPsiCdnType, spPsiCountry, spPsiProtocol, swPsiBuiltin, swPsiNoSni,
          swPsiSkipCert, tvPsiCdnSniLabel, tvPsiCryptedNotice);
    }
    // The failing id is turned into its resource name, prefixed with a fixed message and handed to
    // a_2.r, after which null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
