/*
 * Tells a GridLayoutManager how many columns each item of the proxy list occupies. It reads the
 * adapter's current list on every call, so the spans follow the latest submitted data.
 */
package app.proxy.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belvetec.ang.feature.proxy.TelegramProxyActivity;
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final TelegramProxyActivity activity;
    public final GridLayoutManager manager;

    public GridSpanSizeLookup(TelegramProxyActivity telegramProxyActivity, GridLayoutManager gridLayoutManager) {
        this.activity = telegramProxyActivity;
        this.manager = gridLayoutManager;
    }

    // Group headers and full-width proxies take the whole row; other proxies take one span.
    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        // A position past the end gives null from getOrNull and falls through to a span of 1.
        // Example with a span count of 2: a header returns 2, a full-width proxy returns 2 and any
        // other proxy returns 1.
        List listSnapshot = activity.proxyAdapter.getCurrentList();
        TlgProxyListItem tlgProxyListItem = (TlgProxyListItem) CollectionsKt.getOrNull(listSnapshot, position);
        if (tlgProxyListItem instanceof TlgProxyListItem.GroupHeader) {
            return manager.getSpanCount();
        }
        if (tlgProxyListItem instanceof TlgProxyListItem.Proxy) {
            return ((TlgProxyListItem.Proxy) tlgProxyListItem).getSpansFullWidth() ? manager.getSpanCount() : 1;
        }
        if (tlgProxyListItem != null) {
            androidx.work.a_2.j();
            return 0;
        }
        return 1;
    }
}
