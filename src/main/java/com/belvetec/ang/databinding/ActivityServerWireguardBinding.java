/*
 * Wraps the views of the activity_server_wireguard layout: a ScrollView root holding sixteen
 * EditText fields, each exposed as a final public field. Callers either use one of the two inflate
 * overloads, which inflate the layout and hand the new root to bind, or call bind directly on a
 * view tree they already have. bind looks up every field by its R.id in a fixed order and builds
 * the object only when all of them are found; otherwise it reports the resource name of the first
 * missing id. All fields are final, so nothing changes after construction.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityServerWireguardBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ScrollView, so a
   * root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every EditText field below, set once in the constructor and non-null, because bind never
   * builds the binding when any of them is absent.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etKeepalive;

  @NonNull
  public final EditText etLocalAddress;

  @NonNull
  public final EditText etLocalMtu;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etPresharedKey;

  @NonNull
  public final EditText etPublicKey;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etReserved1;

  @NonNull
  public final EditText etReserved2;

  @NonNull
  public final EditText etReserved3;

  @NonNull
  public final EditText etWnoise;

  @NonNull
  public final EditText etWnoisecount;

  @NonNull
  public final EditText etWnoisedelay;

  @NonNull
  public final EditText etWpayloadsize;

  /**
   * Private so instances only come from bind, the one place that checks all sixteen views exist
   * before assigning them.
   */
  private ActivityServerWireguardBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etId, @NonNull EditText etKeepalive, @NonNull EditText etLocalAddress,
      @NonNull EditText etLocalMtu, @NonNull EditText etPort, @NonNull EditText etPresharedKey,
      @NonNull EditText etPublicKey, @NonNull EditText etRemarks, @NonNull EditText etReserved1,
      @NonNull EditText etReserved2, @NonNull EditText etReserved3, @NonNull EditText etWnoise,
      @NonNull EditText etWnoisecount, @NonNull EditText etWnoisedelay,
      @NonNull EditText etWpayloadsize) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etKeepalive = etKeepalive;
    this.etLocalAddress = etLocalAddress;
    this.etLocalMtu = etLocalMtu;
    this.etPort = etPort;
    this.etPresharedKey = etPresharedKey;
    this.etPublicKey = etPublicKey;
    this.etRemarks = etRemarks;
    this.etReserved1 = etReserved1;
    this.etReserved2 = etReserved2;
    this.etReserved3 = etReserved3;
    this.etWnoise = etWnoise;
    this.etWnoisecount = etWnoisecount;
    this.etWnoisedelay = etWnoisedelay;
    this.etWpayloadsize = etWpayloadsize;
  }

  /**
   * Returns the narrower ScrollView type allowed by the ViewBinding contract, so callers get
   * scroll methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; with a null parent the inflater cannot build
   * LayoutParams for the root, so the root's layout_ attributes are dropped.
   */
  @NonNull
  public static ActivityServerWireguardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false still lets the inflater create matching
   * LayoutParams for the root, while the caller decides about adding it.
   */
  @NonNull
  public static ActivityServerWireguardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand below, so bind receives the layout's own root
    // rather than the parent the inflater returns when attaching.
    View root = inflater.inflate(R.layout.activity_server_wireguard, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing these ids, not only one produced by inflate; the final cast
   * also requires rootView itself to be a ScrollView.
   */
  @NonNull
  public static ActivityServerWireguardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each required step stores its id before the lookup so a break leaves id naming exactly the
      // view that failed; the order here decides which id is reported when several are missing.
      // For example, if et_address is found but et_id and et_port are both absent, the block
      // breaks at the et_id check and only R.id.et_id is reported.
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_keepalive;
      EditText etKeepalive = ViewBindings.findChildViewById(rootView, id);
      if (etKeepalive == null) {
        break missingId;
      }

      id = R.id.et_local_address;
      EditText etLocalAddress = ViewBindings.findChildViewById(rootView, id);
      if (etLocalAddress == null) {
        break missingId;
      }

      id = R.id.et_local_mtu;
      EditText etLocalMtu = ViewBindings.findChildViewById(rootView, id);
      if (etLocalMtu == null) {
        break missingId;
      }

      id = R.id.et_port;
      EditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      id = R.id.et_preshared_key;
      EditText etPresharedKey = ViewBindings.findChildViewById(rootView, id);
      if (etPresharedKey == null) {
        break missingId;
      }

      id = R.id.et_public_key;
      EditText etPublicKey = ViewBindings.findChildViewById(rootView, id);
      if (etPublicKey == null) {
        break missingId;
      }

      id = R.id.et_remarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.et_reserved1;
      EditText etReserved1 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved1 == null) {
        break missingId;
      }

      id = R.id.et_reserved2;
      EditText etReserved2 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved2 == null) {
        break missingId;
      }

      id = R.id.et_reserved3;
      EditText etReserved3 = ViewBindings.findChildViewById(rootView, id);
      if (etReserved3 == null) {
        break missingId;
      }

      id = R.id.et_wnoise;
      EditText etWnoise = ViewBindings.findChildViewById(rootView, id);
      if (etWnoise == null) {
        break missingId;
      }

      id = R.id.et_wnoisecount;
      EditText etWnoisecount = ViewBindings.findChildViewById(rootView, id);
      if (etWnoisecount == null) {
        break missingId;
      }

      id = R.id.et_wnoisedelay;
      EditText etWnoisedelay = ViewBindings.findChildViewById(rootView, id);
      if (etWnoisedelay == null) {
        break missingId;
      }

      id = R.id.et_wpayloadsize;
      EditText etWpayloadsize = ViewBindings.findChildViewById(rootView, id);
      if (etWpayloadsize == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the ScrollView cast is the last thing
      // that can still fail.
      return new ActivityServerWireguardBinding((ScrollView) rootView, etAddress, etId, etKeepalive,
          etLocalAddress, etLocalMtu, etPort, etPresharedKey, etPublicKey, etRemarks, etReserved1,
          etReserved2, etReserved3, etWnoise, etWnoisecount, etWnoisedelay, etWpayloadsize);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the trace above gives a name ending in :id/et_id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
