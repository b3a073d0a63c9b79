/*
 * Runs the given ProxyLabelSupplier every time the dialog it is attached to is dismissed,
 * whichever dialog that is.
 */
package app.proxy.ui;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ProxyLabelSupplier action;

    public DialogDismissListener(ProxyLabelSupplier action) {
        this.action = action;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        action.invoke();
    }
}
