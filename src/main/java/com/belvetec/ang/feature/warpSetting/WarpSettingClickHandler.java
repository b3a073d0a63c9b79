/*
 * Handles clicks on the WARP settings screen, with the id given at construction choosing the
 * action: show an info dialog, open a link in the browser, start AddWarpActivity, save, clear, or
 * import from the clipboard. Saving copies the text of fourteen fields into a WarpConfig and hands
 * it to the view model. Clearing asks for confirmation through a dialog whose OK handler does the
 * work. Importing passes the clipboard's first text item to the view model.
 */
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

public final class WarpSettingClickHandler implements View.OnClickListener {
    /**
     * Action selector: 0 info, 1 browser link, 2 add screen, 3 save, 4 clear, and any other value
     * import.
     */
    public final int id;
    public final WarpSettingActivity activity;

    public WarpSettingClickHandler(WarpSettingActivity warpSettingActivity, int id) {
        this.id = id;
        this.activity = warpSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        Editable text;
        // Stays empty unless the clipboard holds text, so the import branch always passes a
        // non-null string.
        String str = "";
        switch (this.id) {
            case 0:
                this.activity.showInfoDialog();
                return;
            case 1:
                // Opens a fixed address in the browser through the project's extension function.
                UtilityExtentionsKt.openInBrowser(this.activity, "https://t.me/examplechannel");
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, AddWarpActivity.class));
                return;
            case 3:
                // Field text is read at click time, so the config holds what is on screen when
                // save is pressed.
                WarpSettingViewModel viewModel = this.activity.getViewModel();
                String ip = this.activity.getIpField().getText().toString();
                String port = this.activity.getPortField().getText().toString();
                String publicKey = this.activity.getPublicKeyField().getText().toString();
                String privateKey = this.activity.getPrivateKeyField().getText().toString();
                String presharedKey = this.activity.getPresharedKeyField().getText().toString();
                String localAddress = this.activity.getLocalAddressField().getText().toString();
                String mtu = this.activity.getMtuField().getText().toString();
                String reserved = this.activity.getReservedField().getText().toString();
                String keepalive = this.activity.getKeepaliveField().getText().toString();
                String noise = this.activity.getNoiseField().getText().toString();
                String noiseCount = this.activity.getNoiseCountField().getText().toString();
                String noiseDelay = this.activity.getNoiseDelayField().getText().toString();
                String payloadSize = this.activity.getPayloadSizeField().getText().toString();
                String remark = this.activity.getRemarkField().getText().toString();
                // Arguments follow the WarpConfig constructor order, with mtu before reserved;
                // swapping two String arguments would still compile but would put values in the
                // wrong fields.
                viewModel.onSaveClicked(new WarpConfig(ip, port, publicKey, privateKey, presharedKey, localAddress, mtu, reserved, keepalive, noise, noiseCount, noiseDelay, payloadSize, remark));
                return;
            case 4:
                // Text that is only whitespace counts as blank. When all fourteen fields are
                // blank, the method returns without showing a dialog.
                // Only ask for confirmation when at least one field has content
                if (((text = this.activity.getIpField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getPortField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getPublicKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getPrivateKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getPresharedKeyField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getLocalAddressField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getReservedField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getMtuField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getKeepaliveField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getNoiseField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getNoiseCountField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getNoiseDelayField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getPayloadSizeField().getText()) == null || StringsKt.isBlank(text))
                        && ((text = this.activity.getRemarkField().getText()) == null || StringsKt.isBlank(text))) {
                    return;
                }
                // Fields are cleared only through the dialog's OK button, which asks the
                // view model to clear them.
                new AlertDialog.Builder(this.activity).setTitle(R.string.warp_clear_confirm_title).setMessage(R.string.warp_clear_confirm_message).setPositiveButton(R.string.btn_ok, new DialogClickHandler(this.activity, 3)).setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss()).show();
                return;
            // Any id not matched above, such as 5, reaches this import branch.
            default:
                WarpSettingViewModel model = this.activity.getViewModel();
                Object systemService = this.activity.getSystemService("clipboard");
                // On Android the "clipboard" service is the ClipboardManager, so the cast holds.
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // The item-count test keeps getItemAt(0) from running on an empty clip; only the
                // first item is read.
                if (primaryClip != null && primaryClip.getItemCount() != 0) {
                    CharSequence clipText = primaryClip.getItemAt(0).getText();
                    // An item that holds only a URI or an intent has null text, which leaves str
                    // empty.
                    if (clipText != null) {
                        String clipString = clipText.toString();
                        if (clipString != null) {
                            str = clipString;
                        }
                    }
                }
                // An empty string is passed when nothing usable was found, so the view model
                // receives the call either way.
                model.onImportClicked(str);
                return;
        }
    }
}
