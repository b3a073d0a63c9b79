/*
 * Gives typed access to the views of the activity_server_masterdns layout, so callers don't repeat
 * id lookups. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind finds each required child by id in a fixed order, and only when every lookup succeeds
 * does it call the private constructor, which stores the views in final fields. The layout's root
 * must be a ScrollView, because bind casts it, and getRoot returns that same root.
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
 * The constructor is private, so instances come only from bind, and each field is assigned once
 * there.
 */
public final class ActivityServerMasterdnsBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot is its only accessor, and the cast in bind is
   * what guarantees the type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is the child found under the id spelled as the field name in snake
   * case, so etMasterdnsMaxUploadMtu comes from R.id.et_masterdns_max_upload_mtu.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etMasterdnsDomains;

  @NonNull
  public final EditText etMasterdnsEncryptionKey;

  @NonNull
  public final EditText etMasterdnsMaxDownloadMtu;

  @NonNull
  public final EditText etMasterdnsMaxUploadMtu;

  @NonNull
  public final EditText etMasterdnsMinDownloadMtu;

  @NonNull
  public final EditText etMasterdnsMinUploadMtu;

  @NonNull
  public final EditText etMasterdnsResolvers;

  @NonNull
  public final EditText etPort;

  @NonNull
  public final EditText etRemarks;

  /**
   * The Spinner fields are looked up after every EditText, so when views are missing from both
   * groups, the error names the EditText.
   */
  @NonNull
  public final Spinner spMasterdnsEncryptionMethod;

  @NonNull
  public final Spinner spMasterdnsPermit;

  /**
   * Parameters follow the same order as the lookups in bind, which passes only non-null views.
   */
  private ActivityServerMasterdnsBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress,
      @NonNull EditText etId, @NonNull EditText etMasterdnsDomains,
      @NonNull EditText etMasterdnsEncryptionKey, @NonNull EditText etMasterdnsMaxDownloadMtu,
      @NonNull EditText etMasterdnsMaxUploadMtu, @NonNull EditText etMasterdnsMinDownloadMtu,
      @NonNull EditText etMasterdnsMinUploadMtu, @NonNull EditText etMasterdnsResolvers,
      @NonNull EditText etPort, @NonNull EditText etRemarks,
      @NonNull Spinner spMasterdnsEncryptionMethod, @NonNull Spinner spMasterdnsPermit) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.etId = etId;
    this.etMasterdnsDomains = etMasterdnsDomains;
    this.etMasterdnsEncryptionKey = etMasterdnsEncryptionKey;
    this.etMasterdnsMaxDownloadMtu = etMasterdnsMaxDownloadMtu;
    this.etMasterdnsMaxUploadMtu = etMasterdnsMaxUploadMtu;
    this.etMasterdnsMinDownloadMtu = etMasterdnsMinDownloadMtu;
    this.etMasterdnsMinUploadMtu = etMasterdnsMinUploadMtu;
    this.etMasterdnsResolvers = etMasterdnsResolvers;
    this.etPort = etPort;
    this.etRemarks = etRemarks;
    this.spMasterdnsEncryptionMethod = spMasterdnsEncryptionMethod;
    this.spMasterdnsPermit = spMasterdnsPermit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerMasterdnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root, and the root stays
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerMasterdnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; false keeps the root unattached
    // until the check below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_masterdns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned object wraps the same root either way.
    return bind(root);
  }

  @NonNull
  public static ActivityServerMasterdnsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the block with the id of the first missing view.
    int id;
    // A successful run leaves through the return inside the block; the code after the block is
    // reached only by a break, with id still holding the failed lookup.
    missingId: {
      id = R.id.et_address;
      // findChildViewById searches the views beneath rootView, not rootView itself. A view of
      // another class under this id throws ClassCastException on assignment instead of breaking
      // out.
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_masterdns_domains;
      EditText etMasterdnsDomains = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsDomains == null) {
        break missingId;
      }

      id = R.id.et_masterdns_encryption_key;
      EditText etMasterdnsEncryptionKey = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsEncryptionKey == null) {
        break missingId;
      }

      id = R.id.et_masterdns_max_download_mtu;
      EditText etMasterdnsMaxDownloadMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsMaxDownloadMtu == null) {
        break missingId;
      }

      id = R.id.et_masterdns_max_upload_mtu;
      EditText etMasterdnsMaxUploadMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsMaxUploadMtu == null) {
        break missingId;
      }

      id = R.id.et_masterdns_min_download_mtu;
      EditText etMasterdnsMinDownloadMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsMinDownloadMtu == null) {
        break missingId;
      }

      id = R.id.et_masterdns_min_upload_mtu;
      EditText etMasterdnsMinUploadMtu = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsMinUploadMtu == null) {
        break missingId;
      }

      id = R.id.et_masterdns_resolvers;
      EditText etMasterdnsResolvers = ViewBindings.findChildViewById(rootView, id);
      if (etMasterdnsResolvers == null) {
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

      id = R.id.sp_masterdns_encryption_method;
      Spinner spMasterdnsEncryptionMethod = ViewBindings.findChildViewById(rootView, id);
      if (spMasterdnsEncryptionMethod == null) {
        break missingId;
      }

      id = R.id.sp_masterdns_permit;
      Spinner spMasterdnsPermit = ViewBindings.findChildViewById(rootView, id);
      if (spMasterdnsPermit == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has passed, and a root that is not a
      // ScrollView throws ClassCastException here.
      return new ActivityServerMasterdnsBinding((ScrollView) rootView, etAddress, etId,
          etMasterdnsDomains, etMasterdnsEncryptionKey, etMasterdnsMaxDownloadMtu,
          etMasterdnsMaxUploadMtu, etMasterdnsMinDownloadMtu, etMasterdnsMinUploadMtu,
          etMasterdnsResolvers, etPort, etRemarks, spMasterdnsEncryptionMethod, spMasterdnsPermit);
    }
    // The numeric id becomes its full resource name, ending in id/et_port when the port field is
    // absent, for example. That name is appended to a fixed prefix and handed to a_2.r before null
    // is returned.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
