/*
 * Holds typed references into the nav_toolbar layout, whose root is an AppBarLayout that contains
 * a Toolbar with ID toolbar. The inflate overloads build the view tree and hand it to bind. bind
 * looks up the toolbar under the given root and wraps both views in an instance. If the toolbar is
 * absent, bind builds a message naming the missing ID, passes it to a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class NavToolbarBinding implements ViewBinding {

    @NonNull
    private final com.google.android.material.appbar.AppBarLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, and only after the toolbar lookup has succeeded.
     */
    private NavToolbarBinding(@NonNull com.google.android.material.appbar.AppBarLayout rootView, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public com.google.android.material.appbar.AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NavToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return NavToolbarBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static NavToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for parent
        // from the XML root, while attachment is left to the explicit addView below; this keeps
        // viewRoot the layout's own root rather than parent.
        final View viewRoot = inflater.inflate(R.layout.nav_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        return NavToolbarBinding.bind(viewRoot);
    }

    @NonNull
    public static NavToolbarBinding bind(@NonNull View rootView) {
        final int id;
        // Labelled block: break missingId jumps past the return to the error path, with id still
        // holding the ID that was not found.
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches the views under rootView, not rootView itself, and yields
            // null when rootView is not a ViewGroup.
            final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not an AppBarLayout, even when the
            // toolbar was found.
            return new NavToolbarBinding((com.google.android.material.appbar.AppBarLayout) rootView, toolbar);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        a_2.r("Missing required view with ID: "+missingId);
        return null;
    }
}
