/*
 * Binds the views of the activity_server_gooserelay layout to typed fields: nine EditText fields
 * and one Spinner under a ScrollView root. inflate creates the layout from a LayoutInflater and
 * hands its root to bind, which can also be called on its own with a tree that is already
 * inflated. bind finds each required child by id in a fixed order and builds an instance only when
 * all ten are present. At the first absent child it reports that id's resource name and returns
 * null.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

public final class ActivityServerGooserelayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. Its value is the view bind received, cast to
     * ScrollView.
     */
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etGooserelayScriptKeys;
    @NonNull
    public final EditText etGooserelaySni;
    @NonNull
    public final EditText etGooserelaySocksPass;
    @NonNull
    public final EditText etGooserelaySocksUser;
    @NonNull
    public final EditText etGooserelayTunnelKey;
    @NonNull
    public final EditText etId;
    @NonNull
    public final EditText etPort;
    @NonNull
    public final EditText etRemarks;
    /**
     * Found under sp_gooserelay_permit and cast to Spinner, so the layout must declare a Spinner,
     * or a subclass of it, under that id.
     */
    @NonNull
    public final Spinner spGooserelayPermit;

    /**
     * Reached only from bind, after every lookup has succeeded. The argument order must follow
     * bind's constructor call, because nine parameters share the EditText type and a swap would
     * compile unnoticed.
     */
    private ActivityServerGooserelayBinding(@NonNull ScrollView rootView, @NonNull EditText etAddress, @NonNull EditText etGooserelayScriptKeys, @NonNull EditText etGooserelaySni, @NonNull EditText etGooserelaySocksPass, @NonNull EditText etGooserelaySocksUser, @NonNull EditText etGooserelayTunnelKey, @NonNull EditText etId, @NonNull EditText etPort, @NonNull EditText etRemarks, @NonNull Spinner spGooserelayPermit) {
        this.rootView = rootView;
        this.etAddress = etAddress;
        this.etGooserelayScriptKeys = etGooserelayScriptKeys;
        this.etGooserelaySni = etGooserelaySni;
        this.etGooserelaySocksPass = etGooserelaySocksPass;
        this.etGooserelaySocksUser = etGooserelaySocksUser;
        this.etGooserelayTunnelKey = etGooserelayTunnelKey;
        this.etId = etId;
        this.etPort = etPort;
        this.etRemarks = etRemarks;
        this.spGooserelayPermit = spGooserelayPermit;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout parameters and nothing is
     * attached.
     */
    @NonNull
    public static ActivityServerGooserelayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityServerGooserelayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false so the inflater returns the layout root rather than
        // parent. When attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.activity_server_gooserelay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityServerGooserelayBinding bind(@NonNull View rootView) {
        // Each found view is checked before the next lookup starts, and id is reassigned just
        // before every lookup, so after a failed check it names the missing view. For example, if
        // every view up to et_gooserelay_tunnel_key is found but et_id is not, id stays
        // R.id.et_id.
        int id = R.id.et_address;
        EditText etAddress = (EditText)ViewBindings.findChildViewById(rootView, id);
        if (etAddress != null) {
            id = R.id.et_gooserelay_script_keys;
            EditText etGooserelayScriptKeys = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etGooserelayScriptKeys != null) {
                id = R.id.et_gooserelay_sni;
                EditText etGooserelaySni = (EditText) ViewBindings.findChildViewById(rootView, id);
                if (etGooserelaySni != null) {
                    id = R.id.et_gooserelay_socks_pass;
                    EditText etGooserelaySocksPass = (EditText) ViewBindings.findChildViewById(rootView, id);
                    if (etGooserelaySocksPass != null) {
                        id = R.id.et_gooserelay_socks_user;
                        EditText etGooserelaySocksUser = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (etGooserelaySocksUser != null) {
                            id = R.id.et_gooserelay_tunnel_key;
                            EditText etGooserelayTunnelKey = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (etGooserelayTunnelKey != null) {
                                id = R.id.et_id;
                                EditText etId = (EditText) ViewBindings.findChildViewById(rootView, id);
                                if (etId != null) {
                                    id = R.id.et_port;
                                    EditText etPort = (EditText) ViewBindings.findChildViewById(rootView, id);
                                    if (etPort != null) {
                                        id = R.id.et_remarks;
                                        EditText etRemarks = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (etRemarks != null) {
                                            id = R.id.sp_gooserelay_permit;
                                            Spinner spGooserelayPermit = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                            if (spGooserelayPermit != null) {
                                                // The cast requires the bound root itself to be a
                                                // ScrollView.
                                                return new ActivityServerGooserelayBinding((ScrollView) rootView, etAddress, etGooserelayScriptKeys, etGooserelaySni, etGooserelaySocksPass, etGooserelaySocksUser, etGooserelayTunnelKey, etId, etPort, etRemarks, spGooserelayPermit);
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

        // getResourceName gives the full package:type/entry form of the missing id. That name goes
        // into the message passed to a_2.r, and then null is returned.
        String missingId = rootView.getResources().getResourceName(id);
        a_2.r("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
