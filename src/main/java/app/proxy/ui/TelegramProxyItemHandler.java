/*
 * Implements the proxy screen's item callbacks as one Function1 whose kind picks the action,
 * working on TelegramProxyActivity and its view model. Kinds 0 to 2 take a ProxyRowItem, kind 3 a
 * group title and all others a channel URL, so the argument type must match the kind or the cast
 * throws. Each case returns Unit.INSTANCE for the Kotlin caller.
 */
package app.proxy.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.belvetec.ang.feature.proxy.TelegramProxyActivity;
import com.belvetec.ang.feature.proxy.model.ProxyRowItem;
import com.belvetec.ang.util.Utils;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TelegramProxyItemHandler implements Function1 {
    public final int kind;
    public final TelegramProxyActivity activity;

    public TelegramProxyItemHandler(TelegramProxyActivity telegramProxyActivity, int kind) {
        this.kind = kind;
        this.activity = telegramProxyActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                ProxyRowItem row = (ProxyRowItem) p0;
                boolean isSelectionMode = row.isSelectionMode();
                // In selection mode a tap toggles the row's selection by its number instead of
                // opening its link.
                if (isSelectionMode) {
                    this.activity.getViewModel().toggleSelection(row.getNumber());
                } else {
                    this.activity.openTelegramLink(row.getProxy().getTgLink());
                }
                return Unit.INSTANCE;
            case 1:
                ProxyRowItem toggledRow = (ProxyRowItem) p0;
                this.activity.getViewModel().toggleSelection(toggledRow.getNumber());
                return Unit.INSTANCE;
            case 2:
                ProxyRowItem copiedRow = (ProxyRowItem) p0;
                Utils.INSTANCE.setClipboard(this.activity, copiedRow.getProxy().getTgLink());
                String message = this.activity.getString(com.belvetec.ang.R.string.proxy_link_copied, Integer.valueOf(copiedRow.getNumber()));
                this.activity.showSnackbar(message, false);
                return Unit.INSTANCE;
            case 3:
                String groupTitle = (String) p0;
                TelegramProxyViewModel viewModel = this.activity.getViewModel();
                Set collapsedGroups = viewModel.collapsedGroups;
                // remove returns false when the title was absent, so a single call flips the group
                // between collapsed and expanded before refreshUiState runs.
                if (!collapsedGroups.remove(groupTitle)) {
                    collapsedGroups.add(groupTitle);
                }
                viewModel.refreshUiState();
                return Unit.INSTANCE;
            default:
                String channelUrl = (String) p0;
                // The domain is the text after the last slash, or the whole URL if there is no
                // slash, with a leading @ removed; "a/b/@chan" and "chan" both give "chan".
                String domain = StringsKt.removePrefix(StringsKt.substringAfterLast(channelUrl, '/', channelUrl), "@");
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=" + domain)));
                } catch (ActivityNotFoundException e) {
                    this.activity.openTelegramLink(channelUrl);
                }
                return Unit.INSTANCE;
        }
    }
}
