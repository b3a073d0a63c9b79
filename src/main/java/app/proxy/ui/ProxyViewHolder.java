/*
 * Holds a proxy row's binding and its adapter, so that onBindViewHolder can update the row and
 * attach listeners that call back into that adapter.
 */
package app.proxy.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.databinding.ItemTelegramProxyBinding;

public final class ProxyViewHolder extends RecyclerView.ViewHolder {
    public final TelegramProxyAdapter adapter;
    public final ItemTelegramProxyBinding binding;

    public ProxyViewHolder(TelegramProxyAdapter telegramProxyAdapter, ItemTelegramProxyBinding binding) {
        super(binding.getRoot());
        this.adapter = telegramProxyAdapter;
        this.binding = binding;
    }
}
