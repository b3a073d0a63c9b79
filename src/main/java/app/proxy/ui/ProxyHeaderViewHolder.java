/*
 * Holds a group header row's binding together with its adapter, so that onBindViewHolder can fill
 * the views and wire clicks to that adapter's callbacks.
 */
package app.proxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.databinding.ItemTelegramProxyHeaderBinding;

public final class ProxyHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TelegramProxyAdapter adapter;
    public final ItemTelegramProxyHeaderBinding binding;

    public ProxyHeaderViewHolder(TelegramProxyAdapter telegramProxyAdapter, ItemTelegramProxyHeaderBinding binding) {
        super(binding.getRoot());
        this.adapter = telegramProxyAdapter;
        this.binding = binding;
    }
}
