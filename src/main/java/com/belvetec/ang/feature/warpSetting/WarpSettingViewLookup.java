/*
 * Resolves views of the WARP settings activity on demand, with the id given at construction
 * choosing what invoke() returns. Most ids map to a single view found by resource id. One picks
 * the form container or the root layout depending on whether the device is an Android TV. Another
 * builds a map from WarpField to the four required input fields, reading them through the
 * activity's field getters.
 */
package com.belvetec.ang.feature.warpSetting;

import android.widget.EditText;

import com.belvetec.ang.R;
import com.belvetec.ang.data.WarpField;
import com.belvetec.ang.extension.UtilityExtentionsKt;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class WarpSettingViewLookup implements Function0 {
    /**
     * Ids 0 to 14 pick single views, 15 the required-field map, and any other value the
     * required-fields container.
     */
    public final int id;
    public final WarpSettingActivity activity;

    public WarpSettingViewLookup(WarpSettingActivity warpSettingActivity, int id) {
        this.id = id;
        this.activity = warpSettingActivity;
    }

    @Override
    public final Object invoke() {
        // Typed as Object because the map case returns a Map, not a View.
        Object view;
        switch (this.id) {
            case 0:
                // findViewById returns null when the id is not in the inflated layout, so a lookup
                // must run after the content view is set.
                view = this.activity.findViewById(R.id.edtWarpIp);
                break;
            case 1:
                view = this.activity.findViewById(R.id.edtWarpPort);
                break;
            case 2:
                view = this.activity.findViewById(R.id.edtWarpPublicKey);
                break;
            case 3:
                view = this.activity.findViewById(R.id.edtWarpPrivateKey);
                break;
            case 4:
                view = this.activity.findViewById(R.id.edtWarpPresharedKey);
                break;
            case 5:
                view = this.activity.findViewById(R.id.edtWarpLocalAddress);
                break;
            case 6:
                view = this.activity.findViewById(R.id.edtWarpReserved);
                break;
            case 7:
                view = this.activity.findViewById(R.id.edtWarpMtu);
                break;
            case 8:
                // On a TV device the form container is returned instead of the root layout.
                view = UtilityExtentionsKt.isAndroidTV(this.activity) ? this.activity.findViewById(R.id.formContainer) : this.activity.findViewById(R.id.rootLayout);
                break;
            case 9:
                view = this.activity.findViewById(R.id.edtWarpKeepalive);
                break;
            case 10:
                view = this.activity.findViewById(R.id.edtWarpWnoise);
                break;
            case 11:
                view = this.activity.findViewById(R.id.edtWarpWnoiseCount);
                break;
            case 12:
                view = this.activity.findViewById(R.id.edtWarpWnoiseDelay);
                break;
            case 13:
                view = this.activity.findViewById(R.id.edtWarpWpayloadSize);
                break;
            case 14:
                view = this.activity.findViewById(R.id.edtWarpRemark);
                break;
            case 15:
                EditText ipField = this.activity.getIpField();
                EditText portField = this.activity.getPortField();
                EditText publicKeyField = this.activity.getPublicKeyField();
                EditText privateKeyField = this.activity.getPrivateKeyField();
                // Kotlin's mapOf keeps insertion order, so iterating yields Ip, Port, PublicKey,
                // PrivateKey.
                view = MapsKt.mapOf(TuplesKt.to(WarpField.Ip, ipField), TuplesKt.to(WarpField.Port, portField), TuplesKt.to(WarpField.PublicKey, publicKeyField), TuplesKt.to(WarpField.PrivateKey, privateKeyField));
                break;
            default:
                view = this.activity.findViewById(R.id.warpRequiredContainer);
                break;
        }
        return view;
    }
}
