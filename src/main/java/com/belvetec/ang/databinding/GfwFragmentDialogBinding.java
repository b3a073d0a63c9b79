/*
 * Wraps one inflated gfw_fragment_dialog layout and exposes thirty-two of its child views as final
 * fields: two buttons, three check boxes, six edit texts, five switches and sixteen text views,
 * next to the ConstraintLayout root. Both inflate overloads produce the view hierarchy and pass it
 * to bind, the only code that calls the private constructor. bind looks up every child by id in
 * the same order as the fields are declared and builds the instance only when all thirty-two
 * lookups succeed. On the first miss it stops and builds a message from the resource name of that
 * id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * A view binding which allows type-safe access to views inside the layout's view hierarchy.
 */
public final class GfwFragmentDialogBinding implements ViewBinding {
  /**
   * Set from the cast root in bind and handed back by getRoot, so it is the view a caller adds to
   * a container or sets as dialog content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is bound from the view whose id is its name in the layout, with
   * underscores dropped and the following letter capitalized, so button_psiphon_setting8 fills
   * buttonPsiphonSetting8 and textView_1485 fills textView1485.
   */
  @NonNull
  public final Button buttonPsiphonSetting8;

  @NonNull
  public final Button buttonWarpSetting8;

  /**
   * The three check boxes are looked up right after the two buttons; renaming an id in the layout
   * means changing the matching R.id reference in bind too, or the build fails.
   */
  @NonNull
  public final CheckBox checkBoxAutoFragment;

  @NonNull
  public final CheckBox checkBoxFakehost;

  @NonNull
  public final CheckBox checkBoxMux;

  /**
   * The six edit texts hold whatever the user types; this class only keeps references and never
   * reads or checks their contents.
   */
  @NonNull
  public final EditText fakehostEdittext;

  @NonNull
  public final EditText fragmentBatchEdittext;

  @NonNull
  public final EditText fragmentIntervalEdittext;

  @NonNull
  public final EditText fragmentLengthEdittext;

  @NonNull
  public final EditText fragmentPacketEdittext;

  @NonNull
  public final EditText muxEdittext;

  /**
   * Five SwitchCompat views follow; their lookups in bind rely on the layout declaring these ids
   * on SwitchCompat views, because findChildViewById returns the found view cast to the declared
   * type.
   */
  @NonNull
  public final SwitchCompat switchFragment1;

  @NonNull
  public final SwitchCompat switchPsiphonAfter;

  @NonNull
  public final SwitchCompat switchPsiphonAlone;

  @NonNull
  public final SwitchCompat switchWarpAfter;

  @NonNull
  public final SwitchCompat switchWarpBefore;

  /**
   * Sixteen TextView fields follow; several share the same type and sit side by side in the
   * constructor, so their order matters more than their types.
   */
  @NonNull
  public final TextView textView1485;

  @NonNull
  public final TextView textView1487;

  @NonNull
  public final TextView textView1489;

  @NonNull
  public final TextView textView417;

  @NonNull
  public final TextView textView418;

  @NonNull
  public final TextView textView420;

  @NonNull
  public final TextView textView547;

  @NonNull
  public final TextView textView617;

  @NonNull
  public final TextView textView618;

  @NonNull
  public final TextView textView622;

  @NonNull
  public final TextView textView877;

  @NonNull
  public final TextView textView947;

  @NonNull
  public final TextView textViewExtraPing;

  @NonNull
  public final TextView textViewFragBatch;

  @NonNull
  public final TextView textViewNumChunk;

