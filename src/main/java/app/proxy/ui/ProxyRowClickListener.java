/*
 * Forwards a click on a proxy row to one of the adapter's callbacks, passing the row item captured
 * when the row was bound.
 */
package app.proxy.ui;

import android.view.View;

import com.belvetec.ang.feature.proxy.model.ProxyRowItem;

public final class ProxyRowClickListener implements View.OnClickListener {
    public final int kind;
    public final TelegramProxyAdapter adapter;
    public final ProxyRowItem item;

    public ProxyRowClickListener(TelegramProxyAdapter telegramProxyAdapter, ProxyRowItem proxyRowItem, int i) {
        this.kind = i;
        this.adapter = telegramProxyAdapter;
        this.item = proxyRowItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 is used for the card click; any other kind is used for the copy icon.
        switch (this.kind) {
            case 0:
                this.adapter.onItemClick.invoke(this.item);
                return;
            default:
                this.adapter.onCopyClick.invoke(this.item);
                return;
        }
    }
}
