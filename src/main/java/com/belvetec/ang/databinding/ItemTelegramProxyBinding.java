/*
 * Binds a proxy list item to its select checkbox, ping progress bar and name, ping and server
 * texts, plus five views that may be absent. The inflate overloads build item_telegram_proxy and
 * pass it to bind. bind checks only the five required views and stores whatever it finds for the
 * rest, so those fields may be null. Any code that uses the optional fields must check them first.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ItemTelegramProxyBinding implements ViewBinding {
  /**
   * Typed as View, not a concrete layout class, and bind passes it through without a cast, so any
   * root view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CheckBox checkboxProxySelect;

  /**
   * This field and the four after it are filled from lookups with no null check, so each may be
   * null when its id is absent from the inflated layout.
   */
  @Nullable
  public final View dividerProxyRow;

  @Nullable
  public final ImageView imageProxyCopy;

  @Nullable
  public final ImageView imageProxyIcon;

  @Nullable
  public final ImageView imageProxyTelegram;

  @Nullable
  public final LinearLayout layoutProxyCard;

  @NonNull
  public final ProgressBar progressProxyPing;

  @NonNull
  public final TextView textProxyName;

  @NonNull
  public final TextView textProxyPing;

  @NonNull
  public final TextView textProxyServer;

  private ItemTelegramProxyBinding(@NonNull View rootView, @NonNull CheckBox checkboxProxySelect,
      @Nullable View dividerProxyRow, @Nullable ImageView imageProxyCopy,
      @Nullable ImageView imageProxyIcon, @Nullable ImageView imageProxyTelegram,
      @Nullable LinearLayout layoutProxyCard, @NonNull ProgressBar progressProxyPing,
      @NonNull TextView textProxyName, @NonNull TextView textProxyPing,
      @NonNull TextView textProxyServer) {
    this.rootView = rootView;
    this.checkboxProxySelect = checkboxProxySelect;
    this.dividerProxyRow = dividerProxyRow;
    this.imageProxyCopy = imageProxyCopy;
    this.imageProxyIcon = imageProxyIcon;
    this.imageProxyTelegram = imageProxyTelegram;
    this.layoutProxyCard = layoutProxyCard;
    this.progressProxyPing = progressProxyPing;
    this.textProxyName = textProxyName;
    this.textProxyPing = textProxyPing;
    this.textProxyServer = textProxyServer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTelegramProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTelegramProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching happens in addView, which runs
    // only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_telegram_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTelegramProxyBinding bind(@NonNull View rootView) {
    int id;
    // Only the checkbox and the four views from progress_proxy_ping onward lead to the error path;
    // a missing view in between never breaks out.
    missingId: {
      id = R.id.checkbox_proxy_select;
      CheckBox checkboxProxySelect = ViewBindings.findChildViewById(rootView, id);
      if (checkboxProxySelect == null) {
        break missingId;
      }

      // The optional lookups still assign id, but since they never break, a later failure always
      // overwrites id with the required view that was missing.
      id = R.id.divider_proxy_row;
      View dividerProxyRow = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_proxy_copy;
      ImageView imageProxyCopy = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_proxy_icon;
      ImageView imageProxyIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.image_proxy_telegram;
      ImageView imageProxyTelegram = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_proxy_card;
      LinearLayout layoutProxyCard = ViewBindings.findChildViewById(rootView, id);

      // From here on each lookup is required again; for example, when text_proxy_ping is absent,
      // the block exits and text_proxy_server is never looked up.
      id = R.id.progress_proxy_ping;
      ProgressBar progressProxyPing = ViewBindings.findChildViewById(rootView, id);
      if (progressProxyPing == null) {
        break missingId;
      }

      id = R.id.text_proxy_name;
      TextView textProxyName = ViewBindings.findChildViewById(rootView, id);
      if (textProxyName == null) {
        break missingId;
      }

      id = R.id.text_proxy_ping;
      TextView textProxyPing = ViewBindings.findChildViewById(rootView, id);
      if (textProxyPing == null) {
        break missingId;
      }

      id = R.id.text_proxy_server;
      TextView textProxyServer = ViewBindings.findChildViewById(rootView, id);
      if (textProxyServer == null) {
        break missingId;
      }

      // Reached only when all five required views exist; any of the five optional arguments may be
      // null here.
      return new ItemTelegramProxyBinding(rootView, checkboxProxySelect, dividerProxyRow,
          imageProxyCopy, imageProxyIcon, imageProxyTelegram, layoutProxyCard, progressProxyPing,
          textProxyName, textProxyPing, textProxyServer);
    }
    // The id reported is always one of the required views, because only their lookups break out of
    // the block; if a_2.r returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
