/*
 * Binds the views of the activity_github_config layout to typed fields. The inflate methods
 * inflate the layout, optionally attach it, and pass the root to bind. bind requires five views
 * and builds the binding only if all of them are found; a sixth view is looked up but may be
 * absent. The root is kept as a plain View and is exposed both through getRoot and through
 * rootLayout.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityGithubConfigBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, so bind accepts a root of any type without a cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnGithubConfig;

    @NonNull
    public final CircularProgressIndicator btnProgress;

    @NonNull
    public final ChipGroup chipGroupFragment;

    @NonNull
    public final ChipGroup chipGroupSource;

    @NonNull
    public final FrameLayout footLayout;

    /**
     * Null whenever the inflated layout has no view with this id; callers must check before using
     * it.
     */
    @Nullable
    public final FrameLayout rightColumn;

    /**
     * bind passes rootView here as well, so this is the same object getRoot returns and not a
     * separate child view.
     */
    @NonNull
    public final View rootLayout;

    private ActivityGithubConfigBinding(@NonNull View rootView, @NonNull Button btnGithubConfig,
            @NonNull CircularProgressIndicator btnProgress, @NonNull ChipGroup chipGroupFragment,
            @NonNull ChipGroup chipGroupSource, @NonNull FrameLayout footLayout,
            @Nullable FrameLayout rightColumn, @NonNull View rootLayout) {
        this.rootView = rootView;
        this.btnGithubConfig = btnGithubConfig;
        this.btnProgress = btnProgress;
        this.chipGroupFragment = chipGroupFragment;
        this.chipGroupSource = chipGroupSource;
        this.footLayout = footLayout;
        this.rightColumn = rightColumn;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGithubConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGithubConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. If attachToParent is true with a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_github_config, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only the first five lookups can end the block early; the search order decides which id is
     * reported when more than one is missing.
     */
    @NonNull
    public static ActivityGithubConfigBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.btn_github_config;
            Button btnGithubConfig = ViewBindings.findChildViewById(rootView, id);
            if (btnGithubConfig == null) {
                break missingId;
            }

            id = R.id.btn_progress;
            CircularProgressIndicator btnProgress = ViewBindings.findChildViewById(rootView, id);
            if (btnProgress == null) {
                break missingId;
            }

            id = R.id.chip_group_fragment;
            ChipGroup chipGroupFragment = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupFragment == null) {
                break missingId;
            }

            id = R.id.chip_group_source;
            ChipGroup chipGroupSource = ViewBindings.findChildViewById(rootView, id);
            if (chipGroupSource == null) {
                break missingId;
            }

            id = R.id.footLayout;
            FrameLayout footLayout = ViewBindings.findChildViewById(rootView, id);
            if (footLayout == null) {
                break missingId;
            }

            // Optional: only present in some layout variants.
            id = R.id.rightColumn;
            // There is no null check here, so a missing view leaves the field null and the binding
            // is still built.
            FrameLayout rightColumn = ViewBindings.findChildViewById(rootView, id);

            // rootView fills both the root slot and the rootLayout slot.
            return new ActivityGithubConfigBinding(rootView, btnGithubConfig, btnProgress,
                    chipGroupFragment, chipGroupSource, footLayout, rightColumn, rootView);
        }
        // id still holds a required view's id, because the optional lookup comes after every check
        // that can break out.
        String missingId = rootView.getResources().getResourceName(id);
        a_2.r("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
