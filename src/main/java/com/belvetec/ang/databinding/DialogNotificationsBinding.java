/*
 * Wraps the dialog_notifications layout, a LinearLayout root holding four SwitchCompat children.
 * Callers create it through inflate, which inflates detached, optionally adds the root to a parent
 * and then delegates to bind, or by calling bind on an existing root. bind checks the switches one
 * by one and returns a filled instance only when none is missing. On the first missing switch it
 * builds a message from that ID's resource name, passes it to a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class DialogNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchConfig;

  @NonNull
  public final SwitchCompat switchMahsa;

  @NonNull
  public final SwitchCompat switchNews;

  @NonNull
  public final SwitchCompat switchNg;

  private DialogNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat switchConfig, @NonNull SwitchCompat switchMahsa,
      @NonNull SwitchCompat switchNews, @NonNull SwitchCompat switchNg) {
    this.rootView = rootView;
    this.switchConfig = switchConfig;
    this.switchMahsa = switchMahsa;
    this.switchNews = switchNews;
    this.switchNg = switchNg;
  }

  @NonNull
  public static DialogNotificationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The switches are looked up in the order config, mahsa, news, ng, and a break stops at the
    // first gap. If switch_config and switch_mahsa exist but switch_news does not, id equals
    // R.id.switch_news when the message is built.
    missingId: {
      id = R.id.switch_config;
      SwitchCompat switchConfig = ViewBindings.findChildViewById(rootView, id);
      if (switchConfig == null) {
        break missingId;
      }

      id = R.id.switch_mahsa;
      SwitchCompat switchMahsa = ViewBindings.findChildViewById(rootView, id);
      if (switchMahsa == null) {
        break missingId;
      }

      id = R.id.switch_news;
      SwitchCompat switchNews = ViewBindings.findChildViewById(rootView, id);
      if (switchNews == null) {
        break missingId;
      }

      id = R.id.switch_ng;
      SwitchCompat switchNg = ViewBindings.findChildViewById(rootView, id);
      if (switchNg == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type throws ClassCastException
      // only once all four switches have been found.
      return new DialogNotificationsBinding((LinearLayout) rootView, switchConfig, switchMahsa,
          switchNews, switchNg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater is never asked to attach, the returned view is the layout root rather
    // than parent, and the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }
}
