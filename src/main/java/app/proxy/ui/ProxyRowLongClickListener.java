/*
 * Passes a long press on a proxy row to the adapter's onItemLongClick callback, together with the
 * bound row.
 */
package app.proxy.ui;

import android.view.View;

import com.belvetec.ang.feature.proxy.model.ProxyRowItem;

public final class ProxyRowLongClickListener implements View.OnLongClickListener {
    public final TelegramProxyAdapter adapter;
    public final ProxyRowItem item;

    public ProxyRowLongClickListener(TelegramProxyAdapter telegramProxyAdapter, ProxyRowItem proxyRowItem) {
        this.adapter = telegramProxyAdapter;
        this.item = proxyRowItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.onItemLongClick.invoke(this.item);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
