/*
 * Binds the gfw_mux_layout tree, a LinearLayout root holding one EditText, two nested
 * LinearLayouts and one Spinner, to typed fields. inflate builds the tree and delegates to bind.
 * bind looks up the four children by id in a fixed order and constructs the binding only once all
 * are found. If one is absent, its id is turned into a resource name and handed to a_2.r, and bind
 * returns null.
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

public final class GfwMuxLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMuxConcurrency;

  /**
   * gMux and lMuxConcurrency are separate children found by id, distinct from the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout gMux;

  @NonNull
  public final LinearLayout lMuxConcurrency;

  @NonNull
  public final Spinner spMuxArray;

  private GfwMuxLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etMuxConcurrency,
      @NonNull LinearLayout gMux, @NonNull LinearLayout lMuxConcurrency,
      @NonNull Spinner spMuxArray) {
    this.rootView = rootView;
    this.etMuxConcurrency = etMuxConcurrency;
    this.gMux = gMux;
    this.lMuxConcurrency = lMuxConcurrency;
    this.spMuxArray = spMuxArray;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller adds getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static GfwMuxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfwMuxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_mux_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwMuxLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the order et_mux_concurrency, g_mux, l_mux_concurrency, sp_mux_array. For
    // example, with both g_mux and sp_mux_array missing, the break happens at g_mux and only that
    // id is reported.
    missingId: {
      id = R.id.et_mux_concurrency;
      EditText etMuxConcurrency = ViewBindings.findChildViewById(rootView, id);
      if (etMuxConcurrency == null) {
        break missingId;
      }

      id = R.id.g_mux;
      LinearLayout gMux = ViewBindings.findChildViewById(rootView, id);
      if (gMux == null) {
        break missingId;
      }

      id = R.id.l_mux_concurrency;
      LinearLayout lMuxConcurrency = ViewBindings.findChildViewById(rootView, id);
      if (lMuxConcurrency == null) {
        break missingId;
      }

      id = R.id.sp_mux_array;
      Spinner spMuxArray = ViewBindings.findChildViewById(rootView, id);
      if (spMuxArray == null) {
        break missingId;
      }

      // Casts the root; a root of any other type throws ClassCastException.
      return new GfwMuxLayoutBinding((LinearLayout) rootView, etMuxConcurrency, gMux,
          lMuxConcurrency, spMuxArray);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
