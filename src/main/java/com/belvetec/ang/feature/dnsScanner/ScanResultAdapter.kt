package com.belvetec.ang.feature.dnsScanner

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.data.DnsResolver
import com.belvetec.ang.databinding.ItemDnsScanResultBinding
import com.belvetec.ang.extension.addFocusScaleAnimation
import java.util.Locale

/**
 * Renders the latency-sorted list of responding DNS resolvers. Row 0 is the
 * fastest resolver so far: it gets a selected card background, a bolt instead
 * of a numeric rank, a bold IP and always the "ok" latency color. Every other
 * row shows its rank number and colors its latency by the fast/slow threshold.
 */
class ScanResultAdapter(
    private val onCopy: (String) -> Unit
) : RecyclerView.Adapter<ScanResultAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemDnsScanResultBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<DnsResolver> = emptyList()

    init {
        // The IP string serves as the stable id of a row.
        setHasStableIds(true)
    }

    /**
     * Depends only on the IP, so a row keeps its id while its latency or rank changes between
     * snapshots.
     */
    override fun getItemId(position: Int): Long = items[position].ip.hashCode().toLong()

    override fun getItemCount(): Int = items.size

    /**
     * Swaps in a new snapshot of the results and rebinds the whole list,
     * unless the snapshot equals the current one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(newItems: List<DnsResolver>) {
        // Skips the full rebind when the new list compares equal to the current one element by
        // element.
        if (newItems == items) return
        items = newItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        val context = binding.root.context
        val resolver = items[position]
        val (ip, latency) = resolver
        // Rank comes from position alone, so the caller must submit the list already sorted
        // fastest first.
        val fastestSoFar = position == 0

        binding.root.setBackgroundResource(
            if (fastestSoFar) R.drawable.bg_card_selectable else R.drawable.bg_row
        )
        binding.root.isSelected = fastestSoFar
        binding.imgRankBolt.visibility = if (fastestSoFar) View.VISIBLE else View.GONE
        binding.txtRank.visibility = if (fastestSoFar) View.GONE else View.VISIBLE
        binding.txtRank.text = String.format(Locale.US, "%d", position + 1)

        binding.txtIp.text = ip
        binding.txtIp.setTypeface(
            Typeface.MONOSPACE,
            if (fastestSoFar) Typeface.BOLD else Typeface.NORMAL
        )

        // The latency text uses the same format for every row; only its color differs.
        val latencyText = context.getString(R.string.dns_scan_latency_ms)
        binding.txtLatency.text = String.format(Locale.US, latencyText, latency)
        val latencyColor = when {
            // Checked first, so the top row stays in the ok color even when its latency is above
            // the threshold.
            fastestSoFar -> R.color.ping_ok
            // Strictly greater: exactly 150 ms still counts as fast.
            latency > FAST_LATENCY_MS -> R.color.ping_slow
            else -> R.color.ping_ok
        }
        binding.txtLatency.setTextColor(ContextCompat.getColor(context, latencyColor))

        // Set on every bind so a recycled holder copies the IP of the row it now shows.
        binding.btnCopy.setOnClickListener { onCopy(ip) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDnsScanResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ViewHolder(binding)
        val root = holder.itemView
        if (root.isFocusable) {
            root.addFocusScaleAnimation(1.03f)
            root.setOnClickListener {
                // Read at click time because the holder may have moved; NO_POSITION means the row
                // has no place in the current data.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onCopy(items[position].ip)
            }
        }
        return holder
    }

    companion object {
        private const val FAST_LATENCY_MS = 150L
    }
}
