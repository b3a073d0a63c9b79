/*
 * Wraps the views of the activity_ip_scanner layout in one object, so callers reach them through
 * typed fields instead of repeated id lookups. Callers either inflate the layout through one of
 * the inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind finds each view under the root and fails fast with a NullPointerException that names the
 * first required view it cannot find. Only after that does it call the private constructor, so an
 * instance never exists with a required field set to null. The four @Nullable fields are looked up
 * without that check and may hold null, and getRoot hands back the LinearLayout that everything
 * was found under.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

/**
 * Implements ViewBinding so code written against that interface can ask for the root through
 * getRoot. The class is final and its only constructor is private, so bind is the sole way to get
 * an instance.
 */
public final class ActivityIpScannerBinding implements ViewBinding {
    /**
     * Typed as plain View rather than Button, so callers can set click listeners and visibility on
     * it but cannot call Button or TextView methods without a cast. The same holds for the other
     * fields declared as View.
     */
    @NonNull
    public final View btnClear;
    @NonNull
    public final View btnCopyAll;
    @NonNull
    public final View btnCopyGreen;
    @NonNull
    public final View btnCopyJson;
    @NonNull
    public final View btnCopyTop16;
    /**
     * Unlike the other btn fields, this one is typed as Button. bind casts the found view, so a
     * view of another class under this id throws ClassCastException before any instance is built.
     */
    @NonNull
    public final Button btnScan;
    @NonNull
    public final View btnSort;
    /**
     * Each of the four EditText fields is found and cast in bind, and each is required: a missing
     * one stops bind at its own id.
     */
    @NonNull
    public final EditText etCustom;
    @NonNull
    public final EditText etScanConfig;
    @NonNull
    public final EditText etScanPort;
    @NonNull
    public final EditText etSni;
    /**
     * bind checks this view, then fetches layoutConfigExtras without any check, then resumes
     * required checks with layoutConfigHeader.
     */
    @NonNull
    public final LinearLayout layoutConfigCard;
    @Nullable
    public final LinearLayout layoutConfigExtras;
    @NonNull
    public final LinearLayout layoutConfigHeader;
    @NonNull
    public final LinearLayout layoutConfigSummary;
    /**
     * Also optional: bind stores whatever the lookup returns, including null, and never reports
     * its absence.
     */
    @Nullable
    public final LinearLayout layoutCustomCell;
    @NonNull
    public final LinearLayout layoutExportRow1;
    @NonNull
    public final LinearLayout layoutExportRow2;
    @NonNull
    public final LinearLayout layoutMasqueCarrier;
    @NonNull
    public final LinearLayout layoutMasqueNoise;
    @NonNull
    public final LinearLayout layoutResultsCard;
    @NonNull
    public final LinearLayout layoutResultsHeader;
    @NonNull
    public final LinearLayout layoutScanConfig;
    @NonNull
    public final LinearLayout layoutScanPort;
    /**
     * Declared as View rather than a layout class, so bind does no cast for it and accepts any
     * view type under this id. It is still required to exist.
     */
    @NonNull
    public final View layoutScrollContent;
    @NonNull
    public final LinearLayout layoutStatusCard;
    @NonNull
    public final ProgressBar pbScan;
    /**
     * Required. bind only finds this view; nothing in this class sets an adapter or a layout
     * manager on it.
     */
    @NonNull
    public final RecyclerView rvResults;
    /**
     * Optional like layoutConfigExtras. It is null when the tree has no such view, and any caller
     * that reads or sets the scroll position has to allow for that.
     */
    @Nullable
    public final NestedScrollView scrollMain;
    @NonNull
    public final TextView sectionExport;
    /**
     * Optional and typed as plain View, so no cast runs in bind and a null result is stored as is.
     */
    @Nullable
    public final View separatorLine;
    /**
     * All three Spinner fields are required. bind casts each found view, so a non-Spinner under
     * one of these ids throws ClassCastException rather than the NullPointerException used for
     * missing views.
     */
    @NonNull
    public final Spinner spMasqueCarrier;
    @NonNull
    public final Spinner spMasqueNoise;
    @NonNull
    public final Spinner spProvider;
    @NonNull
    public final View statusDot;
    /**
     * The view under this id must be SwitchCompat or a subclass for the cast in bind to succeed. A
     * framework android.widget.Switch is not a subclass of it and would fail the cast.
     */
    @NonNull
    public final SwitchCompat swCert;
    @NonNull
    public final TextView tvConfigSummary;
    @NonNull
    public final TextView tvCustomLabel;
    @NonNull
    public final TextView tvSamplingNote;
    @NonNull
    public final TextView tvScanPercent;
    @NonNull
    public final TextView tvSectionConfig;
    @NonNull
    public final TextView tvSectionStatus;
    @NonNull
    public final TextView tvSniLabel;
    @NonNull
    public final TextView tvStatus;
    /**
     * Last required view checked in bind. Only once this lookup succeeds is the constructor
     * called.
     */
    @NonNull
    public final TextView tvStatusCount;
    /**
     * Private and exposed only through getRoot. It is the same view passed to bind, cast to
     * LinearLayout, so holding the binding keeps the whole inflated tree reachable.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private so that only bind, after its null checks, can create an instance. Many parameters
     * share a type, so a swapped pair would still compile; the parameter order must match the
     * argument order at the single call in bind.
     */
    private ActivityIpScannerBinding(@NonNull LinearLayout rootView, @NonNull View btnClear, @NonNull View btnCopyAll, @NonNull View btnCopyGreen, @NonNull View btnCopyJson, @NonNull View btnCopyTop16, @NonNull Button btnScan, @NonNull View btnSort, @NonNull EditText etCustom, @NonNull EditText etScanConfig, @NonNull EditText etScanPort, @NonNull EditText etSni, @NonNull LinearLayout layoutConfigCard, @Nullable LinearLayout layoutConfigExtras, @NonNull LinearLayout layoutConfigHeader, @NonNull LinearLayout layoutConfigSummary, @Nullable LinearLayout layoutCustomCell, @NonNull LinearLayout layoutExportRow1, @NonNull LinearLayout layoutExportRow2, @NonNull LinearLayout layoutMasqueCarrier, @NonNull LinearLayout layoutMasqueNoise, @NonNull LinearLayout layoutResultsCard, @NonNull LinearLayout layoutResultsHeader, @NonNull LinearLayout layoutScanConfig, @NonNull LinearLayout layoutScanPort, @NonNull View layoutScrollContent, @NonNull LinearLayout layoutStatusCard, @NonNull ProgressBar pbScan, @NonNull RecyclerView rvResults, @Nullable NestedScrollView scrollMain, @NonNull TextView sectionExport, @Nullable View separatorLine, @NonNull Spinner spMasqueCarrier, @NonNull Spinner spMasqueNoise, @NonNull Spinner spProvider, @NonNull View statusDot, @NonNull SwitchCompat swCert, @NonNull TextView tvConfigSummary, @NonNull TextView tvCustomLabel, @NonNull TextView tvSamplingNote, @NonNull TextView tvScanPercent, @NonNull TextView tvSectionConfig, @NonNull TextView tvSectionStatus, @NonNull TextView tvSniLabel, @NonNull TextView tvStatus, @NonNull TextView tvStatusCount) {
        // Each parameter is copied into the final field of the same name. No checks run here, so
        // the @NonNull promise on the fields rests on bind having rejected nulls first.
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnCopyAll = btnCopyAll;
        this.btnCopyGreen = btnCopyGreen;
        this.btnCopyJson = btnCopyJson;
        this.btnCopyTop16 = btnCopyTop16;
        this.btnScan = btnScan;
        this.btnSort = btnSort;
        this.etCustom = etCustom;
        this.etScanConfig = etScanConfig;
        this.etScanPort = etScanPort;
        this.etSni = etSni;
        this.layoutConfigCard = layoutConfigCard;
        // May store null, matching the @Nullable lookup in bind. The same applies to
        // layoutCustomCell, scrollMain and separatorLine below.
        this.layoutConfigExtras = layoutConfigExtras;
        this.layoutConfigHeader = layoutConfigHeader;
        this.layoutConfigSummary = layoutConfigSummary;
        this.layoutCustomCell = layoutCustomCell;
        this.layoutExportRow1 = layoutExportRow1;
        this.layoutExportRow2 = layoutExportRow2;
        this.layoutMasqueCarrier = layoutMasqueCarrier;
        this.layoutMasqueNoise = layoutMasqueNoise;
        this.layoutResultsCard = layoutResultsCard;
        this.layoutResultsHeader = layoutResultsHeader;
        this.layoutScanConfig = layoutScanConfig;
        this.layoutScanPort = layoutScanPort;
        this.layoutScrollContent = layoutScrollContent;
        this.layoutStatusCard = layoutStatusCard;
        this.pbScan = pbScan;
        this.rvResults = rvResults;
        this.scrollMain = scrollMain;
        this.sectionExport = sectionExport;
        this.separatorLine = separatorLine;
        this.spMasqueCarrier = spMasqueCarrier;
        this.spMasqueNoise = spMasqueNoise;
        this.spProvider = spProvider;
        this.statusDot = statusDot;
        this.swCert = swCert;
        this.tvConfigSummary = tvConfigSummary;
        this.tvCustomLabel = tvCustomLabel;
        this.tvSamplingNote = tvSamplingNote;
        this.tvScanPercent = tvScanPercent;
        this.tvSectionConfig = tvSectionConfig;
        this.tvSectionStatus = tvSectionStatus;
        this.tvSniLabel = tvSniLabel;
        this.tvStatus = tvStatus;
        this.tvStatusCount = tvStatusCount;
    }

