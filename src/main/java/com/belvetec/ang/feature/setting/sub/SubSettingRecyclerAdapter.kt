/*
 * Binds stored subscriptions, as (id, item) pairs, to rows that show the remarks and the URL. A
 * row tap opens SubEditActivity with that id. The row's remove button asks in a dialog, and the
 * companion handler deletes the matching subscription and rereads the list. The list stays empty
 * until reload is called.
 */
package com.belvetec.ang.feature.setting.sub

import android.content.DialogInterface
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.SubscriptionItem
import com.belvetec.ang.feature.setting.edit.SubEditActivity
import com.belvetec.ang.util.MmkvManager

class SubSettingRecyclerAdapter(val activity: SubSettingActivity) : RecyclerView.Adapter<SubSettingRecyclerAdapter.Holder>() {
    /**
     * A snapshot that reload replaces wholesale; nothing changes it in place.
     */
    private var subscriptions: List<Pair<String, SubscriptionItem>> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val remarks: TextView = view.findViewById(R.id.tv_sub_remarks)
        val url: TextView = view.findViewById(R.id.tv_sub_url)
        val remove: View = view.findViewById(R.id.btn_sub_remove)
    }

    fun reload() {
        subscriptions = MmkvManager.decodeSubscriptions()
        // The whole list is swapped without computing a diff, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = subscriptions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_sub_setting, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (subId, item) = subscriptions[position]
        holder.remarks.text = item.remarks
        holder.url.text = item.url
        // Listeners are set again on each bind, so a recycled holder never keeps an earlier row's
        // id or item.
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, SubEditActivity::class.java).putExtra(SubEditActivity.EXTRA_SUB_ID, subId))
        }
        holder.remove.setOnClickListener {
            AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.remove_server_confirm, item.remarks))
                .setPositiveButton(R.string.remove) { dialog, which -> onSubscriptionDialogClick(this, item, dialog, which) }
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }
    }

    companion object {
        /** The remove dialog's confirmation: the subscription and its servers go. */
        @JvmStatic
        fun onSubscriptionDialogClick(adapter: SubSettingRecyclerAdapter, item: SubscriptionItem, dialog: DialogInterface, which: Int) {
            // Looks the id up again by equality with the item in the current list; when nothing
            // matches, nothing is removed, yet the list is still reloaded.
            adapter.subscriptions.firstOrNull { it.second == item }?.let { MmkvManager.removeSubscription(it.first) }
            adapter.reload()
        }
    }
}
