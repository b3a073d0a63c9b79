/*
 * Binds the views of the activity_server_masque layout to typed fields: thirteen EditText fields,
 * one LinearLayout and three Spinner fields under a ScrollView root. inflate creates the layout
 * from a LayoutInflater and hands its root to bind, which can also be called on a tree that is
 * already inflated. bind looks up the seventeen children by id in a fixed order, nesting each
 * lookup inside the previous null check, and builds an instance through the private constructor
 * only when all of them are found. At the first missing child it reports that id's resource name
 * and returns null, so a partly filled binding is never created.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityServerMasqueBinding implements ViewBinding {
    /**
     * Held privately and returned by getRoot. bind sets it by casting the view it was given.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final EditText etEchConfigList;
    @NonNull
    public final EditText etFm;
    @NonNull
    public final EditText etId;
    @NonNull
    public final EditText etKeepalive;
    @NonNull
    public final EditText etLocalAddress;
    @NonNull
    public final EditText etLocalMtu;
    @NonNull
    public final EditText etMasqueDns;
    @NonNull
    public final EditText etMasquePin;
    @NonNull
    public final EditText etSni;
    @NonNull
    public final EditText etWnoise;
    @NonNull
    public final EditText etWnoisecount;
    @NonNull
    public final EditText etWnoisedelay;
    @NonNull
    public final EditText etWpayloadsize;
    /**
     * A LinearLayout container rather than an input. findChildViewById searches each child's
     * subtree, so views nested inside a container can still be bound as separate fields.
     */
    @NonNull
    public final LinearLayout lMasqueNoise;
    /**
     * Each of the three Spinner fields is cast from the view found under its sp_ id, so the layout
     * must declare a Spinner there.
     */
    @NonNull
    public final Spinner spAllowInsecure;
    @NonNull
    public final Spinner spMasqueDomainStrategy;
    @NonNull
    public final Spinner spMasqueTransport;

    /**
     * Takes the root and seventeen children in the order bind passes them. Thirteen parameters
     * share the EditText type, so reordering either list without the other still compiles but puts
     * views in the wrong fields.
     */
    private ActivityServerMasqueBinding(
            @NonNull ScrollView rootView,
            @NonNull EditText etEchConfigList,
            @NonNull EditText etFm,
            @NonNull EditText etId,
            @NonNull EditText etKeepalive,
            @NonNull EditText etLocalAddress,
            @NonNull EditText etLocalMtu,
            @NonNull EditText etMasqueDns,
            @NonNull EditText etMasquePin,
            @NonNull EditText etSni,
            @NonNull EditText etWnoise,
            @NonNull EditText etWnoisecount,
            @NonNull EditText etWnoisedelay,
            @NonNull EditText etWpayloadsize,
            @NonNull LinearLayout lMasqueNoise,
            @NonNull Spinner spAllowInsecure,
            @NonNull Spinner spMasqueDomainStrategy,
            @NonNull Spinner spMasqueTransport
    ) {
        this.rootView = rootView;
        this.etEchConfigList = etEchConfigList;
        this.etFm = etFm;
        this.etId = etId;
        this.etKeepalive = etKeepalive;
        this.etLocalAddress = etLocalAddress;
        this.etLocalMtu = etLocalMtu;
        this.etMasqueDns = etMasqueDns;
        this.etMasquePin = etMasquePin;
        this.etSni = etSni;
        this.etWnoise = etWnoise;
        this.etWnoisecount = etWnoisecount;
        this.etWnoisedelay = etWnoisedelay;
        this.etWpayloadsize = etWpayloadsize;
        this.lMasqueNoise = lMasqueNoise;
        this.spAllowInsecure = spAllowInsecure;
        this.spMasqueDomainStrategy = spMasqueDomainStrategy;
        this.spMasqueTransport = spMasqueTransport;
    }

    /**
     * Returns the ScrollView given at construction and narrows ViewBinding's View return type.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from one and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityServerMasqueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * it.
     */
    @NonNull
    public static ActivityServerMasqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root. Passing true would
        // return parent, and bind would then receive parent instead of the ScrollView.
        View root = inflater.inflate(R.layout.activity_server_masque, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup runs only after the previous view was found, so the search stops at the first
     * missing child and later ids are never queried.
     */
    @NonNull
    public static ActivityServerMasqueBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so once the chain breaks it holds the failing id.
        // For example, if every view through et_wpayloadsize is found but l_masque_noise is not,
        // id is R.id.l_masque_noise when control falls through.
        int id = R.id.et_echConfigList;
        // findChildViewById returns null when no child has this id. A view of another type under
        // the id fails the cast instead.
        EditText etEchConfigList = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (etEchConfigList != null) {
            id = R.id.et_fm;
            EditText etFm = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etFm != null) {
                id = R.id.et_id;
                EditText etId = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etId != null) {
                    id = R.id.et_keepalive;
                    EditText etKeepalive = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etKeepalive != null) {
                        id = R.id.et_local_address;
                        EditText etLocalAddress = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (etLocalAddress != null) {
                            id = R.id.et_local_mtu;
                            EditText etLocalMtu = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (etLocalMtu != null) {
                                id = R.id.et_masque_dns;
                                EditText etMasqueDns = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (etMasqueDns != null) {
                                    id = R.id.et_masque_pin;
                                    EditText etMasquePin = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (etMasquePin != null) {
                                        id = R.id.et_sni;
                                        EditText etSni = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (etSni != null) {
                                            id = R.id.et_wnoise;
                                            EditText etWnoise = (EditText) ViewBindings.findChildViewById(rootView, id);
                                            if (etWnoise != null) {
                                                id = R.id.et_wnoisecount;
                                                EditText etWnoisecount = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                if (etWnoisecount != null) {
                                                    id = R.id.et_wnoisedelay;
                                                    EditText etWnoisedelay = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                    if (etWnoisedelay != null) {
                                                        id = R.id.et_wpayloadsize;
                                                        EditText etWpayloadsize = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                        if (etWpayloadsize != null) {
                                                            id = R.id.l_masque_noise;
                                                            // Bound as a LinearLayout, so the view under
                                                            // l_masque_noise must be a LinearLayout or a
                                                            // subclass of it.
                                                            LinearLayout lMasqueNoise = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (lMasqueNoise != null) {
                                                                id = R.id.sp_allow_insecure;
                                                                Spinner spAllowInsecure = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                if (spAllowInsecure != null) {
                                                                    id = R.id.sp_masque_domain_strategy;
                                                                    Spinner spMasqueDomainStrategy = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                    if (spMasqueDomainStrategy != null) {
                                                                        id = R.id.sp_masque_transport;
                                                                        Spinner spMasqueTransport = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                                        if (spMasqueTransport != null) {
                                                                            // The root cast requires the view passed to bind to
                                                                            // be a ScrollView. The child arguments follow the
                                                                            // constructor's parameter order one for one.
                                                                            return new ActivityServerMasqueBinding(
                                                                                    (ScrollView) rootView,
                                                                                    etEchConfigList,
                                                                                    etFm,
                                                                                    etId,
                                                                                    etKeepalive,
                                                                                    etLocalAddress,
                                                                                    etLocalMtu,
                                                                                    etMasqueDns,
                                                                                    etMasquePin,
                                                                                    etSni,
                                                                                    etWnoise,
                                                                                    etWnoisecount,
                                                                                    etWnoisedelay,
                                                                                    etWpayloadsize,
                                                                                    lMasqueNoise,
                                                                                    spAllowInsecure,
                                                                                    spMasqueDomainStrategy,
                                                                                    spMasqueTransport
                                                                            );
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

        // Reached only when a lookup returned null. getResourceName converts the stored id into
        // its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carrying that name goes to a_2.r, and then null is returned to the caller.
        a_2.r("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
