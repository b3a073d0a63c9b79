/*
 * Binds a result row layout to typed references for its copy icon, rank icon, address, latency and
 * rank texts, with the row itself exposed as rowResult. Callers obtain an instance through one of
 * the inflate overloads, which create the layout and hand it to bind, or call bind on a view they
 * already hold. bind looks up each required child in a fixed order and stops at the first one it
 * cannot find.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ItemDnsScanResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView imgRankBolt;

  @NonNull
  public final View rowResult;

  @NonNull
  public final TextView txtIp;

  @NonNull
  public final TextView txtLatency;

  @NonNull
  public final TextView txtRank;

  /**
   * Private so that instances come only from bind, after every required child has been found; the
   * fields are final and never change after this.
   */
  private ItemDnsScanResultBinding(@NonNull View rootView, @NonNull ImageView btnCopy,
      @NonNull ImageView imgRankBolt, @NonNull View rowResult, @NonNull TextView txtIp,
      @NonNull TextView txtLatency, @NonNull TextView txtRank) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.imgRankBolt = imgRankBolt;
    this.rowResult = rowResult;
    this.txtIp = txtIp;
    this.txtLatency = txtLatency;
    this.txtRank = txtRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDnsScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDnsScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching is
    // always deferred to the explicit addView below. Passing true together with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_dns_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDnsScanResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below while id still holds
    // the identifier that was last tried, so the message names the missing view.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.imgRankBolt;
      ImageView imgRankBolt = ViewBindings.findChildViewById(rootView, id);
      if (imgRankBolt == null) {
        break missingId;
      }

      // No lookup here: the root view itself is the row, and findChildViewById only searches below
      // the root, so rowResult and rootView are the same object.
      View rowResult = rootView;

      id = R.id.txtIp;
      TextView txtIp = ViewBindings.findChildViewById(rootView, id);
      if (txtIp == null) {
        break missingId;
      }

      id = R.id.txtLatency;
      TextView txtLatency = ViewBindings.findChildViewById(rootView, id);
      if (txtLatency == null) {
        break missingId;
      }

      id = R.id.txtRank;
      TextView txtRank = ViewBindings.findChildViewById(rootView, id);
      if (txtRank == null) {
        break missingId;
      }

      return new ItemDnsScanResultBinding(rootView, btnCopy, imgRankBolt, rowResult, txtIp,
          txtLatency, txtRank);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message, and if a_2.r returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
