/*
 * Binds the gfw_geo_download_layout tree, a LinearLayout root with one CheckBox and one EditText,
 * to typed fields. bind looks up the CheckBox first and then the EditText, and builds the binding
 * only when both exist. Otherwise it reports the first missing id through a_2.r and returns null.
 * The inflate methods create the tree and delegate to bind.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class GfwGeoDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox geoDlCheckbox;

  @NonNull
  public final EditText geoDlEdittext;

  private GfwGeoDownloadLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox geoDlCheckbox, @NonNull EditText geoDlEdittext) {
    this.rootView = rootView;
    this.geoDlCheckbox = geoDlCheckbox;
    this.geoDlEdittext = geoDlEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GfwGeoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. When attachToParent is true, the
   * root is added with addView afterwards, and bind is still given the root, not the parent.
   */
  @NonNull
  public static GfwGeoDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gfw_geo_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GfwGeoDownloadLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.geo_dl__checkbox;
      CheckBox geoDlCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (geoDlCheckbox == null) {
        break missingId;
      }

      id = R.id.geo_dl_edittext;
      EditText geoDlEdittext = ViewBindings.findChildViewById(rootView, id);
      if (geoDlEdittext == null) {
        break missingId;
      }

      // Both children are non-null here; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new GfwGeoDownloadLayoutBinding((LinearLayout) rootView, geoDlCheckbox,
          geoDlEdittext);
    }
    // id still holds the value from the failed lookup, so the message names exactly that resource.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
