/*
 * Handles the buttons of ProxyTestDialog with one listener class. Kind 0 closes the dialog, kind 1
 * pastes the clipboard into the link field, and every other kind starts a test through the
 * dialog's onAction callback.
 */
package app.proxy.ui;

import android.content.Context;
import android.view.View;

import com.belvetec.ang.feature.proxy.model.TlgProxyTest;
import com.belvetec.ang.util.Utils;

import kotlin.text.StringsKt;

public final class ProxyDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ProxyTestDialog dialog;

    public ProxyDialogClickListener(ProxyTestDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                Utils utils = Utils.INSTANCE;
                Context context = this.dialog.getContext();
                String clipboard = utils.getClipboard(context);
                // A blank clipboard leaves the field unchanged. Otherwise the clipboard text
                // replaces the field's content and the cursor moves to the end, so further typing
                // appends to it.
                boolean isBlank = StringsKt.isBlank(clipboard);
                ProxyTestDialog proxyTestDialog = this.dialog;
                if (!isBlank) {
                    proxyTestDialog.getBinding().editProxyLink.setText(clipboard);
                    proxyTestDialog.getBinding().editProxyLink.setSelection(proxyTestDialog.getBinding().editProxyLink.length());
                    return;
                }
                return;
            case 2:
                // The dialog's receiver reads the link from the field, exactly as typed.
                this.dialog.getOnAction().invoke(TlgProxyTest.TCP_PING);
                return;
            // Every kind other than 0 to 2 requests the real delay test.
            default:
                this.dialog.getOnAction().invoke(TlgProxyTest.REAL_DELAY);
                return;
        }
    }
}
