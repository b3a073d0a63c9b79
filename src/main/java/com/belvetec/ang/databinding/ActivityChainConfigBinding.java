/*
 * Gives typed access to the views of the chain-config layout. `inflate` builds the view tree,
 * `bind` looks up each required child by ID and hands them all to the private constructor, and
 * `getRoot` returns the outer `LinearLayout`. Instances come only from `bind`, so each field is
 * set once there and never reassigned. Four buttons, a scroll container and three text fields are
 * required; if one is absent, `bind` reports the first missing view in lookup order instead of
 * building an instance.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.TextUtil;

public final class ActivityChainConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnChainClearConfigs;

  @NonNull
  public final Button btnChainClearResult;

  @NonNull
  public final Button btnChainCopy;

  @NonNull
  public final Button btnChainGenerate;

  @NonNull
  public final NestedScrollView chainScroll;

  @NonNull
  public final EditText etChainConfig1;

  @NonNull
  public final EditText etChainConfig2;

  @NonNull
  public final EditText etChainResult;

  /**
   * Private so that an instance exists only after every lookup in `bind` has succeeded.
   */
  private ActivityChainConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnChainClearConfigs, @NonNull Button btnChainClearResult,
      @NonNull Button btnChainCopy, @NonNull Button btnChainGenerate,
      @NonNull NestedScrollView chainScroll, @NonNull EditText etChainConfig1,
      @NonNull EditText etChainConfig2, @NonNull EditText etChainResult) {
    this.rootView = rootView;
    this.btnChainClearConfigs = btnChainClearConfigs;
    this.btnChainClearResult = btnChainClearResult;
    this.btnChainCopy = btnChainCopy;
    this.btnChainGenerate = btnChainGenerate;
    this.chainScroll = chainScroll;
    this.etChainConfig1 = etChainConfig1;
    this.etChainConfig2 = etChainConfig2;
    this.etChainResult = etChainResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of the parent,
    // which `bind` needs for its lookups and its `LinearLayout` cast; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_chain_config, parent, false);
    if (attachToParent) {
      // `parent` must be non-null whenever `attachToParent` is true, or this call throws
      // `NullPointerException`.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainConfigBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; on a miss, id holds the missing view's ID.
    int id;
    // A break skips the return at the end of this block, so the error path runs only on a miss;
    // the lookup order decides which view is reported when several are absent.
    missingId: {
      id = R.id.btn_chain_clear_configs;
      Button btnChainClearConfigs = ViewBindings.findChildViewById(rootView, id);
      if (btnChainClearConfigs == null) {
        break missingId;
      }

      id = R.id.btn_chain_clear_result;
      Button btnChainClearResult = ViewBindings.findChildViewById(rootView, id);
      if (btnChainClearResult == null) {
        break missingId;
      }

      id = R.id.btn_chain_copy;
      Button btnChainCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnChainCopy == null) {
        break missingId;
      }

      id = R.id.btn_chain_generate;
      Button btnChainGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnChainGenerate == null) {
        break missingId;
      }

      id = R.id.chain_scroll;
      NestedScrollView chainScroll = ViewBindings.findChildViewById(rootView, id);
      if (chainScroll == null) {
        break missingId;
      }

      id = R.id.et_chain_config1;
      EditText etChainConfig1 = ViewBindings.findChildViewById(rootView, id);
      if (etChainConfig1 == null) {
        break missingId;
      }

      id = R.id.et_chain_config2;
      EditText etChainConfig2 = ViewBindings.findChildViewById(rootView, id);
      if (etChainConfig2 == null) {
        break missingId;
      }

      id = R.id.et_chain_result;
      EditText etChainResult = ViewBindings.findChildViewById(rootView, id);
      if (etChainResult == null) {
        break missingId;
      }

      // Throws `ClassCastException` if the root passed to `bind` is not a `LinearLayout`.
      return new ActivityChainConfigBinding((LinearLayout) rootView, btnChainClearConfigs,
          btnChainClearResult, btnChainCopy, btnChainGenerate, chainScroll, etChainConfig1,
          etChainConfig2, etChainResult);
    }
    // Turns the numeric ID into its full resource name, of the form package:id/entry, for example
    // ending in id/btn_chain_copy, so the message names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
