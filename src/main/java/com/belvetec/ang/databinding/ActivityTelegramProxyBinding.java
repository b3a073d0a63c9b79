/*
 * Collects the views of the activity_telegram_proxy layout into one object: seventeen views that
 * must exist, five that may be absent, and an included error-state section wrapped in its own
 * LayoutErrorStateBinding. Instances come only from bind, which the two inflate overloads call
 * after inflating the layout and which can also run on an existing view tree. bind walks the ids
 * in a fixed order, skips the required check for the optional ones, and stops at the first missing
 * required view to report its resource name. The root is kept as a plain View, so no root type is
 * enforced.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityTelegramProxyBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts a root of any type and getRoot hands it back without a cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as View, so callers get only View methods such as click listeners and visibility; the
   * same holds for btnRealDelay, btnSingleTest, btnSortPing, btnTestPing and dotHeaderSummary.
   */
  @NonNull
  public final View btnClearResults;

  @NonNull
  public final Button btnCopySelected;

  @NonNull
  public final View btnRealDelay;

  /**
   * May be null because bind looks it up without recording its id or breaking; callers must
   * null-check it, as with layoutContent, layoutHeaderTools, listContainer and progressCheckProxy.
   */
  @Nullable
  public final LinearLayout btnRefreshProxies;

  @NonNull
  public final View btnSingleTest;

  @NonNull
  public final View btnSortPing;

  @NonNull
  public final View btnTestPing;

  @NonNull
  public final View dotHeaderSummary;

  @Nullable
  public final LinearLayout layoutContent;

  /**
   * Not a view but the binding built by passing the view found under layout_error to
   * LayoutErrorStateBinding.bind; the included section's views are reached through it.
   */
  @NonNull
  public final LayoutErrorStateBinding layoutError;

  @Nullable
  public final LinearLayout layoutHeaderTools;

  @NonNull
  public final LinearLayout layoutListEmpty;

  @NonNull
  public final FrameLayout layoutListLoading;

  @Nullable
  public final FrameLayout listContainer;

  @Nullable
  public final ProgressBar progressCheckProxy;

  @NonNull
  public final ProgressBar progressRealDelay;

  @NonNull
  public final ProgressBar progressTestPing;

  @NonNull
  public final RecyclerView recyclerProxies;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView textHeaderSummary;

  @NonNull
  public final TextView textHeaderUpdated;

  @NonNull
  public final TextView textSortLabel;

  /**
   * Takes the already-built LayoutErrorStateBinding rather than the raw view, so the included
   * section is bound only once, inside bind.
   */
  private ActivityTelegramProxyBinding(@NonNull View rootView, @NonNull View btnClearResults,
      @NonNull Button btnCopySelected, @NonNull View btnRealDelay,
      @Nullable LinearLayout btnRefreshProxies, @NonNull View btnSingleTest,
      @NonNull View btnSortPing, @NonNull View btnTestPing, @NonNull View dotHeaderSummary,
      @Nullable LinearLayout layoutContent, @NonNull LayoutErrorStateBinding layoutError,
      @Nullable LinearLayout layoutHeaderTools, @NonNull LinearLayout layoutListEmpty,
      @NonNull FrameLayout layoutListLoading, @Nullable FrameLayout listContainer,
      @Nullable ProgressBar progressCheckProxy, @NonNull ProgressBar progressRealDelay,
      @NonNull ProgressBar progressTestPing, @NonNull RecyclerView recyclerProxies,
      @NonNull LinearLayout statusLayout, @NonNull TextView textHeaderSummary,
      @NonNull TextView textHeaderUpdated, @NonNull TextView textSortLabel) {
    this.rootView = rootView;
    this.btnClearResults = btnClearResults;
    this.btnCopySelected = btnCopySelected;
    this.btnRealDelay = btnRealDelay;
    this.btnRefreshProxies = btnRefreshProxies;
    this.btnSingleTest = btnSingleTest;
    this.btnSortPing = btnSortPing;
    this.btnTestPing = btnTestPing;
    this.dotHeaderSummary = dotHeaderSummary;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutHeaderTools = layoutHeaderTools;
    this.layoutListEmpty = layoutListEmpty;
    this.layoutListLoading = layoutListLoading;
    this.listContainer = listContainer;
    this.progressCheckProxy = progressCheckProxy;
    this.progressRealDelay = progressRealDelay;
    this.progressTestPing = progressTestPing;
    this.recyclerProxies = recyclerProxies;
    this.statusLayout = statusLayout;
    this.textHeaderSummary = textHeaderSummary;
    this.textHeaderUpdated = textHeaderUpdated;
    this.textSortLabel = textSortLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelegramProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelegramProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand afterwards, so bind receives the layout's own root
    // rather than the parent the inflater returns when attaching.
    View root = inflater.inflate(R.layout.activity_telegram_proxy, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView; the
    // one-argument overload passes false and so never reaches it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is passed to the constructor uncast, so any view type that contains the required ids
   * is accepted.
   */
  @NonNull
  public static ActivityTelegramProxyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each required step stores its id before the lookup, so a break leaves id naming that view;
      // the first missing view in this order is the one reported.
      id = R.id.btn_clear_results;
      View btnClearResults = ViewBindings.findChildViewById(rootView, id);
      if (btnClearResults == null) {
        break missingId;
      }

      id = R.id.btn_copy_selected;
      Button btnCopySelected = ViewBindings.findChildViewById(rootView, id);
      if (btnCopySelected == null) {
        break missingId;
      }

      id = R.id.btn_real_delay;
      View btnRealDelay = ViewBindings.findChildViewById(rootView, id);
      if (btnRealDelay == null) {
        break missingId;
      }

      // Optional lookup: the id is passed inline and id is left unchanged, so a missing
      // btn_refresh_proxies yields a null field instead of a failure, and later required steps
      // still set their own id.
      LinearLayout btnRefreshProxies = ViewBindings.findChildViewById(rootView, R.id.btn_refresh_proxies);

      id = R.id.btn_single_test;
      View btnSingleTest = ViewBindings.findChildViewById(rootView, id);
      if (btnSingleTest == null) {
        break missingId;
      }

      id = R.id.btn_sort_ping;
      View btnSortPing = ViewBindings.findChildViewById(rootView, id);
      if (btnSortPing == null) {
        break missingId;
      }

      id = R.id.btn_test_ping;
      View btnTestPing = ViewBindings.findChildViewById(rootView, id);
      if (btnTestPing == null) {
        break missingId;
      }

      id = R.id.dot_header_summary;
      View dotHeaderSummary = ViewBindings.findChildViewById(rootView, id);
      if (dotHeaderSummary == null) {
        break missingId;
      }

      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, R.id.layout_content);

      // The included section is first checked as a plain view, so a missing layout_error reports
      // its own id here before any nested binding is attempted.
      id = R.id.layout_error;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so the nested binding is created before the remaining
      // outer views are looked up, even if one of them then turns out to be missing.
      LayoutErrorStateBinding binding_layoutError = LayoutErrorStateBinding.bind(layoutError);

      LinearLayout layoutHeaderTools = ViewBindings.findChildViewById(rootView, R.id.layout_header_tools);

      id = R.id.layout_list_empty;
      LinearLayout layoutListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutListEmpty == null) {
        break missingId;
      }

      id = R.id.layout_list_loading;
      FrameLayout layoutListLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutListLoading == null) {
        break missingId;
      }

      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.list_container);

      ProgressBar progressCheckProxy = ViewBindings.findChildViewById(rootView, R.id.progress_check_proxy);

      id = R.id.progress_real_delay;
      ProgressBar progressRealDelay = ViewBindings.findChildViewById(rootView, id);
      if (progressRealDelay == null) {
        break missingId;
      }

      id = R.id.progress_test_ping;
      ProgressBar progressTestPing = ViewBindings.findChildViewById(rootView, id);
      if (progressTestPing == null) {
        break missingId;
      }

      id = R.id.recycler_proxies;
      RecyclerView recyclerProxies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProxies == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.text_header_summary;
      TextView textHeaderSummary = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderSummary == null) {
        break missingId;
      }

      id = R.id.text_header_updated;
      TextView textHeaderUpdated = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderUpdated == null) {
        break missingId;
      }

      id = R.id.text_sort_label;
      TextView textSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSortLabel == null) {
        break missingId;
      }

      // Reached only after all seventeen required lookups succeeded; the five optional values are
      // passed through as found, possibly null.
      return new ActivityTelegramProxyBinding(rootView, btnClearResults, btnCopySelected,
          btnRealDelay, btnRefreshProxies, btnSingleTest, btnSortPing, btnTestPing,
          dotHeaderSummary, layoutContent, binding_layoutError, layoutHeaderTools, layoutListEmpty,
          layoutListLoading, listContainer, progressCheckProxy, progressRealDelay, progressTestPing,
          recyclerProxies, statusLayout, textHeaderSummary, textHeaderUpdated, textSortLabel);
    }
    // For example, if btn_clear_results and btn_copy_selected are found but btn_real_delay is
    // absent, id is R.id.btn_real_delay and the message ends with a name of the form
    // package:id/btn_real_delay; an optional id such as btn_refresh_proxies can never appear here.
    String missingId = rootView.getResources().getResourceName(id);
    a_2.r("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
