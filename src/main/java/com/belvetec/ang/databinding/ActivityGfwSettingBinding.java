/*
 * Binds the views of the activity_gfw_setting layout to typed fields so callers can reach them
 * without searching by id again. A caller either inflates the layout through one of the inflate
 * methods, which then hand the new root to bind, or passes an already inflated root straight to
 * bind. bind looks up all fifteen child views one at a time and builds the object only if every
 * lookup succeeds. If any lookup fails, it reports the resource name of the first missing view
 * instead.
 */
package com.belvetec.ang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvetec.ang.R;

import org.bouncycastle.crypto.engines.a_2;

/**
 * Instances hold only final references and are never changed after bind creates them.
 */
public final class ActivityGfwSettingBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout, and the value getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is set from a lookup by id under the root in bind and is never null
     * in a constructed instance.
     */
    @NonNull
    public final EditText CFIP;

    @NonNull
    public final Button buttonSave;

    @NonNull
    public final CheckBox configIpCheckbox;

    @NonNull
    public final TextView configIpTextview;

    @NonNull
    public final EditText fragmentSleep;

    @NonNull
    public final CheckBox manualIpCheckbox;

    @NonNull
    public final EditText numFrag;

    @NonNull
    public final Switch remoteUpdate;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final Spinner spinnerCfIp;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final CheckBox useCdnCheckbox;

    @NonNull
    public final Switch useFragment;

    /**
     * Private, so bind is the only place that creates an instance, and only after all fifteen
     * lookups have returned a view.
     */
    private ActivityGfwSettingBinding(@NonNull ConstraintLayout rootView, @NonNull EditText CFIP,
            @NonNull Button buttonSave, @NonNull CheckBox configIpCheckbox,
            @NonNull TextView configIpTextview, @NonNull EditText fragmentSleep,
            @NonNull CheckBox manualIpCheckbox, @NonNull EditText numFrag,
            @NonNull Switch remoteUpdate, @NonNull Spinner spinner2, @NonNull Spinner spinnerCfIp,
            @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView7,
            @NonNull CheckBox useCdnCheckbox, @NonNull Switch useFragment) {
        this.rootView = rootView;
        this.CFIP = CFIP;
        this.buttonSave = buttonSave;
        this.configIpCheckbox = configIpCheckbox;
        this.configIpTextview = configIpTextview;
        this.fragmentSleep = fragmentSleep;
        this.manualIpCheckbox = manualIpCheckbox;
        this.numFrag = numFrag;
        this.remoteUpdate = remoteUpdate;
        this.spinner2 = spinner2;
        this.spinnerCfIp = spinnerCfIp;
        this.textView2 = textView2;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.useCdnCheckbox = useCdnCheckbox;
        this.useFragment = useFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Calls the three-argument form with no parent and false, so the root gets no parent-generated
     * layout params and is left unattached.
     */
    @NonNull
    public static ActivityGfwSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGfwSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can build layout params from it, while
        // attaching is left to the next step. When attachToParent is true, parent must be non-null
        // or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_gfw_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Views are looked up only after the root is added, so the result is the same whether or
        // not it was attached.
        return bind(root);
    }

    /**
     * The order of the checks sets which id is reported when several views are missing at once:
     * the earliest one in the list wins.
     */
    @NonNull
    public static ActivityGfwSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.CF_IP;
            // Searches the descendants of rootView for this id and gives null when none matches,
            // which is the only condition that ends the block early.
            EditText CFIP = ViewBindings.findChildViewById(rootView, id);
            if (CFIP == null) {
                break missingId;
            }

            id = R.id.button_save;
            Button buttonSave = ViewBindings.findChildViewById(rootView, id);
            if (buttonSave == null) {
                break missingId;
            }

            id = R.id.config_ip_checkbox;
            CheckBox configIpCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (configIpCheckbox == null) {
                break missingId;
            }

            id = R.id.config_ip_textview;
            TextView configIpTextview = ViewBindings.findChildViewById(rootView, id);
            if (configIpTextview == null) {
                break missingId;
            }

            id = R.id.fragment_sleep;
            EditText fragmentSleep = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSleep == null) {
                break missingId;
            }

            id = R.id.manual_ip_checkbox;
            CheckBox manualIpCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (manualIpCheckbox == null) {
                break missingId;
            }

            id = R.id.num_frag;
            EditText numFrag = ViewBindings.findChildViewById(rootView, id);
            if (numFrag == null) {
                break missingId;
            }

            id = R.id.remote_update;
            Switch remoteUpdate = ViewBindings.findChildViewById(rootView, id);
            if (remoteUpdate == null) {
                break missingId;
            }

            id = R.id.spinner2;
            Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
            if (spinner2 == null) {
                break missingId;
            }

            id = R.id.spinner_cf_ip;
            Spinner spinnerCfIp = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCfIp == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.use_cdn_checkbox;
            CheckBox useCdnCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (useCdnCheckbox == null) {
                break missingId;
            }

            id = R.id.use_fragment;
            Switch useFragment = ViewBindings.findChildViewById(rootView, id);
            if (useFragment == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; a root of any other type
            // throws ClassCastException here.
            return new ActivityGfwSettingBinding((ConstraintLayout) rootView, CFIP, buttonSave,
                    configIpCheckbox, configIpTextview, fragmentSleep, manualIpCheckbox, numFrag,
                    remoteUpdate, spinner2, spinnerCfIp, textView2, textView4, textView7,
                    useCdnCheckbox, useFragment);
        }
        // id still holds the id whose lookup returned null. The full name has the form
        // package:type/entry, for example com.belvetec.ang:id/num_frag.
        String missingId = rootView.getResources().getResourceName(id);
        // The fixed prefix and the full resource name are joined into one message and passed to
        // a_2.r.
        a_2.r("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
