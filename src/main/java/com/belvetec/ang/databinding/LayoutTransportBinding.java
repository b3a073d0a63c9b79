/*
 * Binds layout_transport to sixteen child views below a LinearLayout root: six EditTexts, three
 * LinearLayout sections, two Spinners and five TextViews. inflate produces the tree and hands it
 * to bind, which walks the sixteen ids in a fixed order. bind returns a binding only when each id
 * resolves, and otherwise builds a message from the first unresolved id. The fields are final and
 * public, so callers work on the views directly but cannot swap them.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class LayoutTransportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etExtra;

  @NonNull
  public final EditText etFm;

  @NonNull
  public final EditText etKcpMtu;

  @NonNull
  public final EditText etKcpTti;

  @NonNull
  public final EditText etPath;

  @NonNull
  public final EditText etRequestHost;

  /**
   * lKcpSetting, layoutExtra and layoutFm are containers found by id below the root, so none of
   * them is the rootView object itself.
   */
  @NonNull
  public final LinearLayout lKcpSetting;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LinearLayout layoutFm;

  @NonNull
  public final Spinner spHeaderType;

  @NonNull
  public final TextView spHeaderTypeTitle;

  @NonNull
  public final Spinner spNetwork;

  @NonNull
  public final TextView tvKcpMtu;

  @NonNull
  public final TextView tvKcpTti;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvRequestHost;

  /**
   * Private: the sixteen arguments arrive only from bind, in the same order as the fields.
   */
  private LayoutTransportBinding(@NonNull LinearLayout rootView, @NonNull EditText etExtra,
      @NonNull EditText etFm, @NonNull EditText etKcpMtu, @NonNull EditText etKcpTti,
      @NonNull EditText etPath, @NonNull EditText etRequestHost,
      @NonNull LinearLayout lKcpSetting, @NonNull LinearLayout layoutExtra,
      @NonNull LinearLayout layoutFm, @NonNull Spinner spHeaderType,
      @NonNull TextView spHeaderTypeTitle, @NonNull Spinner spNetwork, @NonNull TextView tvKcpMtu,
      @NonNull TextView tvKcpTti, @NonNull TextView tvPath, @NonNull TextView tvRequestHost) {
    this.rootView = rootView;
    this.etExtra = etExtra;
    this.etFm = etFm;
    this.etKcpMtu = etKcpMtu;
    this.etKcpTti = etKcpTti;
    this.etPath = etPath;
    this.etRequestHost = etRequestHost;
    this.lKcpSetting = lKcpSetting;
    this.layoutExtra = layoutExtra;
    this.layoutFm = layoutFm;
    this.spHeaderType = spHeaderType;
    this.spHeaderTypeTitle = spHeaderTypeTitle;
    this.spNetwork = spNetwork;
    this.tvKcpMtu = tvKcpMtu;
    this.tvKcpTti = tvKcpTti;
    this.tvPath = tvPath;
    this.tvRequestHost = tvRequestHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate matching layout params. The explicit
    // addView does the attaching, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransportBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so a break exits with the id that failed. A layout
    // missing only et_kcp_tti stops at the fourth check with id R.id.et_kcp_tti, leaving the
    // remaining twelve ids unchecked.
    missingId: {
      id = R.id.et_extra;
      EditText etExtra = ViewBindings.findChildViewById(rootView, id);
      if (etExtra == null) {
        break missingId;
      }

      id = R.id.et_fm;
      EditText etFm = ViewBindings.findChildViewById(rootView, id);
      if (etFm == null) {
        break missingId;
      }

      id = R.id.et_kcp_mtu;
      EditText etKcpMtu = ViewBindings.findChildViewById(rootView, id);
      if (etKcpMtu == null) {
        break missingId;
      }

      id = R.id.et_kcp_tti;
      EditText etKcpTti = ViewBindings.findChildViewById(rootView, id);
      if (etKcpTti == null) {
        break missingId;
      }

      id = R.id.et_path;
      EditText etPath = ViewBindings.findChildViewById(rootView, id);
      if (etPath == null) {
        break missingId;
      }

      id = R.id.et_request_host;
      EditText etRequestHost = ViewBindings.findChildViewById(rootView, id);
      if (etRequestHost == null) {
        break missingId;
      }

      id = R.id.l_kcp_setting;
      LinearLayout lKcpSetting = ViewBindings.findChildViewById(rootView, id);
      if (lKcpSetting == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.layout_fm;
      LinearLayout layoutFm = ViewBindings.findChildViewById(rootView, id);
      if (layoutFm == null) {
        break missingId;
      }

      id = R.id.sp_header_type;
      // Both Spinner ids are checked after all EditText and container ids, so a missing spinner is
      // reported only when every earlier lookup succeeded.
      Spinner spHeaderType = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderType == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type fixes the cast: this id is bound
      // as a TextView even though it shares the sp_ prefix with the two Spinner lookups.
      id = R.id.sp_header_type_title;
      TextView spHeaderTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (spHeaderTypeTitle == null) {
        break missingId;
      }

      id = R.id.sp_network;
      Spinner spNetwork = ViewBindings.findChildViewById(rootView, id);
      if (spNetwork == null) {
        break missingId;
      }

      id = R.id.tv_kcp_mtu;
      TextView tvKcpMtu = ViewBindings.findChildViewById(rootView, id);
      if (tvKcpMtu == null) {
        break missingId;
      }

      id = R.id.tv_kcp_tti;
      TextView tvKcpTti = ViewBindings.findChildViewById(rootView, id);
      if (tvKcpTti == null) {
        break missingId;
      }

      id = R.id.tv_path;
      TextView tvPath = ViewBindings.findChildViewById(rootView, id);
      if (tvPath == null) {
        break missingId;
      }

      id = R.id.tv_request_host;
      TextView tvRequestHost = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestHost == null) {
        break missingId;
      }

      // All sixteen locals are non-null here; the root cast throws ClassCastException if the bound
      // view is not a LinearLayout.
      return new LayoutTransportBinding((LinearLayout) rootView, etExtra, etFm, etKcpMtu, etKcpTti,
          etPath, etRequestHost, lKcpSetting, layoutExtra, layoutFm, spHeaderType,
          spHeaderTypeTitle, spNetwork, tvKcpMtu, tvKcpTti, tvPath, tvRequestHost);
    }
    // getResourceName converts the failing id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