  @NonNull
  public final TextView textViewPacketType;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private GfwFragmentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPsiphonSetting8, @NonNull Button buttonWarpSetting8,
      @NonNull CheckBox checkBoxAutoFragment, @NonNull CheckBox checkBoxFakehost,
      @NonNull CheckBox checkBoxMux, @NonNull EditText fakehostEdittext,
      @NonNull EditText fragmentBatchEdittext, @NonNull EditText fragmentIntervalEdittext,
      @NonNull EditText fragmentLengthEdittext, @NonNull EditText fragmentPacketEdittext,
      @NonNull EditText muxEdittext, @NonNull SwitchCompat switchFragment1,
      @NonNull SwitchCompat switchPsiphonAfter, @NonNull SwitchCompat switchPsiphonAlone,
      @NonNull SwitchCompat switchWarpAfter, @NonNull SwitchCompat switchWarpBefore,
      @NonNull TextView textView1485, @NonNull TextView textView1487,
      @NonNull TextView textView1489, @NonNull TextView textView417, @NonNull TextView textView418,
      @NonNull TextView textView420, @NonNull TextView textView547, @NonNull TextView textView617,
      @NonNull TextView textView618, @NonNull TextView textView622, @NonNull TextView textView877,
      @NonNull TextView textView947, @NonNull TextView textViewExtraPing,
      @NonNull TextView textViewFragBatch, @NonNull TextView textViewNumChunk,
      @NonNull TextView textViewPacketType) {
    // Each parameter is stored in the field of the same name; the bind call below passes them by
    // position, so the argument order there must match this parameter list exactly.
    this.rootView = rootView;
    this.buttonPsiphonSetting8 = buttonPsiphonSetting8;
    this.buttonWarpSetting8 = buttonWarpSetting8;
    this.checkBoxAutoFragment = checkBoxAutoFragment;
    this.checkBoxFakehost = checkBoxFakehost;
    this.checkBoxMux = checkBoxMux;
    this.fakehostEdittext = fakehostEdittext;
    this.fragmentBatchEdittext = fragmentBatchEdittext;
    this.fragmentIntervalEdittext = fragmentIntervalEdittext;
    this.fragmentLengthEdittext = fragmentLengthEdittext;
    this.fragmentPacketEdittext = fragmentPacketEdittext;
    this.muxEdittext = muxEdittext;
    this.switchFragment1 = switchFragment1;
    this.switchPsiphonAfter = switchPsiphonAfter;
    this.switchPsiphonAlone = switchPsiphonAlone;
    this.switchWarpAfter = switchWarpAfter;
    this.switchWarpBefore = switchWarpBefore;
    this.textView1485 = textView1485;
    this.textView1487 = textView1487;
    this.textView1489 = textView1489;
    this.textView417 = textView417;
    this.textView418 = textView418;
    this.textView420 = textView420;
    this.textView547 = textView547;
    this.textView617 = textView617;
    this.textView618 = textView618;
    this.textView622 = textView622;
    this.textView877 = textView877;
    this.textView947 = textView947;
    this.textViewExtraPing = textViewExtraPing;
    this.textViewFragBatch = textViewFragBatch;
    this.textViewNumChunk = textViewNumChunk;
    this.textViewPacketType = textViewPacketType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers get the layout type
    // without casting.
    return rootView;
  }

  @NonNull
  public static GfwFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which the three-argument overload
    // handles without touching the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GfwFragmentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than the
    // parent; attaching is then done by addView only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gfw_fragment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child view surfaces here through bind, after the view has already been added to
    // the parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static GfwFragmentDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup returns null the break leaves id holding
    // that view's id for the message; for example, if all views up to fakehost_edittext exist and
    // fragment_batch_edittext is absent, the message names fragment_batch_edittext even if later
    // views are also absent.
    missingId: {
      // The two buttons come first, so a layout missing them is reported before any check box,
      // edit text or switch is searched for.
      id = R.id.button_psiphon_setting8;
      Button buttonPsiphonSetting8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonPsiphonSetting8 == null) {
        break missingId;
      }

      id = R.id.button_warp_setting8;
      Button buttonWarpSetting8 = ViewBindings.findChildViewById(rootView, id);
      if (buttonWarpSetting8 == null) {
        break missingId;
      }

      id = R.id.checkBox_auto_fragment;
      CheckBox checkBoxAutoFragment = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAutoFragment == null) {
        break missingId;
      }

      id = R.id.checkBox_fakehost;
      CheckBox checkBoxFakehost = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxFakehost == null) {
        break missingId;
      }

      id = R.id.checkBox_mux;
      CheckBox checkBoxMux = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxMux == null) {
        break missingId;
      }

      id = R.id.fakehost_edittext;
      EditText fakehostEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fakehostEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_batch_edittext;
      EditText fragmentBatchEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentBatchEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_interval_edittext;
      EditText fragmentIntervalEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentIntervalEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_length_edittext;
      EditText fragmentLengthEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLengthEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_packet_edittext;
      EditText fragmentPacketEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPacketEdittext == null) {
        break missingId;
      }

      id = R.id.mux_edittext;
      EditText muxEdittext = ViewBindings.findChildViewById(rootView, id);
      if (muxEdittext == null) {
        break missingId;
      }

      // Switch lookups begin here, after all six edit texts have been found.
      id = R.id.switch_fragment1;
      SwitchCompat switchFragment1 = ViewBindings.findChildViewById(rootView, id);
      if (switchFragment1 == null) {
        break missingId;
      }

      id = R.id.switch_psiphon_after;
      SwitchCompat switchPsiphonAfter = ViewBindings.findChildViewById(rootView, id);
      if (switchPsiphonAfter == null) {
        break missingId;
      }

      id = R.id.switch_psiphon_alone;
      SwitchCompat switchPsiphonAlone = ViewBindings.findChildViewById(rootView, id);
      if (switchPsiphonAlone == null) {
        break missingId;
      }

      id = R.id.switch_warp_after;
      SwitchCompat switchWarpAfter = ViewBindings.findChildViewById(rootView, id);
      if (switchWarpAfter == null) {
        break missingId;
      }

      id = R.id.switch_warp_before;
      SwitchCompat switchWarpBefore = ViewBindings.findChildViewById(rootView, id);
      if (switchWarpBefore == null) {
        break missingId;
      }

      // These three ids are written with an underscore before the digits, unlike textView417 and
      // the others below, and the R.id names must match the layout spelling exactly.
      id = R.id.textView_1485;
      TextView textView1485 = ViewBindings.findChildViewById(rootView, id);
      if (textView1485 == null) {
        break missingId;
      }

      id = R.id.textView_1487;
      TextView textView1487 = ViewBindings.findChildViewById(rootView, id);
      if (textView1487 == null) {
        break missingId;
      }

      id = R.id.textView_1489;
      TextView textView1489 = ViewBindings.findChildViewById(rootView, id);
      if (textView1489 == null) {
        break missingId;
      }

      id = R.id.textView417;
      TextView textView417 = ViewBindings.findChildViewById(rootView, id);
      if (textView417 == null) {
        break missingId;
      }

      id = R.id.textView418;
      TextView textView418 = ViewBindings.findChildViewById(rootView, id);
      if (textView418 == null) {
        break missingId;
      }

      id = R.id.textView420;
      TextView textView420 = ViewBindings.findChildViewById(rootView, id);
      if (textView420 == null) {
        break missingId;
      }

      id = R.id.textView547;
      TextView textView547 = ViewBindings.findChildViewById(rootView, id);
      if (textView547 == null) {
        break missingId;
      }

      id = R.id.textView617;
      TextView textView617 = ViewBindings.findChildViewById(rootView, id);
      if (textView617 == null) {
        break missingId;
      }

      id = R.id.textView618;
      TextView textView618 = ViewBindings.findChildViewById(rootView, id);
      if (textView618 == null) {
        break missingId;
      }

      id = R.id.textView622;
      TextView textView622 = ViewBindings.findChildViewById(rootView, id);
      if (textView622 == null) {
        break missingId;
      }

      id = R.id.textView877;
      TextView textView877 = ViewBindings.findChildViewById(rootView, id);
      if (textView877 == null) {
        break missingId;
      }

      id = R.id.textView947;
      TextView textView947 = ViewBindings.findChildViewById(rootView, id);
      if (textView947 == null) {
        break missingId;
      }

      // The last four lookups use descriptive ids; textView_packet_type is the final check before
      // the instance is built.
      id = R.id.textView_extra_ping;
      TextView textViewExtraPing = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraPing == null) {
        break missingId;
      }

      id = R.id.textView_frag_batch;
      TextView textViewFragBatch = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragBatch == null) {
        break missingId;
      }

      id = R.id.textView_num_chunk;
      TextView textViewNumChunk = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumChunk == null) {
        break missingId;
      }

      id = R.id.textView_packet_type;
      TextView textViewPacketType = ViewBindings.findChildViewById(rootView, id);
      if (textViewPacketType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; since sixteen
      // arguments are TextViews, swapping two of them would still compile but bind each field to
      // the wrong view.
      return new GfwFragmentDialogBinding((ConstraintLayout) rootView, buttonPsiphonSetting8,
          buttonWarpSetting8, checkBoxAutoFragment, checkBoxFakehost, checkBoxMux, fakehostEdittext,
          fragmentBatchEdittext, fragmentIntervalEdittext, fragmentLengthEdittext,
          fragmentPacketEdittext, muxEdittext, switchFragment1, switchPsiphonAfter,
          switchPsiphonAlone, switchWarpAfter, switchWarpBefore, textView1485, textView1487,
          textView1489, textView417, textView418, textView420, textView547, textView617,
          textView618, textView622, textView877, textView947, textViewExtraPing, textViewFragBatch,
          textViewNumChunk, textViewPacketType);
    }
    // Reached only by a break, so getResourceName receives an id the layout lacks, and the message
    // built from it is passed to a_2.r.
    a_2.r("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
