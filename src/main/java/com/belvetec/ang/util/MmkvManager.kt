package com.belvetec.ang.util

import com.belvetec.ang.dto.ProfileItem
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.SubscriptionItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * The app's storages: the main one (the server list [KEY_ANG_CONFIGS] and [KEY_SELECTED_SERVER]), the
 * servers' configs, their raw JSON (CUSTOM servers), their profiles and the subscriptions, each keyed by id.
 */
object MmkvManager {
    const val KEY_ANG_CONFIGS = "ANG_CONFIGS"
    const val KEY_SELECTED_SERVER = "SELECTED_SERVER"
    /** The subscription the main screen shows ("" for the servers in none). */
    const val KEY_SELECTED_SUB = "SELECTED_SUB"

    private const val ID_MAIN = "MAIN"
    private const val ID_SERVER_CONFIG = "SERVER_CONFIG"
    private const val ID_SERVER_RAW = "SERVER_RAW"
    private const val ID_PROFILE = "PROFILE_CONFIG"
    private const val ID_SUB = "SUB"

    private val gson = Gson()

    private fun storage(id: String): MMKV = MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)

    fun getMainStorage(): MMKV? = storage(ID_MAIN)

    fun getSubStorage(): MMKV? = storage(ID_SUB)

    fun getServerRawStorage(): MMKV? = storage(ID_SERVER_RAW)

    /** The guids of the server list, in its order. */
    fun decodeServerList(): MutableList<String> {
        val json = storage(ID_MAIN).decodeString(KEY_ANG_CONFIGS)
        if (json.isNullOrBlank()) return mutableListOf()
        return gson.fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
    }

    fun encodeServerList(guids: List<String>) {
        storage(ID_MAIN).encode(KEY_ANG_CONFIGS, gson.toJson(guids))
    }

    fun decodeServerConfig(guid: String): ServerConfig? {
        val json = decodeServerConfigJsonForBackup(guid) ?: return null
        return gson.fromJson(json, ServerConfig::class.java)
    }

    /** The server's config as stored, or null when [guid] holds none. */
    fun decodeServerConfigJsonForBackup(guid: String): String? =
        storage(ID_SERVER_CONFIG).decodeString(guid)?.takeIf { it.isNotBlank() }

    /** Stores a restored server's config JSON as given; the caller puts [guid] into the list. */
    fun encodeServerConfigJsonForRestore(guid: String, json: String, config: ServerConfig) {
        storage(ID_SERVER_CONFIG).encode(guid, json)
        storage(ID_PROFILE).encode(guid, gson.toJson(ProfileItem()))
    }

    fun decodeProfileConfig(guid: String): ProfileItem? {
        val json = storage(ID_PROFILE).decodeString(guid)
        if (json.isNullOrBlank()) return null
        return gson.fromJson(json, ProfileItem::class.java)
    }

    /** Removes the server, its list entry and, when it was selected, the selection. */
    fun removeServer(guid: String) {
        if (guid.isBlank()) return
        val main = storage(ID_MAIN)
        if (main.decodeString(KEY_SELECTED_SERVER) == guid) main.remove(KEY_SELECTED_SERVER)
        val list = decodeServerList()
        if (list.remove(guid)) main.encode(KEY_ANG_CONFIGS, gson.toJson(list))
        storage(ID_SERVER_CONFIG).remove(guid)
        storage(ID_SERVER_RAW).remove(guid)
        storage(ID_PROFILE).remove(guid)
    }

    /** The subscriptions as (id, item), oldest first. */
    fun decodeSubscriptions(): List<Pair<String, SubscriptionItem>> {
        val subStorage = storage(ID_SUB)
        return subStorage.allKeys().mapNotNull { id ->
            val json = subStorage.decodeString(id)
            if (json.isNullOrBlank()) null
            else runCatching { gson.fromJson(json, SubscriptionItem::class.java) }.getOrNull()?.let { id to it }
        }.sortedBy { it.second.addedTime }
    }

    /** The id of the built-in subscription named [remarks], made when there is none. */
    fun import_Mahsa_Subscription(remarks: String): String {
        decodeSubscriptions().firstOrNull { it.second.remarks == remarks }?.let { return it.first }
        val id = Utils.getUuid()
        encodeSubscription(id, SubscriptionItem(remarks = remarks))
        return id
    }

    /**
     * Marks a server fetched from a Mahsa source as crypted: its real address and user id are kept encrypted
     * beside it, so it is never exported. Fragment, mux and DNS choices stay in the caller's per-guid keys.
     */
    fun update_profile_after_mahsa_fetch(guid: String, useFragment: Boolean, useMux: Boolean, preResolveDns: Boolean) {
        val profile = decodeProfileConfig(guid) ?: return
        profile.is_crypted = true
        storage(ID_PROFILE).encode(guid, gson.toJson(profile))
    }

    /** Stores the edited config of listed server [guid]; its profile and place in the list stay. */
    fun encodeServerConfig(guid: String, config: ServerConfig) {
        storage(ID_SERVER_CONFIG).encode(guid, gson.toJson(config))
    }

    /** Stores subscription [subId] (a new one under a new id). */
    fun encodeSubscription(subId: String, item: SubscriptionItem) {
        storage(ID_SUB).encode(subId, gson.toJson(item))
    }

    /** Removes subscription [subId] and its servers. */
    fun removeSubscription(subId: String) {
        decodeServerList().filter { decodeServerConfig(it)?.subscriptionId == subId }.forEach(::removeServer)
        storage(ID_SUB).remove(subId)
    }
}
