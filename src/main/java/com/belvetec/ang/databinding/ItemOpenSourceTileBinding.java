/*
 * Wraps a tile layout whose only bound view is its LinearLayout root. Both inflate overloads build
 * the layout and pass it to bind, which performs no child lookups.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ItemOpenSourceTileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemOpenSourceTileBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenSourceTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenSourceTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_open_source_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenSourceTileBinding bind(@NonNull View rootView) {
    // The only check here is for a null root; with no child views to find, there is no missing-id
    // path.
    if (rootView == null) {
      a_2.r("rootView");
      return null;
    }

    // The cast throws ClassCastException when the given root is not a LinearLayout.
    return new ItemOpenSourceTileBinding((LinearLayout) rootView);
  }
}
