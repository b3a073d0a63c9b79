/*
 * Binds the header row layout item_telegram_proxy_header to five typed child views plus its
 * LinearLayout root. Both inflate overloads build the view tree and pass it to bind. bind looks
 * each child up by id in a fixed order and constructs the binding only once all five are found; on
 * the first miss it builds a message from that id's resource name.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ItemTelegramProxyHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSponsorJoin;

  @NonNull
  public final View dividerGroup;

  @NonNull
  public final ImageView imageGroupChevron;

  @NonNull
  public final TextView textGroupCount;

  @NonNull
  public final TextView textSponsorTitle;

  /**
   * Private, so every instance comes from bind after all five lookups returned non-null views.
   */
  private ItemTelegramProxyHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSponsorJoin, @NonNull View dividerGroup,
      @NonNull ImageView imageGroupChevron, @NonNull TextView textGroupCount,
      @NonNull TextView textSponsorTitle) {
    this.rootView = rootView;
    this.btnSponsorJoin = btnSponsorJoin;
    this.dividerGroup = dividerGroup;
    this.imageGroupChevron = imageGroupChevron;
    this.textGroupCount = textGroupCount;
    this.textSponsorTitle = textSponsorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelegramProxyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelegramProxyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the inflater derive layout params from parent
    // without attaching the view. The explicit addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_telegram_proxy_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelegramProxyHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the view that was
    // missing. For example, if btn_sponsor_join is found but divider_group is not, id is
    // R.id.divider_group and the last three lookups are skipped.
    missingId: {
      id = R.id.btn_sponsor_join;
      TextView btnSponsorJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnSponsorJoin == null) {
        break missingId;
      }

      id = R.id.divider_group;
      View dividerGroup = ViewBindings.findChildViewById(rootView, id);
      if (dividerGroup == null) {
        break missingId;
      }

      id = R.id.image_group_chevron;
      ImageView imageGroupChevron = ViewBindings.findChildViewById(rootView, id);
      if (imageGroupChevron == null) {
        break missingId;
      }

      id = R.id.text_group_count;
      TextView textGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (textGroupCount == null) {
        break missingId;
      }

      id = R.id.text_sponsor_title;
      TextView textSponsorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSponsorTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the bound root is a LinearLayout.
      return new ItemTelegramProxyHeaderBinding((LinearLayout) rootView, btnSponsorJoin,
          dividerGroup, imageGroupChevron, textGroupCount, textSponsorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
