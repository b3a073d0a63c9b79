/*
 * Binds a tile layout with a LinearLayout root to name and version texts, looked up by the same
 * two ids as the row binding but inflated from item_plugin_tile. The inflate overloads create the
 * view and call bind, which builds the binding only when both children exist.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ItemPluginTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPluginName;

  @NonNull
  public final TextView tvPluginVersion;

  private ItemPluginTileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPluginName,
      @NonNull TextView tvPluginVersion) {
    this.rootView = rootView;
    this.tvPluginName = tvPluginName;
    this.tvPluginVersion = tvPluginVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPluginTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; addView below does the attaching, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_plugin_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginTileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first so that a break leaves the missing identifier available to
    // getResourceName below.
    missingId: {
      id = R.id.tv_plugin_name;
      TextView tvPluginName = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginName == null) {
        break missingId;
      }

      id = R.id.tv_plugin_version;
      TextView tvPluginVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvPluginVersion == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root is any other kind of
      // view.
      return new ItemPluginTileBinding((LinearLayout) rootView, tvPluginName, tvPluginVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
