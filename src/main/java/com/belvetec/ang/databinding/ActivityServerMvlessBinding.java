/*
 * Gives typed access to the views of the activity_server_mvless layout. The inflate overloads
 * build that layout and pass the root to bind. bind resolves each required child in a fixed order
 * and builds the object only if none is missing. Apart from the EditTexts, the layout carries one
 * Spinner and one TextView, and its root must be a ScrollView.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * Created only through bind, because the constructor is private.
 */
public final class ActivityServerMvlessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields take their ids from their names in snake case, so tvAddressMvless comes
   * from R.id.tv_address_mvless.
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
  public final EditText etSecurity;

  @NonNull
  public final Spinner spFlow;

  @NonNull
  public final TextView tvAddressMvless;

  private ActivityServerMvlessBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etId, @NonNull EditText etPort, @NonNull EditText etRemarks,
      @NonNull EditText etSecurity, @NonNull Spinner spFlow, @NonNull TextView tvAddressMvless) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.etSecurity = etSecurity;
    this.spFlow = spFlow;
    this.tvAddressMvless = tvAddressMvless;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerMvlessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerMvlessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the next step, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_mvless, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerMvlessBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // The block ends either by returning the finished binding or by a break; after a break, id
    // holds the first lookup that came back null.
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

      id = R.id.et_security;
      EditText etSecurity = ViewBindings.findChildViewById(rootView, id);
      if (etSecurity == null) {
        break missingId;
      }

      id = R.id.sp_flow;
      Spinner spFlow = ViewBindings.findChildViewById(rootView, id);
      if (spFlow == null) {
        break missingId;
      }

      // The TextView is checked last, so it is reported only when every other view exists.
      id = R.id.tv_address_mvless;
      TextView tvAddressMvless = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressMvless == null) {
        break missingId;
      }

      // Casting the root happens only after all lookups pass; a root of another type throws
      // ClassCastException here.
      return new ActivityServerMvlessBinding((ScrollView) rootView, etAddress, etId, etPort,
          etRemarks, etSecurity, spFlow, tvAddressMvless);
    }
    // The id is turned into its resource name, prefixed with a fixed message and passed to a_2.r,
    // and null is returned afterwards.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
