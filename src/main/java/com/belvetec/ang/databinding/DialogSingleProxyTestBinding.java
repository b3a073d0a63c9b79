/*
 * Holds typed references to the twelve child views of the dialog_single_proxy_test layout under a
 * LinearLayout root. Instances come from bind, called either directly on an existing root or from
 * the inflate overloads after they inflate the layout detached and optionally add it to a parent.
 * bind looks up every child by ID in one fixed sequence and calls the constructor only when all
 * twelve exist. If any lookup fails, bind stops at the first missing ID, passes a message with its
 * resource name to a_2.r and returns null. The constructor and the call in bind must list the
 * views in the same order.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogSingleProxyTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDialogClose;

  @NonNull
  public final LinearLayout btnDialogPaste;

  @NonNull
  public final LinearLayout btnDialogRealDelay;

  @NonNull
  public final LinearLayout btnDialogTestPing;

  @NonNull
  public final EditText editProxyLink;

  @NonNull
  public final LinearLayout layoutDialogInput;

  @NonNull
  public final LinearLayout layoutDialogInputError;

  @NonNull
  public final LinearLayout layoutDialogResult;

  @NonNull
  public final ProgressBar progressDialogTest;

  @NonNull
  public final TextView textDialogInputError;

  @NonNull
  public final TextView textDialogResult;

  @NonNull
  public final TextView textDialogResultError;

  /**
   * Arguments are positional, and five of them are LinearLayout and three are TextView. A swapped
   * pair of the same type would still compile, so any change here must keep this order matched
   * with the call at the end of bind.
   */
  private DialogSingleProxyTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnDialogClose, @NonNull LinearLayout btnDialogPaste,
      @NonNull LinearLayout btnDialogRealDelay, @NonNull LinearLayout btnDialogTestPing,
      @NonNull EditText editProxyLink, @NonNull LinearLayout layoutDialogInput,
      @NonNull LinearLayout layoutDialogInputError, @NonNull LinearLayout layoutDialogResult,
      @NonNull ProgressBar progressDialogTest, @NonNull TextView textDialogInputError,
      @NonNull TextView textDialogResult, @NonNull TextView textDialogResultError) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnDialogPaste = btnDialogPaste;
    this.btnDialogRealDelay = btnDialogRealDelay;
    this.btnDialogTestPing = btnDialogTestPing;
    this.editProxyLink = editProxyLink;
    this.layoutDialogInput = layoutDialogInput;
    this.layoutDialogInputError = layoutDialogInputError;
    this.layoutDialogResult = layoutDialogResult;
    this.progressDialogTest = progressDialogTest;
    this.textDialogInputError = textDialogInputError;
    this.textDialogResult = textDialogResult;
    this.textDialogResultError = textDialogResultError;
  }

  @NonNull
  public static DialogSingleProxyTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that, after a break, it names exactly the view that
    // was not found. No later lookup runs once one fails.
    missingId: {
      id = R.id.btn_dialog_close;
      ImageView btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog_paste;
      LinearLayout btnDialogPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPaste == null) {
        break missingId;
      }

      id = R.id.btn_dialog_real_delay;
      LinearLayout btnDialogRealDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRealDelay == null) {
        break missingId;
      }

      id = R.id.btn_dialog_test_ping;
      LinearLayout btnDialogTestPing = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogTestPing == null) {
        break missingId;
      }

      id = R.id.edit_proxy_link;
      // The lookup result is cast to EditText at this assignment, so the view with this ID must be
      // an EditText or subclass, otherwise ClassCastException is thrown here.
      EditText editProxyLink = ViewBindings.findChildViewById(rootView, id);
      if (editProxyLink == null) {
        break missingId;
      }

      id = R.id.layout_dialog_input;
      LinearLayout layoutDialogInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogInput == null) {
        break missingId;
      }

      id = R.id.layout_dialog_input_error;
      LinearLayout layoutDialogInputError = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogInputError == null) {
        break missingId;
      }

      id = R.id.layout_dialog_result;
      LinearLayout layoutDialogResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogResult == null) {
        break missingId;
      }

      id = R.id.progress_dialog_test;
      ProgressBar progressDialogTest = ViewBindings.findChildViewById(rootView, id);
      if (progressDialogTest == null) {
        break missingId;
      }

      id = R.id.text_dialog_input_error;
      TextView textDialogInputError = ViewBindings.findChildViewById(rootView, id);
      if (textDialogInputError == null) {
        break missingId;
      }

      id = R.id.text_dialog_result;
      TextView textDialogResult = ViewBindings.findChildViewById(rootView, id);
      if (textDialogResult == null) {
        break missingId;
      }

      // The last lookup. For example, if the first eleven views are found and this one is missing,
      // the block exits with id equal to R.id.text_dialog_result_error, and that name goes into
      // the message.
      id = R.id.text_dialog_result_error;
      TextView textDialogResultError = ViewBindings.findChildViewById(rootView, id);
      if (textDialogResultError == null) {
        break missingId;
      }

      // The root is cast only after all twelve children are found, so a missing child is reported
      // before a non-LinearLayout root would throw ClassCastException.
      return new DialogSingleProxyTestBinding((LinearLayout) rootView, btnDialogClose,
          btnDialogPaste, btnDialogRealDelay, btnDialogTestPing, editProxyLink,
          layoutDialogInput, layoutDialogInputError, layoutDialogResult, progressDialogTest,
          textDialogInputError, textDialogResult, textDialogResultError);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable without looking up the number.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static DialogSingleProxyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while returning the inflated root itself, not
    // parent. bind needs that root to find the children.
    View root = inflater.inflate(R.layout.dialog_single_proxy_test, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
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
  public static DialogSingleProxyTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the caller must place the returned root somewhere, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }
}
