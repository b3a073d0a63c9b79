/*
 * Gives typed access to the 23 child views of the tls_layout layout: eight EditTexts, eleven
 * LinearLayouts and four Spinners, all under a LinearLayout root. Callers get an instance from
 * inflate, which creates the tree and passes it to bind, or from bind directly on an existing
 * tree. bind looks every child up by ID in one fixed sequence and constructs the binding only when
 * all are present. At the first absent one it stops, builds a message from that ID's resource
 * name, passes it to a_2.r and returns null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class TlsLayoutBinding implements ViewBinding {

    /**
     * The layout root itself, obtained by casting the view given to bind rather than by a child
     * lookup; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The eight EditText fields are the first views bind resolves, in the order they are declared
     * here, starting with this one.
     */
    @NonNull
    public final EditText etCipherSuites;

    @NonNull
    public final EditText etEchConfigList;

    @NonNull
    public final EditText etEchServerKeys;

    /**
     * Its resource ID is et_mldsa65_verify; the field name drops the underscores, as with the
     * other fields.
     */
    @NonNull
    public final EditText etMldsa65Verify;

    @NonNull
    public final EditText etPublicKey;

    @NonNull
    public final EditText etShortId;

    @NonNull
    public final EditText etSni;

    @NonNull
    public final EditText etSpiderX;

    /**
     * l1 through l8 are resolved right after the last EditText, in numeric order, each from the ID
     * of the same name.
     */
    @NonNull
    public final LinearLayout l1;

    @NonNull
    public final LinearLayout l2;

    @NonNull
    public final LinearLayout l3;

    @NonNull
    public final LinearLayout l4;

    @NonNull
    public final LinearLayout l5;

    @NonNull
    public final LinearLayout l6;

    @NonNull
    public final LinearLayout l7;

    @NonNull
    public final LinearLayout l8;

    /**
     * This field and the next two LinearLayouts follow l8 in the lookup order, from IDs
     * l_cipher_suites, l_ech and l_mldsa65_verify.
     */
    @NonNull
    public final LinearLayout lCipherSuites;

    @NonNull
    public final LinearLayout lEch;

    @NonNull
    public final LinearLayout lMldsa65Verify;

    /**
     * The four Spinners are resolved last, so a missing spinner is reported only after all
     * EditTexts and LinearLayouts were found.
     */
    @NonNull
    public final Spinner spAllowInsecure;

    @NonNull
    public final Spinner spStreamAlpn;

    @NonNull
    public final Spinner spStreamFingerprint;

    @NonNull
    public final Spinner spStreamSecurity;

    /**
     * Private, so only bind creates instances, and only with all 23 children found. The arguments
     * are positional and many share a type: bind passes them in declaration order, and swapping
     * two of the same type, such as etSni and etSpiderX, would compile yet expose the wrong view
     * under each field.
     */
    private TlsLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etCipherSuites,
            @NonNull EditText etEchConfigList, @NonNull EditText etEchServerKeys, @NonNull EditText etMldsa65Verify,
            @NonNull EditText etPublicKey, @NonNull EditText etShortId, @NonNull EditText etSni,
            @NonNull EditText etSpiderX, @NonNull LinearLayout l1, @NonNull LinearLayout l2, @NonNull LinearLayout l3,
            @NonNull LinearLayout l4, @NonNull LinearLayout l5, @NonNull LinearLayout l6, @NonNull LinearLayout l7,
            @NonNull LinearLayout l8, @NonNull LinearLayout lCipherSuites, @NonNull LinearLayout lEch,
            @NonNull LinearLayout lMldsa65Verify, @NonNull Spinner spAllowInsecure, @NonNull Spinner spStreamAlpn,
            @NonNull Spinner spStreamFingerprint, @NonNull Spinner spStreamSecurity) {
        this.rootView = rootView;
        this.etCipherSuites = etCipherSuites;
        this.etEchConfigList = etEchConfigList;
        this.etEchServerKeys = etEchServerKeys;
        this.etMldsa65Verify = etMldsa65Verify;
        this.etPublicKey = etPublicKey;
        this.etShortId = etShortId;
        this.etSni = etSni;
        this.etSpiderX = etSpiderX;
        this.l1 = l1;
        this.l2 = l2;
        this.l3 = l3;
        this.l4 = l4;
        this.l5 = l5;
        this.l6 = l6;
        this.l7 = l7;
        this.l8 = l8;
        this.lCipherSuites = lCipherSuites;
        this.lEch = lEch;
        this.lMldsa65Verify = lMldsa65Verify;
        this.spAllowInsecure = spAllowInsecure;
        this.spStreamAlpn = spStreamAlpn;
        this.spStreamFingerprint = spStreamFingerprint;
        this.spStreamSecurity = spStreamSecurity;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the XML root's layout params have no parent to be generated for and
     * are not applied.
     */
    @NonNull
    public static TlsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return TlsLayoutBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static TlsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false even when a parent is given. parent is used only to create
        // layout params; attaching through the inflater would make it return parent, and bind
        // would then search the wrong root.
        final View viewRoot = inflater.inflate(R.layout.tls_layout, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        return TlsLayoutBinding.bind(viewRoot);
    }

    /**
     * Works on any existing tree whose root is a LinearLayout containing these IDs, not only on
     * one produced by inflate.
     */
    @NonNull
    public static TlsLayoutBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so on failure it holds exactly the ID that returned null.
        int id;
        // Labelled block, so that any failure can fall through to the shared error path after it.
        // Each nested if runs only when the previous view was found.
        missingId: {
            id = R.id.et_cipherSuites;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // yields null when rootView is not a ViewGroup. With a non-ViewGroup root this first
            // check fails, and the message names et_cipherSuites.
            final EditText etCipherSuites = ViewBindings.findChildViewById(rootView, id);
            if (etCipherSuites != null) {
                id = R.id.et_echConfigList;
                final EditText etEchConfigList = ViewBindings.findChildViewById(rootView, id);
                if (etEchConfigList != null) {
                    id = R.id.et_echServerKeys;
                    final EditText etEchServerKeys = ViewBindings.findChildViewById(rootView, id);
                    if (etEchServerKeys != null) {
                        id = R.id.et_mldsa65_verify;
                        final EditText etMldsa65Verify = ViewBindings.findChildViewById(rootView, id);
                        if (etMldsa65Verify != null) {
                            id = R.id.et_public_key;
                            final EditText etPublicKey = ViewBindings.findChildViewById(rootView, id);
                            if (etPublicKey != null) {
                                id = R.id.et_short_id;
                                final EditText etShortId = ViewBindings.findChildViewById(rootView, id);
                                if (etShortId != null) {
                                    id = R.id.et_sni;
                                    final EditText etSni = ViewBindings.findChildViewById(rootView, id);
                                    if (etSni != null) {
                                        id = R.id.et_spider_x;
                                        final EditText etSpiderX = ViewBindings.findChildViewById(rootView, id);
                                        if (etSpiderX != null) {
                                            // From here on the lookups move to LinearLayouts;
                                            // reaching this line means all eight EditTexts were
                                            // found.
                                            id = R.id.l1;
                                            final LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
                                            if (l1 != null) {
                                                id = R.id.l2;
                                                final LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
                                                if (l2 != null) {
                                                    id = R.id.l3;
                                                    final LinearLayout l3 = ViewBindings.findChildViewById(rootView, id);
                                                    if (l3 != null) {
                                                        id = R.id.l4;
                                                        final LinearLayout l4 = ViewBindings.findChildViewById(rootView, id);
                                                        if (l4 != null) {
                                                            id = R.id.l5;
                                                            final LinearLayout l5 = ViewBindings.findChildViewById(rootView, id);
                                                            if (l5 != null) {
                                                                id = R.id.l6;
                                                                final LinearLayout l6 = ViewBindings.findChildViewById(rootView, id);
                                                                if (l6 != null) {
                                                                    id = R.id.l7;
                                                                    final LinearLayout l7 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (l7 != null) {
                                                                        id = R.id.l8;
                                                                        final LinearLayout l8 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (l8 != null) {
                                                                            // The named LinearLayouts come after l8; a null from
                                                                            // any of them is reported even though l1 to l8 all
                                                                            // matched.
                                                                            id = R.id.l_cipher_suites;
                                                                            final LinearLayout lCipherSuites = ViewBindings.findChildViewById(rootView, id);
                                                                            if (lCipherSuites != null) {
                                                                                id = R.id.l_ech;
                                                                                final LinearLayout lEch = ViewBindings.findChildViewById(rootView, id);
                                                                                if (lEch != null) {
                                                                                    id = R.id.l_mldsa65_verify;
                                                                                    final LinearLayout lMldsa65Verify = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (lMldsa65Verify != null) {
                                                                                        // Spinner lookups begin. A null here means all 8
                                                                                        // EditTexts and 11 LinearLayouts were present.
                                                                                        id = R.id.sp_allow_insecure;
                                                                                        final Spinner spAllowInsecure = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (spAllowInsecure != null) {
                                                                                            id = R.id.sp_stream_alpn;
                                                                                            final Spinner spStreamAlpn = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (spStreamAlpn != null) {
                                                                                                id = R.id.sp_stream_fingerprint;
                                                                                                final Spinner spStreamFingerprint = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (spStreamFingerprint != null) {
                                                                                                    id = R.id.sp_stream_security;
                                                                                                    final Spinner spStreamSecurity = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (spStreamSecurity != null) {
                                                                                                        // Runs only when every lookup succeeded. The cast
                                                                                                        // still throws ClassCastException if the root is not
                                                                                                        // a LinearLayout, even though all children were
                                                                                                        // found.
                                                                                                        return new TlsLayoutBinding((LinearLayout) rootView,
                                                                                                                etCipherSuites, etEchConfigList,
                                                                                                                etEchServerKeys, etMldsa65Verify, etPublicKey, etShortId,
                                                                                                                etSni, etSpiderX, l1, l2, l3,
                                                                                                                l4, l5, l6, l7, l8,
                                                                                                                lCipherSuites, lEch, lMldsa65Verify,
                                                                                                                spAllowInsecure, spStreamAlpn,
                                                                                                                spStreamFingerprint, spStreamSecurity);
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
            // Reached only after a null lookup. For example, if et_sni is missing, the six earlier
            // EditText checks pass, id is set to R.id.et_sni, that check fails, and control
            // unwinds through the closing braces to here.
            break missingId;
        }
        // getResourceName turns the int ID into package:type/entry form, so the example above
        // yields a name ending in id/et_sni.
        final String missingId = rootView.getResources().getResourceName(id);
        // The message goes to a_2.r, and the method then returns null instead of a binding.
        a_2.r("Missing required view with ID: "+missingId);
        return null;
    }
}
