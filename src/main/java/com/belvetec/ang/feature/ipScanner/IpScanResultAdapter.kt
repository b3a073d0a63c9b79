/*
 * Shows IP scan results in a RecyclerView list and diffs updates by IP address. Each row shows the
 * IP, the certificate text or a status label when that text is empty, a 1-based index, and a dot
 * tinted by status. Click listeners are IpScanResultClickListener instances built with the holder,
 * the adapter and code 0 or 1. The holder's onRootClick and onCopyButtonClick both look up the
 * current item and pass it to onCopyClick.
 */
package com.belvetec.ang.feature.ipScanner

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.data.IpScanItem
import com.belvetec.ang.databinding.ItemScanResultBinding

class IpScanResultAdapter(
    private val onCopyClick: (IpScanItem) -> Unit
) : ListAdapter<IpScanItem, IpScanResultAdapter.ViewHolder>(DIFF_CALLBACK) {

    inner class ViewHolder(
        private val binding: ItemScanResultBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnCopy.setOnClickListener(IpScanResultClickListener(this, this@IpScanResultAdapter, 0))

            // Whether the row itself gets a listener is decided once, when the holder is created,
            // from the root's focusable flag.
            if (binding.root.isFocusable) {
                binding.root.setOnClickListener(IpScanResultClickListener(this, this@IpScanResultAdapter, 1))
            }
        }

        fun onRootClick() {
            // The position is NO_POSITION while the holder is detached or its update is pending,
            // and the guard keeps getItem from being called with it.
            val bindingAdapterPosition = bindingAdapterPosition
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onCopyClick(getItem(bindingAdapterPosition))
            }
        }

        fun onCopyButtonClick() {
            val bindingAdapterPosition = bindingAdapterPosition
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onCopyClick(getItem(bindingAdapterPosition))
            }
        }

        fun bind(item: IpScanItem, index: Int) {
            val context = binding.root.context
            binding.txtIp.text = item.ip
            // An empty cert string falls back to the status label, so status 3 with cert "" shows
            // the ip_scanner_no_valid_cert text.
            val certText = item.cert.ifEmpty { context.getString(statusLabelRes(item.status)) }
            binding.txtCert.text = certText
            // The adapter position is zero-based, so the first row shows index 1.
            binding.txtIndex.text = context.getString(R.string.index_format, index + 1)

            val color = ContextCompat.getColor(context, statusColorRes(item.status))
            // The background is mutated before tinting so the colour does not leak into other
            // views that share the drawable's state, and a null background skips tinting.
            binding.colorDot.background?.let { bg ->
                DrawableCompat.wrap(bg).mutate().also { wrapped ->
                    DrawableCompat.setTint(wrapped, color)
                    binding.colorDot.background = wrapped
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IpScanItem>() {
            // The IP is the row identity, and a changed field on the same IP counts as a content
            // change of that row.
            override fun areItemsTheSame(old: IpScanItem, new: IpScanItem) = old.ip == new.ip
            override fun areContentsTheSame(old: IpScanItem, new: IpScanItem) = old == new
        }
    }

    @ColorRes
    private fun statusColorRes(status: Int): Int = when (status) {
        1 -> R.color.green_600
        2 -> R.color.ip_status_other_cert
        3 -> R.color.ip_status_no_cert
        else -> R.color.ip_status_open
    }

    @StringRes
    private fun statusLabelRes(status: Int): Int = when (status) {
        1 -> R.string.ip_scanner_cert_match
        2 -> R.string.ip_scanner_other_cert
        3 -> R.string.ip_scanner_no_valid_cert
        else -> R.string.ip_scanner_open_443
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemScanResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }
}
