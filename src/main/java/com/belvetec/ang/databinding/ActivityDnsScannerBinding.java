/*
 * Gives typed access to the DNS scanner screen's views. `inflate` builds the tree, `bind` resolves
 * each child by ID and passes them all to the private constructor, and `getRoot` returns the outer
 * `LinearLayout`. Most views are required, and the first one absent in lookup order stops binding
 * with a message naming its resource. Three views, `btnAddRange`, `snackbarHost` and
 * `txtResultsHint`, are optional and may be null. The error-state area is stored not as a view but
 * as a `LayoutErrorStateBinding` built from the view found under its ID.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;
import com.belvetec.ang.feature.dnsScanner.SegmentedRingView;

import org.bouncycastle.crypto.engines.TextUtil;

public final class ActivityDnsScannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Nullable because `bind` does not require this view, so code that uses it must check for null
   * first.
   */
  @Nullable
  public final LinearLayout btnAddRange;

  /**
   * Typed as plain `View`, so a view of any class under this ID passes the lookup; only `View`
   * methods are available without a cast.
   */
  @NonNull
  public final View btnCopyResults;

  @NonNull
  public final LinearLayout footLayout;

  @NonNull
  public final ImageView imgRingCheck;

  @NonNull
  public final ImageView imgStripCheck;

  /**
   * A binding object rather than a view, built by `LayoutErrorStateBinding.bind` from the view
   * found under R.id.layoutErrorState.
   */
  @NonNull
  public final LayoutErrorStateBinding layoutErrorState;

  @NonNull
  public final LinearLayout logStrip;

  @NonNull
  public final SegmentedRingView radarProgress;

  @NonNull
  public final FrameLayout resultCard;

  @NonNull
  public final RecyclerView rvResults;

  /**
   * Also a plain `View`, accepted whatever its concrete class.
   */
  @NonNull
  public final View scanContent;

  @NonNull
  public final FrameLayout scannerContainer;

  /**
   * Nullable like `btnAddRange`; if the layout lacks this ID, the field is null and binding does
   * not fail.
   */
  @Nullable
  public final FrameLayout snackbarHost;

  @NonNull
  public final LinearLayout statsCard;

  @NonNull
  public final TextView textViewHeader;

  @NonNull
  public final TextView txtFoundBadge;

  @NonNull
  public final TextView txtLog;

  /**
   * Optional as well; null when no view with this ID is in the tree.
   */
  @Nullable
  public final TextView txtResultsHint;

  @NonNull
  public final TextView txtRingFound;

  @NonNull
  public final TextView txtRingScanned;

  /**
   * The four label and value fields are separate numbered views; `bind` checks labels 1 to 4 and
   * then values 1 to 4, which decides which one is reported first when several are missing.
   */
  @NonNull
  public final TextView txtStatLabel1;

  @NonNull
  public final TextView txtStatLabel2;

  @NonNull
  public final TextView txtStatLabel3;

  @NonNull
  public final TextView txtStatLabel4;

  @NonNull
  public final TextView txtStatValue1;

  @NonNull
  public final TextView txtStatValue2;

  @NonNull
  public final TextView txtStatValue3;

  @NonNull
  public final TextView txtStatValue4;

  @NonNull
  public final TextView txtStatusPercent;

  @NonNull
  public final TextView txtStripMessage;

  private ActivityDnsScannerBinding(@NonNull LinearLayout rootView, @NonNull Button btnAction,
      @Nullable LinearLayout btnAddRange, @NonNull View btnCopyResults,
      @NonNull LinearLayout footLayout, @NonNull ImageView imgRingCheck,
      @NonNull ImageView imgStripCheck, @NonNull LayoutErrorStateBinding layoutErrorState,
      @NonNull LinearLayout logStrip, @NonNull SegmentedRingView radarProgress,
      @NonNull FrameLayout resultCard, @NonNull RecyclerView rvResults, @NonNull View scanContent,
      @NonNull FrameLayout scannerContainer, @Nullable FrameLayout snackbarHost,
      @NonNull LinearLayout statsCard, @NonNull TextView textViewHeader,
      @NonNull TextView txtFoundBadge, @NonNull TextView txtLog,
      @Nullable TextView txtResultsHint, @NonNull TextView txtRingFound,
      @NonNull TextView txtRingScanned, @NonNull TextView txtStatLabel1,
      @NonNull TextView txtStatLabel2, @NonNull TextView txtStatLabel3,
      @NonNull TextView txtStatLabel4, @NonNull TextView txtStatValue1,
      @NonNull TextView txtStatValue2, @NonNull TextView txtStatValue3,
      @NonNull TextView txtStatValue4, @NonNull TextView txtStatusPercent,
      @NonNull TextView txtStripMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnAddRange = btnAddRange;
    this.btnCopyResults = btnCopyResults;
    this.footLayout = footLayout;
    this.imgRingCheck = imgRingCheck;
    this.imgStripCheck = imgStripCheck;
    this.layoutErrorState = layoutErrorState;
    this.logStrip = logStrip;
    this.radarProgress = radarProgress;
    this.resultCard = resultCard;
    this.rvResults = rvResults;
    this.scanContent = scanContent;
    this.scannerContainer = scannerContainer;
    this.snackbarHost = snackbarHost;
    this.statsCard = statsCard;
    this.textViewHeader = textViewHeader;
    this.txtFoundBadge = txtFoundBadge;
    this.txtLog = txtLog;
    this.txtResultsHint = txtResultsHint;
    this.txtRingFound = txtRingFound;
    this.txtRingScanned = txtRingScanned;
    this.txtStatLabel1 = txtStatLabel1;
    this.txtStatLabel2 = txtStatLabel2;
    this.txtStatLabel3 = txtStatLabel3;
    this.txtStatLabel4 = txtStatLabel4;
    this.txtStatValue1 = txtStatValue1;
    this.txtStatValue2 = txtStatValue2;
    this.txtStatValue3 = txtStatValue3;
    this.txtStatValue4 = txtStatValue4;
    this.txtStatusPercent = txtStatusPercent;
    this.txtStripMessage = txtStripMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDnsScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDnsScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, not the parent, which `bind` needs for
    // its lookups and `LinearLayout` cast.
    View root = inflater.inflate(R.layout.activity_dns_scanner, parent, false);
    if (attachToParent) {
      // Throws `NullPointerException` when `attachToParent` is true and `parent` is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDnsScannerBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; on a miss, id holds the missing view's ID.
    // Optional views are looked up without a check.
    int id;
    // Each required miss breaks out here, skipping the final return, and control falls to the
    // error path with `id` naming that view.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // `id` is not assigned for this lookup, so an optional miss never changes the ID reported
      // later, and a null result goes straight to the constructor.
      LinearLayout btnAddRange = ViewBindings.findChildViewById(rootView, R.id.btnAddRange);

      id = R.id.btnCopyResults;
      View btnCopyResults = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyResults == null) {
        break missingId;
      }

      id = R.id.footLayout;
      LinearLayout footLayout = ViewBindings.findChildViewById(rootView, id);
      if (footLayout == null) {
        break missingId;
      }

      id = R.id.imgRingCheck;
      ImageView imgRingCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgRingCheck == null) {
        break missingId;
      }

      id = R.id.imgStripCheck;
      ImageView imgStripCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgStripCheck == null) {
        break missingId;
      }

      id = R.id.layoutErrorState;
      // Found as a plain `View` and null-checked like the others before being wrapped.
      View layoutErrorState = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorState == null) {
        break missingId;
      }
      // Runs only after the null check above, so `LayoutErrorStateBinding.bind` never receives
      // null from this method.
      LayoutErrorStateBinding binding_layoutErrorState = LayoutErrorStateBinding.bind(layoutErrorState);

      id = R.id.logStrip;
      LinearLayout logStrip = ViewBindings.findChildViewById(rootView, id);
      if (logStrip == null) {
        break missingId;
      }

      id = R.id.radarProgress;
      // If the view under this ID is of another class, this assignment throws `ClassCastException`
      // rather than returning null.
      SegmentedRingView radarProgress = ViewBindings.findChildViewById(rootView, id);
      if (radarProgress == null) {
        break missingId;
      }

      id = R.id.resultCard;
      FrameLayout resultCard = ViewBindings.findChildViewById(rootView, id);
      if (resultCard == null) {
        break missingId;
      }

      id = R.id.rvResults;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.scanContent;
      View scanContent = ViewBindings.findChildViewById(rootView, id);
      if (scanContent == null) {
        break missingId;
      }

      id = R.id.scannerContainer;
      FrameLayout scannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (scannerContainer == null) {
        break missingId;
      }

      // Optional like `btnAddRange`, so a missing snackbar host leaves the field null instead of
      // stopping binding.
      FrameLayout snackbarHost = ViewBindings.findChildViewById(rootView, R.id.snackbarHost);

      id = R.id.statsCard;
      LinearLayout statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.textViewHeader;
      TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeader == null) {
        break missingId;
      }

      id = R.id.txtFoundBadge;
      TextView txtFoundBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtFoundBadge == null) {
        break missingId;
      }

      id = R.id.txtLog;
      TextView txtLog = ViewBindings.findChildViewById(rootView, id);
      if (txtLog == null) {
        break missingId;
      }

      // Optional; a missing hint view leaves `txtResultsHint` null.
      TextView txtResultsHint = ViewBindings.findChildViewById(rootView, R.id.txtResultsHint);

      id = R.id.txtRingFound;
      TextView txtRingFound = ViewBindings.findChildViewById(rootView, id);
      if (txtRingFound == null) {
        break missingId;
      }

      id = R.id.txtRingScanned;
      TextView txtRingScanned = ViewBindings.findChildViewById(rootView, id);
      if (txtRingScanned == null) {
        break missingId;
      }

      // Label lookups precede value lookups; reordering them changes which ID is reported when
      // more than one is absent.
      id = R.id.txtStatLabel1;
      TextView txtStatLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLabel1 == null) {
        break missingId;
      }

      id = R.id.txtStatLabel2;
      TextView txtStatLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLabel2 == null) {
        break missingId;
      }

      id = R.id.txtStatLabel3;
      TextView txtStatLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLabel3 == null) {
        break missingId;
      }

      id = R.id.txtStatLabel4;
      TextView txtStatLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatLabel4 == null) {
        break missingId;
      }

      id = R.id.txtStatValue1;
      TextView txtStatValue1 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatValue1 == null) {
        break missingId;
      }

      id = R.id.txtStatValue2;
      TextView txtStatValue2 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatValue2 == null) {
        break missingId;
      }

      id = R.id.txtStatValue3;
      TextView txtStatValue3 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatValue3 == null) {
        break missingId;
      }

      id = R.id.txtStatValue4;
      TextView txtStatValue4 = ViewBindings.findChildViewById(rootView, id);
      if (txtStatValue4 == null) {
        break missingId;
      }

      id = R.id.txtStatusPercent;
      TextView txtStatusPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusPercent == null) {
        break missingId;
      }

      id = R.id.txtStripMessage;
      TextView txtStripMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtStripMessage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share the type
      // `TextView`, so swapping two would still compile but put views in the wrong fields. The
      // root cast throws `ClassCastException` if it is not a `LinearLayout`.
      return new ActivityDnsScannerBinding((LinearLayout) rootView, btnAction, btnAddRange,
          btnCopyResults, footLayout, imgRingCheck, imgStripCheck, binding_layoutErrorState,
          logStrip, radarProgress, resultCard, rvResults, scanContent, scannerContainer,
          snackbarHost, statsCard, textViewHeader, txtFoundBadge, txtLog, txtResultsHint,
          txtRingFound, txtRingScanned, txtStatLabel1, txtStatLabel2, txtStatLabel3, txtStatLabel4,
          txtStatValue1, txtStatValue2, txtStatValue3, txtStatValue4, txtStatusPercent,
          txtStripMessage);
    }
    // Resolves the numeric ID to its full resource name, for example ending in id/txtLog, so the
    // message identifies which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    TextUtil.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
