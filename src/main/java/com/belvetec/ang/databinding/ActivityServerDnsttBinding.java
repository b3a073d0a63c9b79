/*
 * Binds the activity_server_dnstt layout, rooted in a ScrollView, to typed fields for a server
 * form: eleven EditText fields, three LinearLayout views and two spinners. Callers create a
 * binding via inflate or bind. Every lookup is required, so bind either returns a binding with all
 * sixteen views present or reports the first missing id. No field in this binding may be null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.TextUtil;

public final class ActivityServerDnsttBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etDnsdomain;

  @NonNull
  public final EditText etDnsip;

  @NonNull
  public final EditText etDnsport;

  @NonNull
  public final EditText etDnspubkey;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etSockspassword;

  @NonNull
  public final EditText etSocksuser;

  @NonNull
  public final EditText etVlessuuid;

  @NonNull
  public final LinearLayout lSockspassword;

  @NonNull
  public final LinearLayout lSocksuser;

  @NonNull
  public final LinearLayout lVlessuuid;

  @NonNull
  public final Spinner spDnspermit;

  @NonNull
  public final Spinner spDnsprotocol;

  private ActivityServerDnsttBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etDnsdomain, @NonNull EditText etDnsip, @NonNull EditText etDnsport,
      @NonNull EditText etDnspubkey, @NonNull EditText etId, @NonNull EditText etPort,
      @NonNull EditText etRemarks, @NonNull EditText etSockspassword, @NonNull EditText etSocksuser,
      @NonNull EditText etVlessuuid, @NonNull LinearLayout lSockspassword,
      @NonNull LinearLayout lSocksuser, @NonNull LinearLayout lVlessuuid,
      @NonNull Spinner spDnspermit, @NonNull Spinner spDnsprotocol) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etDnsdomain = etDnsdomain;
    this.etDnsip = etDnsip;
    this.etDnsport = etDnsport;
    this.etDnspubkey = etDnspubkey;
    this.etId = etId;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.etSockspassword = etSockspassword;
    this.etSocksuser = etSocksuser;
    this.etVlessuuid = etVlessuuid;
    this.lSockspassword = lSockspassword;
    this.lSocksuser = lSocksuser;
    this.lVlessuuid = lVlessuuid;
    this.spDnspermit = spDnspermit;
    this.spDnsprotocol = spDnsprotocol;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerDnsttBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, so no layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerDnsttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; when attachment is requested it happens through
    // addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_server_dnstt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerDnsttBinding bind(@NonNull View rootView) {
    // Updated before each lookup; after a break it still holds the id that failed.
    int id;
    // Every lookup in this block is checked, and a break skips the remaining lookups and the
    // constructor.
    missingId: {
      id = R.id.et_address;
      // Lookups run in a fixed order from et_address to sp_dnsprotocol, and the first absent view
      // ends the search.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_dnsdomain;
      EditText etDnsdomain = ViewBindings.findChildViewById(rootView, id);
      if (etDnsdomain == null) {
        break missingId;
      }

      id = R.id.et_dnsip;
      EditText etDnsip = ViewBindings.findChildViewById(rootView, id);
      if (etDnsip == null) {
        break missingId;
      }

      id = R.id.et_dnsport;
      EditText etDnsport = ViewBindings.findChildViewById(rootView, id);
      if (etDnsport == null) {
        break missingId;
      }

      id = R.id.et_dnspubkey;
      EditText etDnspubkey = ViewBindings.findChildViewById(rootView, id);
      if (etDnspubkey == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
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

      id = R.id.et_sockspassword;
      EditText etSockspassword = ViewBindings.findChildViewById(rootView, id);
      if (etSockspassword == null) {
        break missingId;
      }

      id = R.id.et_socksuser;
      EditText etSocksuser = ViewBindings.findChildViewById(rootView, id);
      if (etSocksuser == null) {
        break missingId;
      }

      id = R.id.et_vlessuuid;
      EditText etVlessuuid = ViewBindings.findChildViewById(rootView, id);
      if (etVlessuuid == null) {
        break missingId;
      }

      id = R.id.l_sockspassword;
      LinearLayout lSockspassword = ViewBindings.findChildViewById(rootView, id);
      if (lSockspassword == null) {
        break missingId;
      }

      id = R.id.l_socksuser;
      LinearLayout lSocksuser = ViewBindings.findChildViewById(rootView, id);
      if (lSocksuser == null) {
        break missingId;
      }

      id = R.id.l_vlessuuid;
      LinearLayout lVlessuuid = ViewBindings.findChildViewById(rootView, id);
      if (lVlessuuid == null) {
        break missingId;
      }

      id = R.id.sp_dnspermit;
      Spinner spDnspermit = ViewBindings.findChildViewById(rootView, id);
      if (spDnspermit == null) {
        break missingId;
      }

      id = R.id.sp_dnsprotocol;
      Spinner spDnsprotocol = ViewBindings.findChildViewById(rootView, id);
      if (spDnsprotocol == null) {
        break missingId;
      }

      // The root is cast to ScrollView; a layout with another root type throws ClassCastException
      // here rather than reaching the failure path.
      return new ActivityServerDnsttBinding((ScrollView) rootView, etAddress, etDnsdomain, etDnsip,
          etDnsport, etDnspubkey, etId, etPort, etRemarks, etSockspassword, etSocksuser,
          etVlessuuid, lSockspassword, lSocksuser, lVlessuuid, spDnspermit, spDnsprotocol);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // sp_dnspermit, after all earlier views were found, yields a message ending with that name.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
