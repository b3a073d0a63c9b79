/*
 * Gives typed access to the views of the activity_server_skirk layout. Either inflate overload
 * builds that layout and hands the root to bind. bind looks up each required child by id in a
 * fixed order and creates the object through the private constructor only when every lookup
 * succeeds. Along with the EditTexts, the layout holds one Spinner, and its root must be a
 * ScrollView for the final cast.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * Instances come only from bind; the constructor is private and every field is final.
 */
public final class ActivityServerSkirkBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields come from the id spelled as their name in snake case, so etSkirkClientId
   * comes from R.id.et_skirk_client_id.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etSkirkClientId;

  @NonNull
  public final EditText etSkirkConfig;

  @NonNull
  public final Spinner spSkirkPermit;

  private ActivityServerSkirkBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etId, @NonNull EditText etPort, @NonNull EditText etRemarks,
      @NonNull EditText etSkirkClientId, @NonNull EditText etSkirkConfig,
      @NonNull Spinner spSkirkPermit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.etSkirkClientId = etSkirkClientId;
    this.etSkirkConfig = etSkirkConfig;
    this.spSkirkPermit = spSkirkPermit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerSkirkBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root receives no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerSkirkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while false defers attachment to the
    // check below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_skirk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerSkirkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // After a break out of this block, id names the first missing view; a complete layout returns
    // from inside the block instead.
    missingId: {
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

      id = R.id.et_skirk_client_id;
      EditText etSkirkClientId = ViewBindings.findChildViewById(rootView, id);
      if (etSkirkClientId == null) {
        break missingId;
      }

      id = R.id.et_skirk_config;
      EditText etSkirkConfig = ViewBindings.findChildViewById(rootView, id);
      if (etSkirkConfig == null) {
        break missingId;
      }

      // The Spinner comes last, so it is reported only when all the EditTexts were found.
      id = R.id.sp_skirk_permit;
      Spinner spSkirkPermit = ViewBindings.findChildViewById(rootView, id);
      if (spSkirkPermit == null) {
        break missingId;
      }

      // The root is cast after all children are found; a non-ScrollView root throws
      // ClassCastException here.
      return new ActivityServerSkirkBinding((ScrollView) rootView, etAddress, etId, etPort,
          etRemarks, etSkirkClientId, etSkirkConfig, spSkirkPermit);
    }
    // The missing id is turned into its resource name, added to a fixed prefix and handed to
    // a_2.r, and then null is returned.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
