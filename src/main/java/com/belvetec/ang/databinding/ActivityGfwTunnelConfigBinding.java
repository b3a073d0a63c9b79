/*
 * Wraps the views of the activity_gfw_tunnel_config layout so callers reach a button, two edit
 * fields, two check boxes and an info text through fields instead of ID lookups. A binding comes
 * either from inflate, which inflates the layout and hands its root to bind, or from bind on a
 * root that already exists. bind resolves every view before the private constructor runs, so a
 * returned binding never holds a null field. The root must be a ConstraintLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

public final class ActivityGfwTunnelConfigBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; every public field below was found under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button EMSButton1;

  @NonNull
  public final EditText mahsaEMSRepo;

  @NonNull
  public final CheckBox mahsaEMSRepoCheckbox;

  @NonNull
  public final CheckBox manualEMSRepoCheckbox;

  @NonNull
  public final EditText manualEMSRepoEdittext;

  @NonNull
  public final TextView textViewInfo7;

  private ActivityGfwTunnelConfigBinding(@NonNull ConstraintLayout rootView, @NonNull Button EMSButton1,
      @NonNull EditText mahsaEMSRepo, @NonNull CheckBox mahsaEMSRepoCheckbox,
      @NonNull CheckBox manualEMSRepoCheckbox, @NonNull EditText manualEMSRepoEdittext,
      @NonNull TextView textViewInfo7) {
    this.rootView = rootView;
    this.EMSButton1 = EMSButton1;
    this.mahsaEMSRepo = mahsaEMSRepo;
    this.mahsaEMSRepoCheckbox = mahsaEMSRepoCheckbox;
    this.manualEMSRepoCheckbox = manualEMSRepoCheckbox;
    this.manualEMSRepoEdittext = manualEMSRepoEdittext;
    this.textViewInfo7 = textViewInfo7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGfwTunnelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no layout params to give the root, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGfwTunnelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true LayoutInflater returns the parent rather than
    // the new root, and bind needs the root; attaching is done by hand just below instead.
    View root = inflater.inflate(R.layout.activity_gfw_tunnel_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGfwTunnelConfigBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; lookups run in field order and stop at that view.
    missingId: {
      id = R.id.EMS_button1;
      Button EMSButton1 = ViewBindings.findChildViewById(rootView, id);
      if (EMSButton1 == null) {
        break missingId;
      }

      id = R.id.mahsa_EMS__repo;
      EditText mahsaEMSRepo = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView_info7;
      TextView textViewInfo7 = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo7 == null) {
        break missingId;
      }

      return new ActivityGfwTunnelConfigBinding((ConstraintLayout) rootView, EMSButton1,
          mahsaEMSRepo, mahsaEMSRepoCheckbox, manualEMSRepoCheckbox, manualEMSRepoEdittext,
          textViewInfo7);
    }
    // Example: if the layout lacks textView_info7 while the five earlier views exist, id is
    // R.id.textView_info7 and the message ends with a name of the form package:id/textView_info7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
