/*
 * Binds the views of the activity_lan_info layout to typed fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the inflate overloads or pass
 * an already inflated root to bind. Both paths end in bind, which looks up each view by id and
 * builds the instance through the private constructor. Most views are required, and a missing one
 * stops binding with a message naming the first absent id. leftColumn, snackbarContainer and
 * tvLanHint are optional and may be null. The root must be a FrameLayout, because bind casts it to
 * that type.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.TextUtil;

/**
 * Each field is assigned once in the constructor, and only bind calls that constructor, so the
 * views held here are exactly the ones bind found.
 */
public final class ActivityLanInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDirectIp;

  @NonNull
  public final LinearLayout btnDns;

  @NonNull
  public final LinearLayout btnDnsOverVpn;

  @NonNull
  public final LinearLayout btnHttp;

  @NonNull
  public final LinearLayout btnHttpOverVpn;

  @NonNull
  public final LinearLayout btnIpApi;

  @NonNull
  public final LinearLayout btnIpApiOverVpn;

  @NonNull
  public final Button btnLanIp;

  @NonNull
  public final LinearLayout btnPing;

  @NonNull
  public final LinearLayout btnTcp;

  @NonNull
  public final Button btnVpnIp;

  @NonNull
  public final EditText editIpDomain;

  @NonNull
  public final EditText editPort;

  @NonNull
  public final LinearLayout infoContainer;

  /**
   * Null when the inflated layout has no view with this id, because bind does not treat its
   * absence as an error; callers must null-check it before use.
   */
  @Nullable
  public final LinearLayout leftColumn;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Same object as rootView: bind fills both from the root view cast to FrameLayout, so this is
   * the layout root itself rather than a child.
   */
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Optional like leftColumn, so it may be null on a layout without this id.
   */
  @Nullable
  public final FrameLayout snackbarContainer;

  @NonNull
  public final TextView tvFieldError;

  /**
   * Optional; null when the layout lacks it, so check before setting text.
   */
  @Nullable
  public final TextView tvLanHint;

  private ActivityLanInfoBinding(@NonNull FrameLayout rootView, @NonNull Button btnDirectIp,
      @NonNull LinearLayout btnDns, @NonNull LinearLayout btnDnsOverVpn,
      @NonNull LinearLayout btnHttp, @NonNull LinearLayout btnHttpOverVpn,
      @NonNull LinearLayout btnIpApi, @NonNull LinearLayout btnIpApiOverVpn,
      @NonNull Button btnLanIp, @NonNull LinearLayout btnPing, @NonNull LinearLayout btnTcp,
      @NonNull Button btnVpnIp, @NonNull EditText editIpDomain, @NonNull EditText editPort,
      @NonNull LinearLayout infoContainer, @Nullable LinearLayout leftColumn,
      @NonNull FrameLayout loadingOverlay, @NonNull ProgressBar progressLoading,
      @NonNull FrameLayout rootLayout, @Nullable FrameLayout snackbarContainer,
      @NonNull TextView tvFieldError, @Nullable TextView tvLanHint) {
    this.rootView = rootView;
    this.btnDirectIp = btnDirectIp;
    this.btnDns = btnDns;
    this.btnDnsOverVpn = btnDnsOverVpn;
    this.btnHttp = btnHttp;
    this.btnHttpOverVpn = btnHttpOverVpn;
    this.btnIpApi = btnIpApi;
    this.btnIpApiOverVpn = btnIpApiOverVpn;
    this.btnLanIp = btnLanIp;
    this.btnPing = btnPing;
    this.btnTcp = btnTcp;
    this.btnVpnIp = btnVpnIp;
    this.editIpDomain = editIpDomain;
    this.editPort = editPort;
    this.infoContainer = infoContainer;
    this.leftColumn = leftColumn;
    this.loadingOverlay = loadingOverlay;
    this.progressLoading = progressLoading;
    this.rootLayout = rootLayout;
    this.snackbarContainer = snackbarContainer;
    this.tvFieldError = tvFieldError;
    this.tvLanHint = tvLanHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // rather than the parent; parent still supplies layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.activity_lan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a failed required lookup the code below
    // the block can name exactly that view.
    int id;
    // Each failed required lookup breaks out of this labelled block; the block ends in a return,
    // so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.btnDirectIp;
      // findChildViewById searches the children of rootView for the id and yields null when none
      // matches.
      Button btnDirectIp = ViewBindings.findChildViewById(rootView, id);
      if (btnDirectIp == null) {
        break missingId;
      }

      id = R.id.btnDns;
      LinearLayout btnDns = ViewBindings.findChildViewById(rootView, id);
      if (btnDns == null) {
        break missingId;
      }

      id = R.id.btnDnsOverVpn;
      LinearLayout btnDnsOverVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnDnsOverVpn == null) {
        break missingId;
      }

      id = R.id.btnHttp;
      LinearLayout btnHttp = ViewBindings.findChildViewById(rootView, id);
      if (btnHttp == null) {
        break missingId;
      }

      id = R.id.btnHttpOverVpn;
      LinearLayout btnHttpOverVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnHttpOverVpn == null) {
        break missingId;
      }

      id = R.id.btnIpApi;
      LinearLayout btnIpApi = ViewBindings.findChildViewById(rootView, id);
      if (btnIpApi == null) {
        break missingId;
      }

      id = R.id.btnIpApiOverVpn;
      LinearLayout btnIpApiOverVpn = ViewBindings.findChildViewById(rootView, id);
      if (btnIpApiOverVpn == null) {
        break missingId;
      }

      id = R.id.btnLanIp;
      Button btnLanIp = ViewBindings.findChildViewById(rootView, id);
      if (btnLanIp == null) {
        break missingId;
      }

      id = R.id.btnPing;
      LinearLayout btnPing = ViewBindings.findChildViewById(rootView, id);
      if (btnPing == null) {
        break missingId;
      }

      id = R.id.btnTcp;
      LinearLayout btnTcp = ViewBindings.findChildViewById(rootView, id);
      if (btnTcp == null) {
        break missingId;
      }

      id = R.id.btnVpnIp;
      Button btnVpnIp = ViewBindings.findChildViewById(rootView, id);
      if (btnVpnIp == null) {
        break missingId;
      }

      id = R.id.editIpDomain;
      EditText editIpDomain = ViewBindings.findChildViewById(rootView, id);
      if (editIpDomain == null) {
        break missingId;
      }

      id = R.id.editPort;
      EditText editPort = ViewBindings.findChildViewById(rootView, id);
      if (editPort == null) {
        break missingId;
      }

      id = R.id.info_container;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      // No null check, so a layout without leftColumn still binds. For example, a layout that has
      // none of leftColumn, snackbarContainer and tvLanHint produces a binding with all three
      // fields null.
      id = R.id.leftColumn;
      LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The root itself fills rootLayout, so it is cast instead of looked up; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.snackbarContainer;
      FrameLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvFieldError;
      TextView tvFieldError = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldError == null) {
        break missingId;
      }

      id = R.id.tvLanHint;
      TextView tvLanHint = ViewBindings.findChildViewById(rootView, id);

      return new ActivityLanInfoBinding((FrameLayout) rootView, btnDirectIp, btnDns, btnDnsOverVpn,
          btnHttp, btnHttpOverVpn, btnIpApi, btnIpApiOverVpn, btnLanIp, btnPing, btnTcp, btnVpnIp,
          editIpDomain, editPort, infoContainer, leftColumn, loadingOverlay, progressLoading,
          rootLayout, snackbarContainer, tvFieldError, tvLanHint);
    }
    // Reached only after a break, with id still holding the failed lookup. For example, if btnDns
    // were absent, id is R.id.btnDns and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
