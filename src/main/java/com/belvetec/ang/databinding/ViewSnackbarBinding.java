/*
 * Binds the view_snackbar layout, a CardView root with eight named children: a close container, an
 * accent view, close and icon images, title and subtitle texts, and timer and timer-track views.
 * inflate builds the tree and calls bind. bind resolves the children one by one in alphabetical ID
 * order and wraps them with the root only if all are found. The first missing one is named in a
 * message passed to a_2.r, after which bind returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ViewSnackbarBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout closeLayout;

    /**
     * Typed only as View, like the two timer fields, so no widget-specific methods are available
     * through this field.
     */
    @NonNull
    public final View snackbarAccent;

    @NonNull
    public final ImageView snackbarClose;

    @NonNull
    public final ImageView snackbarIcon;

    @NonNull
    public final TextView snackbarSubtitle;

    @NonNull
    public final View snackbarTimer;

    @NonNull
    public final View snackbarTimerTrack;

    @NonNull
    public final TextView snackbarTitle;

    /**
     * Private; bind passes the nine views positionally in declaration order. Several share a type
     * (two ImageViews, two TextViews, three plain Views), so a swapped pair would compile and bind
     * the wrong view.
     */
    private ViewSnackbarBinding(@NonNull CardView rootView, @NonNull LinearLayout closeLayout,
            @NonNull View snackbarAccent, @NonNull ImageView snackbarClose, @NonNull ImageView snackbarIcon,
            @NonNull TextView snackbarSubtitle, @NonNull View snackbarTimer, @NonNull View snackbarTimerTrack,
            @NonNull TextView snackbarTitle) {
        this.rootView = rootView;
        this.closeLayout = closeLayout;
        this.snackbarAccent = snackbarAccent;
        this.snackbarClose = snackbarClose;
        this.snackbarIcon = snackbarIcon;
        this.snackbarSubtitle = snackbarSubtitle;
        this.snackbarTimer = snackbarTimer;
        this.snackbarTimerTrack = snackbarTimerTrack;
        this.snackbarTitle = snackbarTitle;
    }

    /**
     * Narrows the return type to CardView, the layout's root type.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not applied.
        return ViewSnackbarBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is false so that viewRoot is the CardView itself; parent, when given, only
        // supplies layout params, and addView below does the attaching.
        final View viewRoot = inflater.inflate(R.layout.view_snackbar, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        return ViewSnackbarBinding.bind(viewRoot);
    }

    @NonNull
    public static ViewSnackbarBinding bind(@NonNull View rootView) {
        // Overwritten before each lookup, so after a failure it identifies the missing view.
        int id;
        missingId: {
            // Lookups search the views below rootView, not rootView itself, and return null for a
            // root that is not a ViewGroup.
            id = R.id.close_layout;
            final LinearLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeLayout != null) {
                id = R.id.snackbar_accent;
                final View snackbarAccent = ViewBindings.findChildViewById(rootView, id);
                if (snackbarAccent != null) {
                    id = R.id.snackbar_close;
                    final ImageView snackbarClose = ViewBindings.findChildViewById(rootView, id);
                    if (snackbarClose != null) {
                        id = R.id.snackbar_icon;
                        final ImageView snackbarIcon = ViewBindings.findChildViewById(rootView, id);
                        if (snackbarIcon != null) {
                            id = R.id.snackbar_subtitle;
                            final TextView snackbarSubtitle = ViewBindings.findChildViewById(rootView, id);
                            if (snackbarSubtitle != null) {
                                // If snackbar_timer is missing, the five lookups before it have
                                // passed, and id is R.id.snackbar_timer when control falls to the
                                // error path.
                                id = R.id.snackbar_timer;
                                final View snackbarTimer = ViewBindings.findChildViewById(rootView, id);
                                if (snackbarTimer != null) {
                                    id = R.id.snackbar_timer_track;
                                    final View snackbarTimerTrack = ViewBindings.findChildViewById(rootView, id);
                                    if (snackbarTimerTrack != null) {
                                        id = R.id.snackbar_title;
                                        final TextView snackbarTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (snackbarTitle != null) {
                                            // Reached only when all eight lookups succeeded; the
                                            // cast throws ClassCastException if the root is not a
                                            // CardView.
                                            return new ViewSnackbarBinding((CardView) rootView, closeLayout,
                                                    snackbarAccent, snackbarClose, snackbarIcon, snackbarSubtitle,
                                                    snackbarTimer, snackbarTimerTrack, snackbarTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after some lookup returned null, since success returns above.
            break missingId;
        }
        // The name comes back as package:type/entry, for instance ending in id/snackbar_timer in
        // the example above, and is appended to the message.
        final String missingId = rootView.getResources().getResourceName(id);
        a_2.r("Missing required view with ID: " + missingId);
        return null;
    }
}
