/*
 * Binds a row layout with a LinearLayout root to its name and version texts. inflate creates the
 * layout from item_plugin_row and always ends in bind, which requires both text views to be
 * present before it builds the binding.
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

public final class ItemPluginRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPluginName;

  @NonNull
  public final TextView tvPluginVersion;

  private ItemPluginRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPluginName,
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
  public static ItemPluginRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPluginRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept separate from inflation: the view is inflated against the parent but
    // without being attached, then added only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_plugin_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPluginRowBinding bind(@NonNull View rootView) {
    int id;
    // tv_plugin_name is looked up first, then tv_plugin_version; a null from either breaks out
    // with id still holding that identifier for the message below.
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

      // Reached only when both lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new ItemPluginRowBinding((LinearLayout) rootView, tvPluginName, tvPluginVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
