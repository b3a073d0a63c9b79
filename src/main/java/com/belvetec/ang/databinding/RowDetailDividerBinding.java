/*
 * Binds the row_detail_divider layout: a LinearLayout root holding two TextViews and a spacer
 * View. inflate produces the tree and delegates to bind. bind resolves the three children in a
 * fixed order and returns a binding only if all of them are found. Otherwise it reports the first
 * missing ID through a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class RowDetailDividerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewLabel;

    @NonNull
    public final TextView textViewValue;

    @NonNull
    public final View viewSpacer;

    /**
     * Private constructor. The two TextView parameters share a type, so swapping them in bind's
     * call would still compile but would bind the label and value views the wrong way round.
     */
    private RowDetailDividerBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLabel,
            @NonNull TextView textViewValue, @NonNull View viewSpacer) {
        this.rootView = rootView;
        this.textViewLabel = textViewLabel;
        this.textViewValue = textViewValue;
        this.viewSpacer = viewSpacer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowDetailDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return RowDetailDividerBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static RowDetailDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false even when a parent is given: parent only provides layout params, and
        // addView below does the attaching, so bind always gets the layout root.
        final View viewRoot = inflater.inflate(R.layout.row_detail_divider, parent, false);
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        return RowDetailDividerBinding.bind(viewRoot);
    }

    @NonNull
    public static RowDetailDividerBinding bind(@NonNull View rootView) {
        // Not final, because each lookup overwrites it; when one fails, id keeps that view's ID
        // for the error message.
        int id;
        missingId: {
            // Lookups run label, value, spacer. For example, if only view_spacer is absent, id
            // ends as R.id.view_spacer and the message names that entry.
            id = R.id.textView_label;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup.
            final TextView textViewLabel = ViewBindings.findChildViewById(rootView, id);
            if (textViewLabel != null) {
                id = R.id.textView_value;
                final TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
                if (textViewValue != null) {
                    id = R.id.view_spacer;
                    final View viewSpacer = ViewBindings.findChildViewById(rootView, id);
                    if (viewSpacer != null) {
                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new RowDetailDividerBinding((LinearLayout) rootView, textViewLabel, textViewValue,
                                viewSpacer);
                    }
                }
            }
            // Reached only when a lookup returned null, since the path where all views are found
            // returns above.
            break missingId;
        }
        // getResourceName gives the full name in the form package:type/entry, for instance ending
        // in id/textView_value.
        final String missingId = rootView.getResources().getResourceName(id);
        a_2.r("Missing required view with ID: "+missingId);
        return null;
    }
}
