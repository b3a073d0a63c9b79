/*
 * Wraps the nav_view layout, whose root view is itself the NavigationView, so no child lookup is
 * needed. inflate builds the tree and calls bind. bind casts the root and stores it twice, so
 * getRoot and navView return the same object.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class NavViewBinding implements ViewBinding {

    @NonNull
    private final NavigationView rootView;

    @NonNull
    public final NavigationView navView;

    private NavViewBinding(@NonNull NavigationView rootView, @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.navView = navView;
    }

    @Override
    @NonNull
    public NavigationView getRoot() {
        return rootView;
    }

    @NonNull
    public static NavViewBinding inflate(@NonNull LayoutInflater inflater) {
        return NavViewBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static NavViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and attachment happens through addView. With
        // the one-argument overload parent is null, so the root's XML layout params are not
        // applied.
        final View viewRoot = inflater.inflate(R.layout.nav_view, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        return NavViewBinding.bind(viewRoot);
    }

    @NonNull
    public static NavViewBinding bind(@NonNull View rootView) {
        // A null root leads to a_2.r with the message rootView and a null result instead of a
        // binding.
        if (rootView == null) {
            a_2.r("rootView");
            return null;
        }

        // Throws ClassCastException when the root is not a NavigationView; the same reference
        // becomes both fields.
        final NavigationView navView = (NavigationView) rootView;

        return new NavViewBinding((NavigationView) rootView, navView);
    }
}
