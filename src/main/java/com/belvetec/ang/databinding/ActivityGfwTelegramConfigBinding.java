/*
 * Wraps the activity_gfw_telegram_config layout, giving typed fields for one button, two spinners
 * and four text views. Each inflate overload creates the view tree and delegates to bind. bind
 * looks up all seven children in a fixed order. It builds the binding only when every lookup
 * succeeds, and otherwise throws naming the first id that failed. getRoot returns the top
 * ConstraintLayout for display.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwTelegramConfigBinding implements ViewBinding {
  /**
   * Holds the root after bind casts it to ConstraintLayout; if the layout root is another class,
   * that cast throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTgConfig;

  @NonNull
  public final Spinner spinnerTg1;

  @NonNull
  public final Spinner spinnerTg2;

  @NonNull
  public final TextView textView2TgConfig;

  /**
   * textView47 and textView48 match the layout ids R.id.textView47 and R.id.textView48 exactly,
   * because bind finds them by those ids.
   */
  @NonNull
  public final TextView textView47;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textViewTgConfig;

  /**
   * Private, so bind is the only caller and passes only views that passed its null checks, keeping
   * all seven fields non-null.
   */
  private ActivityGfwTelegramConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTgConfig, @NonNull Spinner spinnerTg1, @NonNull Spinner spinnerTg2,
      @NonNull TextView textView2TgConfig, @NonNull TextView textView47,
      @NonNull TextView textView48, @NonNull TextView textViewTgConfig) {
    this.rootView = rootView;
    this.btnTgConfig = btnTgConfig;
    this.spinnerTg1 = spinnerTg1;
    this.spinnerTg2 = spinnerTg2;
    this.textView2TgConfig = textView2TgConfig;
    this.textView47 = textView47;
    this.textView48 = textView48;
    this.textViewTgConfig = textViewTgConfig;
  }

  @NonNull
  public static ActivityGfwTelegramConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwTelegramConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only gives layout params, and the manual
    // addView that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_gfw_telegram_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwTelegramConfigBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom and the first null one breaks out of this block with id still
    // set to it; if both spinner_tg2 and textView48 are absent, only spinner_tg2 is reported
    // because the search stops there.
    missingId: {
      id = R.id.btn_tg_config;
      Button btnTgConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnTgConfig == null) {
        break missingId;
      }

      id = R.id.spinner_tg1;
      Spinner spinnerTg1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTg1 == null) {
        break missingId;
      }

      id = R.id.spinner_tg2;
      Spinner spinnerTg2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTg2 == null) {
        break missingId;
      }

      id = R.id.textView_2_tg_config;
      TextView textView2TgConfig = ViewBindings.findChildViewById(rootView, id);
      if (textView2TgConfig == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView_tg_config;
      TextView textViewTgConfig = ViewBindings.findChildViewById(rootView, id);
      if (textViewTgConfig == null) {
        break missingId;
      }

      return new ActivityGfwTelegramConfigBinding((ConstraintLayout) rootView, btnTgConfig,
          spinnerTg1, spinnerTg2, textView2TgConfig, textView47, textView48, textViewTgConfig);
    }
    // Maps the failing int id back to its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
