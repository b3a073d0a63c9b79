/*
 * Binds the activity_tunnel_config layout, whose root must be a NestedScrollView, to typed fields:
 * seven views that bind requires and three containers it tolerates missing. Both inflate overloads
 * inflate the layout detached, optionally add it to the given parent, and delegate to bind; bind
 * can also be called on an existing tree. Required views are checked in declaration order and the
 * first missing one is reported by resource name, while the optional lookups never stop the
 * sequence.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityTunnelConfigBinding implements ViewBinding {
  /**
   * Exposed by getRoot as NestedScrollView; the cast in bind enforces that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button EMSButton1;

  /**
   * May be null, like buttonTelegram and snackbarContainer: bind does not require these ids, so
   * callers must check before attaching listeners or content.
   */
  @Nullable
  public final LinearLayout buttonContactUs;

  @Nullable
  public final LinearLayout buttonTelegram;

  @NonNull
  public final ProgressBar emsProgress;

  @NonNull
  public final TextView mahsaEMSRepo;

  @NonNull
  public final CheckBox mahsaEMSRepoCheckbox;

  @NonNull
  public final CheckBox manualEMSRepoCheckbox;

  @NonNull
  public final EditText manualEMSRepoEdittext;

  @Nullable
  public final FrameLayout snackbarContainer;

  @NonNull
  public final TextView textViewInfo7;

  private ActivityTunnelConfigBinding(@NonNull NestedScrollView rootView, @NonNull Button EMSButton1,
      @Nullable LinearLayout buttonContactUs, @Nullable LinearLayout buttonTelegram,
      @NonNull ProgressBar emsProgress, @NonNull TextView mahsaEMSRepo,
      @NonNull CheckBox mahsaEMSRepoCheckbox, @NonNull CheckBox manualEMSRepoCheckbox,
      @NonNull EditText manualEMSRepoEdittext, @Nullable FrameLayout snackbarContainer,
      @NonNull TextView textViewInfo7) {
    this.rootView = rootView;
    this.EMSButton1 = EMSButton1;
    this.buttonContactUs = buttonContactUs;
    this.buttonTelegram = buttonTelegram;
    this.emsProgress = emsProgress;
    this.mahsaEMSRepo = mahsaEMSRepo;
    this.mahsaEMSRepoCheckbox = mahsaEMSRepoCheckbox;
    this.manualEMSRepoCheckbox = manualEMSRepoCheckbox;
    this.manualEMSRepoEdittext = manualEMSRepoEdittext;
    this.snackbarContainer = snackbarContainer;
    this.textViewInfo7 = textViewInfo7;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTunnelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunnelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout root; when attaching, the inflater
    // would instead return the parent.
    View root = inflater.inflate(R.layout.activity_tunnel_config, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTunnelConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Stores the id before each required lookup so a break reports this exact view; EMS_button1
      // is checked first, so it is the one reported when it and other required views are all
      // missing.
      id = R.id.EMS_button1;
      Button EMSButton1 = ViewBindings.findChildViewById(rootView, id);
      if (EMSButton1 == null) {
        break missingId;
      }

      LinearLayout buttonContactUs = ViewBindings.findChildViewById(rootView, R.id.button_contact_us);

      LinearLayout buttonTelegram = ViewBindings.findChildViewById(rootView, R.id.button_telegram);

      id = R.id.ems_progress;
      ProgressBar emsProgress = ViewBindings.findChildViewById(rootView, id);
      if (emsProgress == null) {
        break missingId;
      }

      // On failure the reported name follows this id, mahsa_EMS__repo, which is spelled
      // differently from the field mahsaEMSRepo.
      id = R.id.mahsa_EMS__repo;
      TextView mahsaEMSRepo = ViewBindings.findChildViewById(rootView, id);
      if (mahsaEMSRepo == null) {
        break missingId;
      }

      id = R.id.mahsa_EMS_repo_checkbox;
      CheckBox mahsaEMSRepoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mahsaEMSRepoCheckbox == null) {
        break missingId;
      }

      id = R.id.manual_EMS_repo_checkbox;
      CheckBox manualEMSRepoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (manualEMSRepoCheckbox == null) {
        break missingId;
      }

      id = R.id.manual_EMS_repo_edittext;
      EditText manualEMSRepoEdittext = ViewBindings.findChildViewById(rootView, id);
      if (manualEMSRepoEdittext == null) {
        break missingId;
      }

      FrameLayout snackbarContainer = ViewBindings.findChildViewById(rootView, R.id.snackbar_container);

      id = R.id.textView_info7;
      TextView textViewInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo7 == null) {
        break missingId;
      }

      // Reached only when all seven required views were found; the three optional ones may still
      // be null here.
      return new ActivityTunnelConfigBinding((NestedScrollView) rootView, EMSButton1,
          buttonContactUs, buttonTelegram, emsProgress, mahsaEMSRepo, mahsaEMSRepoCheckbox,
          manualEMSRepoCheckbox, manualEMSRepoEdittext, snackbarContainer, textViewInfo7);
    }
    // Example: with EMS_button1 and ems_progress present but mahsa_EMS__repo absent, id holds
    // R.id.mahsa_EMS__repo and this yields a name of the form package:id/mahsa_EMS__repo for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
