/*
 * Binds each row to MainViewModel.serversCache by position, and reads delays and the selected guid
 * from storage at bind time. Drag moves reorder the cache live and store the order once the drag
 * ends. Removals go through onItemDismiss, which updates storage, cache and list together. The
 * companion functions hold the row actions: selection restarts a running connection, the delay
 * label tests one server, share copies the generated config, and edit opens the matching form.
 */
package com.belvetec.ang.feature.main.adapter

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvetec.ang.R
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.extension.dpToPx
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.main.MainActivity
import com.belvetec.ang.feature.main.MainDialogOptionClickListener
import com.belvetec.ang.feature.main.MainItemClickListener
import com.belvetec.ang.feature.server.ServerActivity
import com.belvetec.ang.feature.serverCustom.ServerCustomConfigActivity
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import com.belvetec.ang.util.V2rayConfigUtil
import kotlin.jvm.internal.Ref

/**
 * The rows of the current subscription's servers ([MainActivity.mainViewModel]): a tap selects one, the
 * row's delay runs its test, its remove button removes it (asking first when the settings say so), and a long
 * press drags it to a new place.
 */
class MainRecyclerAdapter(val activity: MainActivity) :
    RecyclerView.Adapter<MainRecyclerAdapter.MainViewHolder>(), ItemTouchHelperAdapter {

    /**
     * A getter, so the adapter always reads the activity's current view model.
     */
    private val viewModel get() = activity.mainViewModel

    override fun getItemCount(): Int = viewModel.serversCache.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainViewHolder =
        MainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recycler_main, parent, false))

    override fun onBindViewHolder(holder: MainViewHolder, position: Int) {
        val item = viewModel.serversCache[position]
        val guid = item.guid
        val outbound = item.config.outboundBean
        holder.name.text = item.config.remarks
        // The type name and host:port are joined by two spaces. A config with no outbound shows
        // only the type, and a missing type leaves only the address.
        holder.type.text = listOfNotNull(item.config.configType?.name,
            outbound?.getServerAddress()?.let { "$it:${outbound.getServerPort()}" }).joinToString("  ")
        val delay = viewModel.delays[guid]
        // No entry means untested and shows nothing; a positive delay shows milliseconds; 0, or
        // the -1 a silent server gets, shows failure.
        holder.testResult.text = when {
            delay == null -> ""
            delay > 0 -> activity.getString(R.string.delay_ms, delay)
            else -> activity.getString(R.string.delay_failed)
        }
        // Only a positive delay gets the ok color; an untested row takes the failed color, though
        // its text is blank.
        holder.testResult.setTextColor(ContextCompat.getColor(activity, if ((delay ?: 0) > 0) R.color.ping_ok else R.color.ping_failed))
        // Compared against storage on each bind, so calling notifyItemChanged on the old and new
        // rows is enough to move the indicator.
        val selected = MmkvManager.getMainStorage()?.decodeString(MmkvManager.KEY_SELECTED_SERVER) == guid
        holder.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE

        holder.itemView.setOnClickListener(MainAdapterClickListener(guid, this))
        holder.itemView.onFocusChangeListener = MainAdapterFocusChangeListener()
        holder.remove.setOnClickListener(MainAdapterClickListener(this, guid))
        holder.edit.setOnClickListener(MainAdapterDispatchClickListener(position, guid, 0, this))
        holder.testResult.setOnClickListener(MainItemClickListener(guid, this, item.profile, 1))
        holder.share.visibility = View.VISIBLE
        holder.share.setOnClickListener(MultiActionClickListener(0, item.profile, this, Ref.ObjectRef<Any>().apply { element = item.config }, guid))
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Each step changes only the in-memory order; onItemMoveCompleted writes it to storage
        // once.
        viewModel.swapServer(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemMoveCompleted() = viewModel.saveServerOrder()

    override fun onItemDismiss(position: Int) {
        // getOrNull guards against the -1 that indexOfFirst gives when the guid has already left
        // the cache.
        val item = viewModel.serversCache.getOrNull(position) ?: return
        viewModel.removeServer(item.guid)
        notifyItemRemoved(position)
        activity.showEmptyState()
    }

    class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {
        val indicator: View = itemView.findViewById(R.id.layout_indicator)
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val type: TextView = itemView.findViewById(R.id.tv_type)
        val testResult: TextView = itemView.findViewById(R.id.tv_test_result)
        val share: ImageView = itemView.findViewById(R.id.iv_share)
        val remove: ImageView = itemView.findViewById(R.id.iv_remove)
        val edit: ImageView = itemView.findViewById(R.id.iv_edit)

        /**
         * The row turns grey while dragged; onItemClear restores the focus background.
         */
        override fun onItemSelected() = itemView.setBackgroundColor(Color.LTGRAY)

        override fun onItemClear() = itemView.setBackgroundResource(R.drawable.bg_row_focus)
    }

    companion object {
        /** Selects the server; a running connection moves to it. */
        @JvmStatic
        fun onItemClick(adapter: MainRecyclerAdapter, guid: String, view: View) {
            // Without storage, the selection does not change.
            val storage = MmkvManager.getMainStorage() ?: return
            val old = storage.decodeString(MmkvManager.KEY_SELECTED_SERVER)
            // Tapping the selected row does nothing, so it never restarts the connection.
            if (old == guid) return
            storage.encode(MmkvManager.KEY_SELECTED_SERVER, guid)
            val servers = adapter.viewModel.serversCache
            // The old server may belong to another subscription; its row is redrawn only if it is
            // in this list.
            servers.indexOfFirst { it.guid == old }.takeIf { it >= 0 }?.let(adapter::notifyItemChanged)
            adapter.notifyItemChanged(servers.indexOfFirst { it.guid == guid })
            // When the connection is stopped, the choice is only recorded.
            if (adapter.viewModel.isRunning.value == true) adapter.activity.restartConnection()
        }

        /** The row's remove button: removes the server, asking first when "pref_confirm_remove" is on. */
        @JvmStatic
        fun onItemActionClick(adapter: MainRecyclerAdapter, guid: String, view: View) {
            val item = adapter.viewModel.serversCache.firstOrNull { it.guid == guid } ?: return
            // An unset preference counts as on, so confirmation is the default.
            if (!Utils.settings().decodeBool("pref_confirm_remove", true)) {
                return adapter.onItemDismiss(adapter.viewModel.serversCache.indexOf(item))
            }
            AlertDialog.Builder(adapter.activity)
                .setMessage(adapter.activity.getString(R.string.remove_server_confirm, item.config.remarks))
                .setPositiveButton(R.string.remove, MainDialogOptionClickListener(item.profile, adapter, guid, 2))
                .setNegativeButton(R.string.btn_cancel, null)
                .show()
        }

        @JvmStatic
        fun onProfileDialogClick(profile: ProfileItem, adapter: MainRecyclerAdapter, guid: String, dialog: DialogInterface, which: Int) {
            // which is ignored; a guid no longer in the cache gives -1, which onItemDismiss skips.
            adapter.onItemDismiss(adapter.viewModel.serversCache.indexOfFirst { it.guid == guid })
        }

        /** On TV the focused row rises above its neighbours. */
        @JvmStatic
        fun onItemFocusChange(view: View, hasFocus: Boolean) {
            // The focused row gets 4 dp of elevation, and none otherwise.
            view.translationZ = if (hasFocus) 4.dpToPx(view.resources).toFloat() else 0f
        }

        /** The row's delay: tests this server alone. */
        @JvmStatic
        fun onProfileViewClick(guid: String, adapter: MainRecyclerAdapter, profile: ProfileItem, view: View) {
            // testDelays resets its pending set to this one guid, so replies still due from an
            // earlier batch test are dropped.
            adapter.viewModel.testDelays(listOf(guid))
        }

        /** The row's share button: copies the server's full config, which a crypted server never gives out. */
        @JvmStatic
        fun onProfileItemClick(profile: ProfileItem, adapter: MainRecyclerAdapter, config: Ref.ObjectRef<*>, guid: String, view: View) {
            val activity = adapter.activity
            if (profile.is_crypted) return activity.toast(R.string.err_config_crypted)
            val result = V2rayConfigUtil.getV2rayConfig(activity, guid)
            // A failed build shows an error and copies nothing.
            if (!result.status) return activity.toast(R.string.err_something_strange)
            Utils.setClipboard(activity, result.content)
            activity.toast(R.string.toast_success)
        }

        /** The row's edit button: opens the server's form, or the JSON editor of a custom server. */
        @JvmStatic
        fun onItemClickAtPosition(guid: String, adapter: MainRecyclerAdapter, position: Int, view: View) {
            // A config that cannot be read is not CUSTOM, so it opens ServerActivity.
            val custom = MmkvManager.decodeServerConfig(guid)?.configType == EConfigType.CUSTOM
            val screen = if (custom) ServerCustomConfigActivity::class.java else ServerActivity::class.java
            adapter.activity.startActivity(Intent(adapter.activity, screen).putExtra(ServerActivity.EXTRA_GUID, guid))
        }
    }
}
