/*
 * Binds layout_tls_hysteria2, exposing three EditTexts, two Spinners and four LinearLayout
 * containers found under a LinearLayout root. inflate creates the tree and passes it to bind,
 * which searches nine ids in a fixed order. The binding is built only when every id resolves;
 * otherwise the first unresolved id's resource name goes into a message for a_2.r.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class LayoutTlsHysteria2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etEchConfigList;

  @NonNull
  public final EditText etPinsha256;

  @NonNull
  public final EditText etSni;

  /**
   * l1, l2 and l5 are stored as found under ids R.id.l1, R.id.l2 and R.id.l5; nothing in this
   * class reads or changes them after construction.
   */
  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l5;

  @NonNull
  public final LinearLayout lEch;

  /**
   * spAllowInsecure and spStreamSecurity are bound as Spinner, so the layout must declare those
   * ids on Spinner views or the assignment from the generic lookup throws ClassCastException.
   */
  @NonNull
  public final Spinner spAllowInsecure;

  @NonNull
  public final Spinner spStreamSecurity;

  private LayoutTlsHysteria2Binding(@NonNull LinearLayout rootView,
      @NonNull EditText etEchConfigList, @NonNull EditText etPinsha256, @NonNull EditText etSni,
      @NonNull LinearLayout l1, @NonNull LinearLayout l2, @NonNull LinearLayout l5,
      @NonNull LinearLayout lEch, @NonNull Spinner spAllowInsecure,
      @NonNull Spinner spStreamSecurity) {
    this.rootView = rootView;
    this.etEchConfigList = etEchConfigList;
    this.etPinsha256 = etPinsha256;
    this.etSni = etSni;
    this.l1 = l1;
    this.l2 = l2;
    this.l5 = l5;
    this.lEch = lEch;
    this.spAllowInsecure = spAllowInsecure;
    this.spStreamSecurity = spStreamSecurity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTlsHysteria2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTlsHysteria2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false borrows parent's layout params without attaching; addView
    // then attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tls_hysteria2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTlsHysteria2Binding bind(@NonNull View rootView) {
    int id;
    // The order of the nine lookups decides which id is reported when several are absent. With
    // both et_sni and l_ech missing, the check for et_sni breaks first and id stays R.id.et_sni.
    missingId: {
      id = R.id.et_echConfigList;
      EditText etEchConfigList = ViewBindings.findChildViewById(rootView, id);
      if (etEchConfigList == null) {
        break missingId;
      }

      id = R.id.et_pinsha256;
      EditText etPinsha256 = ViewBindings.findChildViewById(rootView, id);
      if (etPinsha256 == null) {
        break missingId;
      }

      id = R.id.et_sni;
      EditText etSni = ViewBindings.findChildViewById(rootView, id);
      if (etSni == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l5;
      LinearLayout l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.l_ech;
      LinearLayout lEch = ViewBindings.findChildViewById(rootView, id);
      if (lEch == null) {
        break missingId;
      }

      id = R.id.sp_allow_insecure;
      Spinner spAllowInsecure = ViewBindings.findChildViewById(rootView, id);
      if (spAllowInsecure == null) {
        break missingId;
      }

      id = R.id.sp_stream_security;
      Spinner spStreamSecurity = ViewBindings.findChildViewById(rootView, id);
      if (spStreamSecurity == null) {
        break missingId;
      }

      // Reached only after nine non-null results; the cast makes a non-LinearLayout root throw
      // ClassCastException.
      return new LayoutTlsHysteria2Binding((LinearLayout) rootView, etEchConfigList, etPinsha256,
          etSni, l1, l2, l5, lEch, spAllowInsecure, spStreamSecurity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
