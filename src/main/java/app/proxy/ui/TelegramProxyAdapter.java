/*
 * Shows the proxy list as a mix of group headers and proxy cards, diffed by TlgProxyItemCallback
 * when a new list is submitted. Each item class maps to a view type, a layout and a holder.
 * Binding sets every view state on each call, because holders are recycled across positions. User
 * actions leave the adapter only through the five handlers passed to the constructor, which
 * receive a row item, a group title or a channel URL.
 */
package app.proxy.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.ang.R;
import com.belvetec.ang.databinding.ItemTelegramProxyBinding;
import com.belvetec.ang.databinding.ItemTelegramProxyHeaderBinding;
import com.belvetec.ang.feature.main.ProxyRowCheckedChangeListener;
import com.belvetec.ang.feature.proxy.model.PingState;
import com.belvetec.ang.feature.proxy.model.ProxyRowItem;
import com.belvetec.ang.feature.proxy.model.TlgProxyListItem;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class TelegramProxyAdapter extends ListAdapter {
    /**
     * Shared by every adapter instance; the list differ uses it to decide whether two items are
     * the same entry and whether their content changed.
     */
    public static final TlgProxyItemCallback DIFF_CALLBACK = new TlgProxyItemCallback();
    public final TelegramProxyItemHandler onCopyClick;
    /**
     * Called with a group header's title when the header row is tapped; onCopyClick is called with
     * the row when its copy icon is tapped.
     */
    public final TelegramProxyItemHandler onFavoriteClick;
    /**
     * Called with the row when a proxy card is tapped, and onItemLongClick on a long press;
     * onOpenLinkClick receives a header's channel URL from its join button.
     */
    public final TelegramProxyItemHandler onItemClick;
    public final TelegramProxyItemHandler onItemLongClick;
    public final TelegramProxyItemHandler onOpenLinkClick;

    public TelegramProxyAdapter(TelegramProxyItemHandler onItemClick, TelegramProxyItemHandler onItemLongClick, TelegramProxyItemHandler onCopyClick, TelegramProxyItemHandler onFavoriteClick, TelegramProxyItemHandler onOpenLinkClick) {
        super(DIFF_CALLBACK);
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onCopyClick = onCopyClick;
        this.onFavoriteClick = onFavoriteClick;
        this.onOpenLinkClick = onOpenLinkClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        TlgProxyListItem item = (TlgProxyListItem) getItem(position);
        // Headers are view type 0 and proxies view type 1; these values must stay in step with
        // onCreateViewHolder, which inflates the header layout only for 0.
        if (item instanceof TlgProxyListItem.GroupHeader) {
            return 0;
        }
        if (item instanceof TlgProxyListItem.Proxy) {
            return 1;
        }
        androidx.work.a_2.j();
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TlgProxyListItem item = (TlgProxyListItem) getItem(position);
        if (item instanceof TlgProxyListItem.GroupHeader) {
            ProxyHeaderViewHolder proxyHeaderViewHolder = (ProxyHeaderViewHolder) holder;
            TlgProxyListItem.GroupHeader groupHeader = (TlgProxyListItem.GroupHeader) item;
            ItemTelegramProxyHeaderBinding itemTelegramProxyHeaderBinding = proxyHeaderViewHolder.binding;
            TelegramProxyAdapter telegramProxyAdapter = proxyHeaderViewHolder.adapter;
            itemTelegramProxyHeaderBinding.textSponsorTitle.setText(groupHeader.getTitle());
            itemTelegramProxyHeaderBinding.textGroupCount.setText(String.valueOf(groupHeader.getCount()));
            // A collapsed group rotates the chevron by -90 degrees and shows its divider (0 is
            // VISIBLE, 8 is GONE). An expanded group resets both, so a recycled header never keeps
            // the other state.
            itemTelegramProxyHeaderBinding.imageGroupChevron.setRotation(groupHeader.isCollapsed() ? -90.0f : 0.0f);
            itemTelegramProxyHeaderBinding.dividerGroup.setVisibility(groupHeader.isCollapsed() ? 0 : 8);
            // A new listener is set on each bind, so the click carries this header's title rather
            // than the one the holder showed before.
            itemTelegramProxyHeaderBinding.getRoot().setOnClickListener(view -> telegramProxyAdapter.onFavoriteClick.invoke(groupHeader.getTitle()));
            String channelUrl = groupHeader.getChannelUrl();
            // Without a channel URL the join button is hidden and its listener cleared, so a
            // recycled holder cannot open a previous group's link.
            itemTelegramProxyHeaderBinding.btnSponsorJoin.setVisibility(channelUrl != null ? 0 : 8);
            itemTelegramProxyHeaderBinding.btnSponsorJoin.setOnClickListener(channelUrl != null ? view -> telegramProxyAdapter.onOpenLinkClick.invoke(channelUrl) : null);
            return;
        }
        if (item instanceof TlgProxyListItem.Proxy) {
            ProxyViewHolder proxyViewHolder = (ProxyViewHolder) holder;
            TlgProxyListItem.Proxy proxy = (TlgProxyListItem.Proxy) item;
            ItemTelegramProxyBinding itemTelegramProxyBinding = proxyViewHolder.binding;
            TelegramProxyAdapter telegramProxyAdapter = proxyViewHolder.adapter;
            ProxyRowItem row = proxy.getRow();
            Context context = itemTelegramProxyBinding.getRoot().getContext();
            itemTelegramProxyBinding.textProxyName.setText(context.getString(R.string.proxy_number, Integer.valueOf(row.getNumber())));
            itemTelegramProxyBinding.textProxyServer.setText(context.getString(R.string.server_port_format, row.getProxy().getServer(), row.getProxy().getPort()));
            // The old listener is removed before setChecked. Otherwise, restoring the checked
            // state on a recycled row would report a change for whichever row the holder showed
            // before.
            itemTelegramProxyBinding.checkboxProxySelect.setOnCheckedChangeListener(null);
            itemTelegramProxyBinding.checkboxProxySelect.setVisibility(row.isSelectionMode() ? 0 : 8);
            itemTelegramProxyBinding.checkboxProxySelect.setChecked(row.isSelected());
            CheckBox checkBox = itemTelegramProxyBinding.checkboxProxySelect;
            checkBox.setOnCheckedChangeListener(new ProxyRowCheckedChangeListener(telegramProxyAdapter, row, 1));
            PingState ping = row.getPing();
            boolean stale = row.isPingStale();
            Context pingContext = itemTelegramProxyBinding.getRoot().getContext();
            View progressProxyPing = itemTelegramProxyBinding.progressProxyPing;
            // While a test runs, the progress indicator replaces the ping text; in the other
            // states the text is shown and the indicator is hidden.
            boolean testing = ping instanceof PingState.Testing;
            progressProxyPing.setVisibility(testing ? 0 : 8);
            TextView textProxyPing = itemTelegramProxyBinding.textProxyPing;
            textProxyPing.setVisibility(testing ? 8 : 0);
            // Not tested clears the text and uses the hint color. Ok lists the samples, colored by
            // the best latency. Failed shows the no-response string in the failure color, or the
            // hint color when stale.
            if (ping instanceof PingState.NotTested) {
                textProxyPing.setText("");
                textProxyPing.setTextColor(ContextCompat.getColor(pingContext, R.color.text_hint));
            } else if (!testing) {
                if (ping instanceof PingState.Ok) {
                    PingState.Ok ok = (PingState.Ok) ping;
                    textProxyPing.setText(PingFormatKt.formatPingSamples(pingContext, ok.getSamples()));
                    // With a best sample of 120 ms the color is ping_ok, with 900 ms it is
                    // ping_slow, and a stale result gives text_hint whatever the value.
                    int okColorRes = PingFormatKt.pingColorRes(Long.valueOf(ok.getBest()), stale);
                    textProxyPing.setTextColor(ContextCompat.getColor(pingContext, okColorRes));
                } else {
                    if (!(ping instanceof PingState.Failed)) {
                        androidx.work.a_2.j();
                        return;
                    }
                    textProxyPing.setText(pingContext.getString(R.string.ping_no_response));
                    int failedColorRes = PingFormatKt.pingColorRes(null, stale);
                    textProxyPing.setTextColor(ContextCompat.getColor(pingContext, failedColorRes));
                }
            }
            // When the binding has no card view, the root receives the click and long-press
            // listeners instead.
            View clickTarget = itemTelegramProxyBinding.layoutProxyCard;
            if (clickTarget == null) {
                clickTarget = itemTelegramProxyBinding.getRoot();
            }
            clickTarget.setOnClickListener(new ProxyRowClickListener(telegramProxyAdapter, row, 0));
            clickTarget.setOnLongClickListener(new ProxyRowLongClickListener(telegramProxyAdapter, row));
            View imageProxyCopy = itemTelegramProxyBinding.imageProxyCopy;
            if (imageProxyCopy != null) {
                imageProxyCopy.setOnClickListener(new ProxyRowClickListener(telegramProxyAdapter, row, 1));
            }
            if (itemTelegramProxyBinding.layoutProxyCard != null) {
                // Round only the outer corners of the group's grid, mirrored for right-to-left layouts.
                View root = itemTelegramProxyBinding.getRoot();
                float density = root.getResources().getDisplayMetrics().density;
                float radius = 16 * density;
                // Items alternate columns by their index in the group: even indexes sit in the
                // start column and odd ones in the end column. A full-width item counts as both.
                boolean isStartColumn = proxy.getIndexInGroup() % 2 == 0;
                boolean isEndColumn = !isStartColumn || proxy.getSpansFullWidth();
                // Example at density 2, for the first row of a longer group: radius is 32 px, item
                // 0 gets only a rounded top-start corner and item 1 only a rounded top-end corner.
                // A lone full-width item that is both first and last gets all four corners.
                float topStart = proxy.isInFirstRow() && isStartColumn ? radius : 0.0f;
                float topEnd = proxy.isInFirstRow() && isEndColumn ? radius : 0.0f;
                float bottomStart = proxy.isInLastRow() && isStartColumn ? radius : 0.0f;
                float bottomEnd = proxy.isInLastRow() && isEndColumn ? radius : 0.0f;
                // Layout direction 1 is right-to-left. Start and end are then swapped onto right
                // and left, because GradientDrawable radii are given per physical corner.
                boolean isRtl = root.getResources().getConfiguration().getLayoutDirection() == 1;
                Pair pair = isRtl ? TuplesKt.to(topEnd, topStart) : TuplesKt.to(topStart, topEnd);
                float topLeft = ((Number) pair.component1()).floatValue();
                float topRight = ((Number) pair.component2()).floatValue();
                Pair pair2 = isRtl ? TuplesKt.to(bottomEnd, bottomStart) : TuplesKt.to(bottomStart, bottomEnd);
                float bottomLeft = ((Number) pair2.component1()).floatValue();
                float bottomRight = ((Number) pair2.component2()).floatValue();
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(ContextCompat.getColor(root.getContext(), R.color.cardview_background));
                // The array holds x and y radius pairs in the order top-left, top-right,
                // bottom-right, bottom-left.
                gradientDrawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
                root.setBackground(gradientDrawable);
                // 6 dp is truncated to whole pixels; at density 2.625 that is 15 px. This padding
                // goes above the group's first row and below its last. Other rows get 0 there,
                // which also clears padding left by an earlier bind, while left and right padding
                // are kept.
                int i = (int) (6 * density);
                root.setPadding(root.getPaddingLeft(), proxy.isInFirstRow() ? i : 0, root.getPaddingRight(), proxy.isInLastRow() ? i : 0);
                View view = itemTelegramProxyBinding.dividerProxyRow;
                if (view != null) {
                    // The row divider separates rows inside a group, so it is hidden on the first
                    // row.
                    view.setVisibility(proxy.isInFirstRow() ? 8 : 0);
                }
            }
            return;
        }
        androidx.work.a_2.j();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        // Any view type other than 0 inflates a proxy card. The parent is passed only for layout
        // parameters and the view is not attached, since RecyclerView attaches it itself.
        if (viewType == 0) {
            ItemTelegramProxyHeaderBinding inflate = ItemTelegramProxyHeaderBinding.inflate(from, parent, false);
            return new ProxyHeaderViewHolder(this, inflate);
        }
        ItemTelegramProxyBinding inflate2 = ItemTelegramProxyBinding.inflate(from, parent, false);
        return new ProxyViewHolder(this, inflate2);
    }
}