    /**
     * Satisfies ViewBinding with the narrower return type LinearLayout, so callers of this class
     * get the concrete root type without casting, for example to pass to setContentView.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the stored root and does no other work, so every call on one binding yields the
        // same object.
        return this.rootView;
    }

    /**
     * Convenience form for when there is no parent to measure against or attach to.
     */
    @NonNull
    public static ActivityIpScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the inflated root is attached nowhere and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one call. When attachToParent is true, parent must be
     * non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityIpScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when the caller asks to attach. With a non-null
        // parent, LayoutInflater still uses it to build layout params for the root. The return
        // value is then the inflated root itself rather than the parent, which is what bind needs
        // to search and cast.
        View root = inflater.inflate(R.layout.activity_ip_scanner, parent, false);
        // Attaching is done by hand after inflation so that root keeps pointing at the layout's
        // own top view. With attachToRoot true, the inflater would have returned parent instead,
        // and bind would search and cast the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind may throw if the layout lacks a required view. In that case, when attachToParent
        // was true, root has already been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding over an already inflated tree. rootView must be a LinearLayout, because it
     * is cast at the end, and views are searched for beneath it. Lookups run in a fixed order,
     * with each required one nested inside the success of the one before, so the first missing
     * required view in that order decides the error.
     */
    @NonNull
    public static ActivityIpScannerBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a missing one can be reported
        int id = R.id.btnClear;
        // ViewBindings.findChildViewById searches the children of rootView and returns null when
        // no view carries the id. A null here skips every nested block and falls through to the
        // throw, with id still equal to R.id.btnClear.
        View btnClear = ViewBindings.findChildViewById(rootView, id);
        // Each if guards everything nested inside it, so later lookups never run once a required
        // view is missing. A failure costs only the lookups up to that point.
        if (btnClear != null) {
            // id is updated before each required lookup, so whichever check fails, id names that
            // view. For example, if btnCopyAll and tvStatus were both missing, bind stops here and
            // the message names btnCopyAll.
            id = R.id.btnCopyAll;
            View btnCopyAll = ViewBindings.findChildViewById(rootView, id);
            if (btnCopyAll != null) {
                id = R.id.btnCopyGreen;
                View btnCopyGreen = ViewBindings.findChildViewById(rootView, id);
                if (btnCopyGreen != null) {
                    id = R.id.btnCopyJson;
                    View btnCopyJson = ViewBindings.findChildViewById(rootView, id);
                    if (btnCopyJson != null) {
                        id = R.id.btnCopyTop16;
                        View btnCopyTop16 = ViewBindings.findChildViewById(rootView, id);
                        if (btnCopyTop16 != null) {
                            id = R.id.btnScan;
                            // The cast runs before the null check. Casting null is allowed in
                            // Java, so a missing view still reaches the null test, while a view of
                            // the wrong class throws ClassCastException on this line.
                            Button btnScan = (Button) ViewBindings.findChildViewById(rootView, id);
                            if (btnScan != null) {
                                id = R.id.btnSort;
                                View btnSort = ViewBindings.findChildViewById(rootView, id);
                                if (btnSort != null) {
                                    id = R.id.etCustom;
                                    EditText etCustom = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (etCustom != null) {
                                        id = R.id.etScanConfig;
                                        EditText etScanConfig = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (etScanConfig != null) {
                                            id = R.id.etScanPort;
                                            EditText etScanPort = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (etScanPort != null) {
                                                id = R.id.etSni;
                                                EditText etSni = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                if (etSni != null) {
                                                    id = R.id.layoutConfigCard;
                                                    LinearLayout layoutConfigCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    // This required check comes before the optional
                                                    // lookup that follows, so a missing layoutConfigCard
                                                    // is reported even when layoutConfigExtras is
                                                    // present.
                                                    if (layoutConfigCard != null) {
                                                        // Optional lookup: it passes R.id.layoutConfigExtras
                                                        // straight in without touching id. A missing view
                                                        // therefore neither stops bind nor changes the id
                                                        // that a later failure reports.
                                                        LinearLayout layoutConfigExtras = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutConfigExtras);
                                                        id = R.id.layoutConfigHeader;
                                                        LinearLayout layoutConfigHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (layoutConfigHeader != null) {
                                                            id = R.id.layoutConfigSummary;
                                                            LinearLayout layoutConfigSummary = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (layoutConfigSummary != null) {
                                                                // Same optional pattern as layoutConfigExtras: the
                                                                // result, null or not, goes straight into the
                                                                // constructor.
                                                                LinearLayout layoutCustomCell = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutCustomCell);
                                                                id = R.id.layoutExportRow1;
                                                                LinearLayout layoutExportRow1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutExportRow1 != null) {
                                                                    id = R.id.layoutExportRow2;
                                                                    LinearLayout layoutExportRow2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                    if (layoutExportRow2 != null) {
                                                                        id = R.id.layoutMasqueCarrier;
                                                                        LinearLayout layoutMasqueCarrier = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (layoutMasqueCarrier != null) {
                                                                            id = R.id.layoutMasqueNoise;
                                                                            LinearLayout layoutMasqueNoise = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (layoutMasqueNoise != null) {
                                                                                id = R.id.layoutResultsCard;
                                                                                LinearLayout layoutResultsCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (layoutResultsCard != null) {
                                                                                    id = R.id.layoutResultsHeader;
                                                                                    LinearLayout layoutResultsHeader = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (layoutResultsHeader != null) {
                                                                                        id = R.id.layoutScanConfig;
                                                                                        LinearLayout layoutScanConfig = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (layoutScanConfig != null) {
                                                                                            id = R.id.layoutScanPort;
                                                                                            LinearLayout layoutScanPort = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (layoutScanPort != null) {
                                                                                                id = R.id.layoutScrollContent;
                                                                                                View layoutScrollContent = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (layoutScrollContent != null) {
                                                                                                    id = R.id.layoutStatusCard;
                                                                                                    LinearLayout layoutStatusCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (layoutStatusCard != null) {
                                                                                                        id = R.id.pbScan;
                                                                                                        ProgressBar pbScan = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (pbScan != null) {
                                                                                                            id = R.id.rvResults;
                                                                                                            RecyclerView rvResults = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (rvResults != null) {
                                                                                                                // Optional lookup cast to NestedScrollView. A null
                                                                                                                // passes the cast, so this line can throw only when
                                                                                                                // a view of another class is present under this id.
                                                                                                                NestedScrollView scrollMain = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollMain);
                                                                                                                // The resource id is spelled section_export while
                                                                                                                // the field is sectionExport, so a text search for
                                                                                                                // one spelling will not find the other.
                                                                                                                id = R.id.section_export;
                                                                                                                TextView sectionExport = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (sectionExport != null) {
                                                                                                                    // Optional and uncast, so this line cannot throw;
                                                                                                                    // whatever it returns is kept.
                                                                                                                    View separatorLine = ViewBindings.findChildViewById(rootView, R.id.separatorLine);
                                                                                                                    id = R.id.spMasqueCarrier;
                                                                                                                    Spinner spMasqueCarrier = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (spMasqueCarrier != null) {
                                                                                                                        id = R.id.spMasqueNoise;
                                                                                                                        Spinner spMasqueNoise = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (spMasqueNoise != null) {
                                                                                                                            id = R.id.spProvider;
                                                                                                                            Spinner spProvider = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (spProvider != null) {
                                                                                                                                id = R.id.statusDot;
                                                                                                                                View statusDot = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (statusDot != null) {
                                                                                                                                    id = R.id.swCert;
                                                                                                                                    SwitchCompat swCert = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (swCert != null) {
                                                                                                                                        id = R.id.tvConfigSummary;
                                                                                                                                        TextView tvConfigSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvConfigSummary != null) {
                                                                                                                                            id = R.id.tvCustomLabel;
                                                                                                                                            TextView tvCustomLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (tvCustomLabel != null) {
                                                                                                                                                id = R.id.tvSamplingNote;
                                                                                                                                                TextView tvSamplingNote = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (tvSamplingNote != null) {
                                                                                                                                                    id = R.id.tvScanPercent;
                                                                                                                                                    TextView tvScanPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (tvScanPercent != null) {
                                                                                                                                                        id = R.id.tvSectionConfig;
                                                                                                                                                        TextView tvSectionConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (tvSectionConfig != null) {
                                                                                                                                                            id = R.id.tvSectionStatus;
                                                                                                                                                            TextView tvSectionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (tvSectionStatus != null) {
                                                                                                                                                                id = R.id.tvSniLabel;
                                                                                                                                                                TextView tvSniLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (tvSniLabel != null) {
                                                                                                                                                                    id = R.id.tvStatus;
                                                                                                                                                                    TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (tvStatus != null) {
                                                                                                                                                                        id = R.id.tvStatusCount;
                                                                                                                                                                        TextView tvStatusCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (tvStatusCount != null) {
                                                                                                                                                                            // Reached only when every required lookup above
                                                                                                                                                                            // returned non-null. rootView is cast here, after
                                                                                                                                                                            // all lookups, so a root of another type passes
                                                                                                                                                                            // every find and then throws ClassCastException at
                                                                                                                                                                            // this point.
                                                                                                                                                                            return new ActivityIpScannerBinding((LinearLayout) rootView, btnClear, btnCopyAll, btnCopyGreen, btnCopyJson, btnCopyTop16, btnScan, btnSort, etCustom, etScanConfig, etScanPort, etSni, layoutConfigCard, layoutConfigExtras, layoutConfigHeader, layoutConfigSummary, layoutCustomCell, layoutExportRow1, layoutExportRow2, layoutMasqueCarrier, layoutMasqueNoise, layoutResultsCard, layoutResultsHeader, layoutScanConfig, layoutScanPort, layoutScrollContent, layoutStatusCard, pbScan, rvResults, scrollMain, sectionExport, separatorLine, spMasqueCarrier, spMasqueNoise, spProvider, statusDot, swCert, tvConfigSummary, tvCustomLabel, tvSamplingNote, tvScanPercent, tvSectionConfig, tvSectionStatus, tvSniLabel, tvStatus, tvStatusCount);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed required check falls through its enclosing blocks to this line.
        // getResourceName turns the stored id into its full resource name, so the message names
        // the missing view instead of giving a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
