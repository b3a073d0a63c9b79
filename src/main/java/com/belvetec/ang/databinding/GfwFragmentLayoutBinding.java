/*
 * Binds the views of the gfw_fragment_layout resource to typed fields so callers can use them
 * without doing their own lookups. The constructor is private, so an instance comes only from
 * inflate or bind. inflate builds the view tree and passes its root to bind, which finds each
 * required child by id and hands them all to the constructor. The LinearLayout root is exposed
 * both through getRoot and as lWholeFrag. If a required id is absent, bind passes its resource
 * name to a_2.r and returns null.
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

public final class GfwFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind stores the same object in lWholeFrag, so
   * the two fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each view field is final and set once by the constructor, and bind builds an instance only
   * after every lookup has returned non-null, so none is null on a returned binding.
   */
  @NonNull
  public final EditText etFakehostDomain;

  @NonNull
  public final EditText etFakehostPackets;

  @NonNull
  public final EditText etFragBatch;

  @NonNull
  public final EditText etFragInterval;

  @NonNull
  public final EditText etFragLength;

  @NonNull
  public final EditText etFragPackets;

  @NonNull
  public final EditText etGenericInterval;

  @NonNull
  public final EditText etGenericLength;

  @NonNull
  public final EditText etGenericPackets;

  @NonNull
  public final LinearLayout gFrag;

  @NonNull
  public final LinearLayout lGenericFrag;

  @NonNull
  public final LinearLayout lNontlsFrag;

  @NonNull
  public final LinearLayout lTlsFrag;

  /**
   * bind fills this by casting the root rather than by an id lookup, because
   * ViewBindings.findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final LinearLayout lWholeFrag;

  @NonNull
  public final Spinner spFragArray;

  private GfwFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etFakehostDomain, @NonNull EditText etFakehostPackets,
      @NonNull EditText etFragBatch, @NonNull EditText etFragInterval,
      @NonNull EditText etFragLength, @NonNull EditText etFragPackets,
      @NonNull EditText etGenericInterval, @NonNull EditText etGenericLength,
      @NonNull EditText etGenericPackets, @NonNull LinearLayout gFrag,
      @NonNull LinearLayout lGenericFrag, @NonNull LinearLayout lNontlsFrag,
      @NonNull LinearLayout lTlsFrag, @NonNull LinearLayout lWholeFrag,
      @NonNull Spinner spFragArray) {
    this.rootView = rootView;
    this.etFakehostDomain = etFakehostDomain;
    this.etFakehostPackets = etFakehostPackets;
    this.etFragBatch = etFragBatch;
    this.etFragInterval = etFragInterval;
    this.etFragLength = etFragLength;
    this.etFragPackets = etFragPackets;
    this.etGenericInterval = etGenericInterval;
    this.etGenericLength = etGenericLength;
    this.etGenericPackets = etGenericPackets;
    this.gFrag = gFrag;
    this.lGenericFrag = lGenericFrag;
    this.lNontlsFrag = lNontlsFrag;
    this.lTlsFrag = lTlsFrag;
    this.lWholeFrag = lWholeFrag;
    this.spFragArray = spFragArray;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and parent is used only to give the root fitting
   * layout params. Attaching afterwards with addView keeps the result as the inflated root, which
   * bind needs, instead of the parent that the inflater returns when it attaches.
   */
  @NonNull
  public static GfwFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fourteen children by id in a fixed order and then casts the root; the order decides
   * which id is reported when several are absent.
   */
  @NonNull
  public static GfwFragmentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed: if
      // et_frag_batch is missing, the first two lookups succeed, the third returns null, and the
      // message names et_frag_batch.
      id = R.id.et_fakehost_domain;
      EditText etFakehostDomain = ViewBindings.findChildViewById(rootView, id);
      if (etFakehostDomain == null) {
        break missingId;
      }

      id = R.id.et_fakehost_packets;
      EditText etFakehostPackets = ViewBindings.findChildViewById(rootView, id);
      if (etFakehostPackets == null) {
        break missingId;
      }

      id = R.id.et_frag_batch;
      EditText etFragBatch = ViewBindings.findChildViewById(rootView, id);
      if (etFragBatch == null) {
        break missingId;
      }

      id = R.id.et_frag_interval;
      EditText etFragInterval = ViewBindings.findChildViewById(rootView, id);
      if (etFragInterval == null) {
        break missingId;
      }

      id = R.id.et_frag_length;
      EditText etFragLength = ViewBindings.findChildViewById(rootView, id);
      if (etFragLength == null) {
        break missingId;
      }

      id = R.id.et_frag_packets;
      EditText etFragPackets = ViewBindings.findChildViewById(rootView, id);
      if (etFragPackets == null) {
        break missingId;
      }

      id = R.id.et_generic_interval;
      EditText etGenericInterval = ViewBindings.findChildViewById(rootView, id);
      if (etGenericInterval == null) {
        break missingId;
      }

      id = R.id.et_generic_length;
      EditText etGenericLength = ViewBindings.findChildViewById(rootView, id);
      if (etGenericLength == null) {
        break missingId;
      }

      id = R.id.et_generic_packets;
      EditText etGenericPackets = ViewBindings.findChildViewById(rootView, id);
      if (etGenericPackets == null) {
        break missingId;
      }

      id = R.id.g_frag;
      LinearLayout gFrag = ViewBindings.findChildViewById(rootView, id);
      if (gFrag == null) {
        break missingId;
      }

      id = R.id.l_generic_frag;
      LinearLayout lGenericFrag = ViewBindings.findChildViewById(rootView, id);
      if (lGenericFrag == null) {
        break missingId;
      }

      id = R.id.l_nontls_frag;
      LinearLayout lNontlsFrag = ViewBindings.findChildViewById(rootView, id);
      if (lNontlsFrag == null) {
        break missingId;
      }

      id = R.id.l_tls_frag;
      LinearLayout lTlsFrag = ViewBindings.findChildViewById(rootView, id);
      if (lTlsFrag == null) {
        break missingId;
      }

      LinearLayout lWholeFrag = (LinearLayout) rootView;

      id = R.id.sp_frag_array;
      Spinner spFragArray = ViewBindings.findChildViewById(rootView, id);
      if (spFragArray == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and for lWholeFrag; a root of any other type throws
      // ClassCastException.
      return new GfwFragmentLayoutBinding((LinearLayout) rootView, etFakehostDomain,
          etFakehostPackets, etFragBatch, etFragInterval, etFragLength, etFragPackets,
          etGenericInterval, etGenericLength, etGenericPackets, gFrag, lGenericFrag, lNontlsFrag,
          lTlsFrag, lWholeFrag, spFragArray);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
