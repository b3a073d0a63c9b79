package com.belvetec.ang.feature.main

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.config.AesUtil
import app.config.ConfigBuffer
import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.service.V2RayServiceManager
import com.belvetec.ang.service.V2RayTestService
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import kotlinx.coroutines.flow.Flow

/**
 * The main screen's state: the servers of the current subscription in the list's order, the running state
 * of the connection and the delay test's results. Built by the default factory (`by viewModels()`).
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {
    data class ServersCache(val guid: String, val config: ServerConfig, val profile: ProfileItem)

    val serversCache = mutableListOf<ServersCache>()

    /** The subscription shown ("" for the servers in none). */
    var subscriptionId: String = MmkvManager.getMainStorage()?.decodeString(MmkvManager.KEY_SELECTED_SUB).orEmpty()
        private set

    /** A row to redraw, or -1 for the whole list. */
    val updateListAction = MutableLiveData<Int>()
    val isRunning = MutableLiveData<Boolean>()
    val updateTestResultAction = MutableLiveData<String>()
    /** How many of the servers under test have answered. */
    val testProgress = MutableLiveData<Int>()
    val internalKeyMissing: Flow<Unit> = V2RayServiceManager.internalKeyMissing

    /** Delays of the tested servers in milliseconds, -1 where the server did not answer. */
    val delays = mutableMapOf<String, Long>()
    private val testing = mutableSetOf<String>()
    private var tested = emptyList<String>()
    val testTotal get() = tested.size

    private val delayReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val guid = intent.getStringExtra(V2RayTestService.EXTRA_GUID) ?: return
            if (!testing.remove(guid)) return
            val delay = intent.getLongExtra(V2RayTestService.EXTRA_DELAY, -1L)
            delays[guid] = delay
            testProgress.value = testTotal - testing.size
            updateListAction.value = serversCache.indexOfFirst { it.guid == guid }
            if (testing.isEmpty()) {
                val answered = tested.count { (delays[it] ?: -1L) > 0 }
                updateTestResultAction.value = application.getString(R.string.delay_test_done, answered, testTotal)
            }
        }
    }

    init {
        ContextCompat.registerReceiver(application, delayReceiver, IntentFilter(V2RayTestService.ACTION_DELAY),
            ContextCompat.RECEIVER_NOT_EXPORTED)
        reloadServerList()
    }

    override fun onCleared() {
        getApplication<Application>().unregisterReceiver(delayReceiver)
        super.onCleared()
    }

    /** The subscriptions as (id, name), the servers in none first. */
    fun subscriptions(): List<Pair<String, String>> =
        listOf("" to getApplication<Application>().getString(R.string.sub_default)) +
            MmkvManager.decodeSubscriptions().map { it.first to it.second.remarks }

    fun subscriptionName(): String = subscriptions().firstOrNull { it.first == subscriptionId }?.second.orEmpty()

    fun reloadServerList() {
        if (subscriptions().none { it.first == subscriptionId }) subscriptionId = ""
        serversCache.clear()
        for (guid in MmkvManager.decodeServerList()) {
            val config = MmkvManager.decodeServerConfig(guid) ?: continue
            if (config.subscriptionId != subscriptionId) continue
            serversCache += ServersCache(guid, config, MmkvManager.decodeProfileConfig(guid) ?: ProfileItem())
        }
        updateListAction.value = -1
    }

    fun selectSubscription(id: String) {
        subscriptionId = id
        MmkvManager.getMainStorage()?.encode(MmkvManager.KEY_SELECTED_SUB, id)
        reloadServerList()
    }

    /** The subscription [step] places after the shown one, or null past either end. */
    fun subscriptionAt(step: Int): String? {
        val ids = subscriptions().map { it.first }
        return ids.getOrNull(ids.indexOf(subscriptionId) + step)
    }

    /** Shows the subscription another screen asked for in "switch_sub_to" (by name), once. */
    fun followSwitchRequest(): Boolean {
        val store = KeyValueStore()
        val name = store.getString("switch_sub_to", "")
        if (name.isEmpty()) return false
        store.remove("switch_sub_to")
        val id = MmkvManager.decodeSubscriptions().firstOrNull { it.second.remarks == name }?.first ?: return false
        selectSubscription(id)
        return true
    }

    fun swapServer(from: Int, to: Int) {
        serversCache.add(to, serversCache.removeAt(from))
    }

    /** Stores the shown order: the subscription's servers take their new order in the places they hold. */
    fun saveServerOrder() {
        val shown = serversCache.map { it.guid }.iterator()
        val all = MmkvManager.decodeServerList()
        val ids = serversCache.map { it.guid }.toSet()
        MmkvManager.encodeServerList(all.map { if (it in ids && shown.hasNext()) shown.next() else it })
    }

    fun removeServer(guid: String) {
        MmkvManager.removeServer(guid)
        serversCache.removeAll { it.guid == guid }
        delays.remove(guid)
    }

    /** Measures the delay of [guids] by [V2RayTestService]; the results come back one by one. */
    fun testDelays(guids: List<String>) {
        if (guids.isEmpty()) return
        guids.forEach(delays::remove)
        testing.clear()
        testing += guids
        tested = guids
        testProgress.value = 0
        updateListAction.value = -1
        val app = getApplication<Application>()
        app.startService(Intent(app, V2RayTestService::class.java)
            .putStringArrayListExtra(V2RayTestService.EXTRA_GUIDS, ArrayList(guids)))
    }

    fun refreshRunning() {
        isRunning.value = V2RayServiceManager.v2rayPoint.isRunning ||
            KeyValueStore().getString("is_psiphon_running", "") == "y"
    }

    // ---- Configs from the app's own server and its other sources ----

    /** One config of a batch: its real address and user id, the fake id shown instead, and what its source says of it. */
    data class BatchEntry(val address: String?, val uuid: String?, val fakeUuid: String?, val alias: String?,
                          val hash: String?, val adsUrl: String?, val useFragment: Boolean, val useMux: Boolean, val popupUrl: String?)

    /** The server's configs (fields as MahsaResponseHandler fills them) into subscription "Mahsa". */
    fun applyMahsaConfigs(buffer: ConfigBuffer): Int = storeConfigBatch("Mahsa", buffer.joinedConfigs) { i ->
        BatchEntry(buffer.paths[i], buffer.popupUrls[i], buffer.sniHosts[i], buffer.adsUrls[i], buffer.ips[i],
            buffer.ports[i], buffer.useFirst[i], buffer.useSecond[i], buffer.hashes[i])
    }

    /**
     * Replaces subscription [subName]'s servers by [joined]'s links and keeps each one's side data under its guid
     * (the real address and ids encrypted, empty when that fails); returns how many were stored.
     */
    fun storeConfigBatch(subName: String, joined: String?, entry: (Int) -> BatchEntry): Int {
        val store = KeyValueStore()
        val guids = AngConfigManager.GFW_importBatchConfig_return_guid(joined, MmkvManager.import_Mahsa_Subscription(subName), false)
        guids.forEachIndexed { i, guid ->
            if (guid.isEmpty()) return@forEachIndexed
            val e = entry(i)
            val secrets = listOf("orig_address" to e.address, "orig_uuid" to e.uuid, "fake_uuid" to e.fakeUuid)
            runCatching {
                secrets.zip(listOf("ik6", "ik7", "ik8")).map { (s, k) -> s.first to AesUtil.encrypt(store.getString(k, ""), s.second) }
            }.getOrElse { secrets.map { it.first to "" } }.forEach { (key, value) -> store.putString(guid + key, value) }
            store.putString(guid + "config_alias", e.alias.orEmpty())
            store.putString(guid + "config_hash", e.hash.orEmpty())
            store.putString(guid + "config_ads_url", e.adsUrl.orEmpty())
            store.putString(guid + "use_fragment", e.useFragment.toString())
            store.putString(guid + "use_mux", e.useMux.toString())
            store.putString(guid + "ads_abuse", "")
            store.putString(guid + "is_ipv6", Utils.isIPv6_quick_check(e.address.orEmpty()).toString())
            store.putString(guid + "popup_url", e.popupUrl.orEmpty())
            MmkvManager.update_profile_after_mahsa_fetch(guid, e.useFragment, e.useMux, true)
        }
        return guids.count { it.isNotEmpty() }
    }
}
