package com.belvetec.ang.feature.warpSetting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.belvetec.ang.R;
import com.belvetec.ang.data.WarpConfig;
import com.belvetec.ang.extension.UtilityExtentionsKt;
import com.belvetec.ang.feature.ipScanner.DialogClickHandler;
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;

import kotlin.text.StringsKt;

/**
 * One listener class serves several buttons, with the id choosing the action. 0 shows info, 1
 * opens a link, 2 opens AddWarpActivity, 3 saves, 4 clears, and any other id imports from the
 * clipboard.
 */
public final class WarpSettingClickHandler implements View.OnClickListener {
    public final int id;
    public final WarpSettingActivity activity;

    public WarpSettingClickHandler(WarpSettingActivity warpSettingActivity, int i) {
        this.id = i;
        this.activity = warpSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        Editable text;
        // This fallback means import always receives a non-null string, which may be empty.
        String str = "";
        switch (this.id) {
            case 0:
                this.activity.showInfoDialog();
                return;
            case 1:
                WarpSettingActivity warpSettingActivity = this.activity;
                UtilityExtentionsKt.openInBrowser(warpSettingActivity, "https://t.me/examplechannel");
                return;
            case 2:
                WarpSettingActivity warpSettingActivity2 = this.activity;
                warpSettingActivity2.startActivity(new Intent(warpSettingActivity2, AddWarpActivity.class));
                return;
            case 3:
                WarpSettingViewModel viewModel = this.activity.getViewModel();
                WarpSettingActivity warpSettingActivity3 = this.activity;
                // Fields are read in WarpConfig constructor order: ip, port, public key, private
                // key, preshared key, local address, mtu, reserved, keepalive, noise, noise count,
                // noise delay, payload size, remark. Here mtu comes before reserved, unlike the
                // lookup ids. Reordering these lines silently mixes values between fields.
                String obj = warpSettingActivity3.getIpField().getText().toString();
                String obj2 = warpSettingActivity3.getPortField().getText().toString();
                String obj3 = warpSettingActivity3.getPublicKeyField().getText().toString();
                String obj4 = warpSettingActivity3.getPrivateKeyField().getText().toString();
                String obj5 = warpSettingActivity3.getPresharedKeyField().getText().toString();
                String obj6 = warpSettingActivity3.getLocalAddressField().getText().toString();
                String obj7 = warpSettingActivity3.getMtuField().getText().toString();
                String obj8 = warpSettingActivity3.getReservedField().getText().toString();
                String obj9 = warpSettingActivity3.getKeepaliveField().getText().toString();
                String obj10 = warpSettingActivity3.getNoiseField().getText().toString();
                String obj11 = warpSettingActivity3.getNoiseCountField().getText().toString();
                String obj12 = warpSettingActivity3.getNoiseDelayField().getText().toString();
                String obj13 = warpSettingActivity3.getPayloadSizeField().getText().toString();
                String obj14 = warpSettingActivity3.getRemarkField().getText().toString();
                // Text is passed exactly as typed, with no trimming or checks at this point.
                viewModel.onSaveClicked(new WarpConfig(obj, obj2, obj3, obj4, obj5, obj6, obj7, obj8, obj9, obj10, obj11, obj12, obj13, obj14));
                return;
            case 4:
                // Text that is only whitespace counts as blank. When all fourteen fields are
                // blank, the method returns without showing a dialog.
                WarpSettingActivity warpSettingActivity4 = this.activity;
                // Only ask for confirmation when at least one field has content
                if (((text = warpSettingActivity4.getIpField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getPortField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getPublicKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getPrivateKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getPresharedKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getLocalAddressField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getReservedField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getMtuField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getKeepaliveField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getNoiseField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getNoiseCountField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getNoiseDelayField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getPayloadSizeField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = warpSettingActivity4.getRemarkField().getText()) == null || StringsKt.isBlank(text))) {
                    return;
                }
                // Fields are cleared only through the dialog's OK button, which asks the
                // view model to clear them.
                new AlertDialog.Builder(warpSettingActivity4).setTitle(R.string.warp_clear_confirm_title).setMessage(R.string.warp_clear_confirm_message).setPositiveButton(R.string.btn_ok, new DialogClickHandler(warpSettingActivity4, 3)).setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss()).show();
                return;
            default:
                WarpSettingViewModel viewModel2 = this.activity.getViewModel();
                Object systemService = this.activity.getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // Only the first clip item is read. A missing clip, an empty clip, or an item
                // without text leaves str as the empty string.
                if (primaryClip != null && primaryClip.getItemCount() != 0) {
                    CharSequence text16 = primaryClip.getItemAt(0).getText();
                    if (text16 != null) {
                        String obj15 = text16.toString();
                        if (obj15 != null) {
                            str = obj15;
                        }
                    }
                }
                // Called even when the clipboard gave nothing, so the view model must handle an
                // empty string.
                viewModel2.onImportClicked(str);
                return;
        }
    }
}
