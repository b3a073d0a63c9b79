package com.belvetec.ang.data

import android.content.Context
import app.config.AesUtil
import app.config.ConfigBuffer
import app.config.KeyValueStore
import app.config.NetUtils
import app.config.ShareLinkParser
import app.config.WebFetcher
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import com.belvetec.ang.util.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The tunnel ("EMS") accounts, as the older tunnel screen fetched them: the Mahsa repository (the
 * setting [KEY_EMS_URL], default the code's URL) or a manual URL, opened with the key made of the
 * stored seeds, parsed and imported into the "Mahsa_EMS" subscription, whose guids replace
 * config_guid_list_ordinary. A manual entry without a scheme that starts with the hidden header runs
 * its command (#endpoint=, #show, #warp) instead of a fetch.
 */
@Singleton
class TunnelConfigRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val store: KeyValueStore,
) : TunnelConfigRepository {

    override suspend fun fetchConfig(useMahsaRepo: Boolean, manualInput: String): TunnelConfigResult = withContext(Dispatchers.IO) {
        var repoUrl = if (useMahsaRepo) store.getString(KEY_EMS_URL, DEFAULT_EMS_URL) else manualInput
        if (!useMahsaRepo && !(repoUrl.startsWith("https://") || repoUrl.startsWith("http://"))) {
            try {
                command(repoUrl)?.let { return@withContext it }
            } catch (e: Exception) {
                // A failure before any command matched still goes on to fetch the repository.
            }
            repoUrl = "https://$repoUrl"
        }
        try {
            val key = AesUtil.decrypt(store.getString("ik4", ""), store.getString("e1", "")) +
                AesUtil.decrypt(store.getString("ik5", ""), store.getString("e2", ""))
            val content = WebFetcher.fetchThroughProxy(repoUrl, key)
            if (content.isEmpty()) return@withContext TunnelConfigResult.Error("Cannot Access Repository")
            val batch = parseBatch(content) ?: return@withContext TunnelConfigResult.Error("Repository is not valid")
            store(batch)
        } catch (e: Exception) {
            TunnelConfigResult.Error("ERR: something strange happened")
        }
    }

    /** The result of the hidden command [input] names, or null when it names none. */
    private fun command(input: String): TunnelConfigResult? {
        val header = AesUtil.decrypt(store.getString("ik5", ""), store.getString("e2", "")).substring(0, 5)
        return when {
            input.startsWith("$header#endpoint=") -> input.substring(15).let {
                store.putString("endpoints", it)
                TunnelConfigResult.Info("endpoint set to:\n$it")
            }
            input.startsWith("$header#show") -> TunnelConfigResult.Info("endpoint is:\n" + store.getString("endpoints", "").take(10) + "***")
            input.startsWith("$header#warp") -> TunnelConfigResult.Info(
                "pub-> " + store.getString("default_warp_public_key", "").take(10) +
                    "\npriv-> " + store.getString("default_warp_secret_key", "").take(10) +
                    "\nip-> " + store.getString("default_warp_ip", "") + ":" + store.getString("default_warp_port", "") +
                    "\nmtu-> " + store.getString("default_warp_mtu", "") + "\nR-> " + store.getString("default_warp_reserved", "")
            )
            else -> null
        }
    }

    /**
     * The accounts of the repository JSON: a "configs" array whose entries hold url, alias, hash,
     * ads_url, use_fragment and use_mux; each link's host and user id are hidden behind a fresh
     * one, as the app's other config sources do. The arrays are
     * filled as MahsaResponseHandler fills them (alias in adsUrls, hash in ips, ads_url in ports). Null when the JSON has no entry or one lacks a field.
     */
    private fun parseBatch(json: String): ConfigBuffer? = runCatching {
        val entries = JSONObject(json).getJSONArray("configs")
        val n = entries.length()
        if (n == 0) return null
        ConfigBuffer().apply {
            configs = arrayOfNulls(n); paths = arrayOfNulls(n); popupUrls = arrayOfNulls(n); sniHosts = arrayOfNulls(n)
            adsUrls = arrayOfNulls(n); ips = arrayOfNulls(n); ports = arrayOfNulls(n)
            useFirst = BooleanArray(n); useSecond = BooleanArray(n)
            for (i in 0 until n) {
                val entry = entries.getJSONObject(i)
                val link = entry.getString("url")
                val (host, user) = ShareLinkParser.parseShareLink(link)
                paths[i] = Utils.getIpv6Address(host)
                popupUrls[i] = user
                sniHosts[i] = NetUtils.randomUuid()
                configs[i] = ConfigBuffer.rewriteConfig(link, paths[i], popupUrls[i], sniHosts[i])
                adsUrls[i] = entry.getString("alias")
                ips[i] = entry.getString("hash")
                ports[i] = entry.getString("ads_url")
                useFirst[i] = entry.getBoolean("use_fragment")
                useSecond[i] = entry.getBoolean("use_mux")
            }
            joinedConfigs = configs.joinToString("\r\n")
            valid = true
        }
    }.getOrNull()

    /**
     * Imports the batch and keeps its metadata per guid; the guids then replace the ordinary list,
     * and the keys of the old guids not in it are removed. Nothing changes when no config imports.
     */
    private fun store(batch: ConfigBuffer): TunnelConfigResult {
        val subId = MmkvManager.import_Mahsa_Subscription("Mahsa_EMS")
        val guids = AngConfigManager.GFW_importBatchConfig_return_guid(batch.joinedConfigs, subId, false)
        val added = mutableListOf<String>()
        guids.forEachIndexed { i, guid ->
            if (guid.isEmpty()) return@forEachIndexed
            try {
                store.putString(guid + "orig_address", AesUtil.encrypt(store.getString("ik6", ""), batch.paths[i]))
                store.putString(guid + "orig_uuid", AesUtil.encrypt(store.getString("ik7", ""), batch.popupUrls[i]))
                store.putString(guid + "fake_uuid", AesUtil.encrypt(store.getString("ik8", ""), batch.sniHosts[i]))
            } catch (e: Exception) {
                GUID_CIPHER_KEYS.forEach { store.putString(guid + it, "") }
            }
            store.putString(guid + "config_alias", batch.adsUrls[i])
            store.putString(guid + "config_hash", batch.ips[i])
            store.putString(guid + "config_ads_url", batch.ports[i])
            store.putString(guid + "use_fragment", batch.useFirst[i].toString())
            store.putString(guid + "use_mux", batch.useSecond[i].toString())
            store.putString(guid + "ads_abuse", "")
            added += guid
        }
        if (added.isEmpty()) return TunnelConfigResult.Error("ERR : no valid config found")
        store.getString("config_guid_list_ordinary", "").split(",").filterNot { it in added }.forEach { old ->
            (GUID_CIPHER_KEYS + GUID_KEYS).forEach { store.remove(old + it) }
        }
        store.putString("config_guid_list_ordinary", added.joinToString(","))
        return TunnelConfigResult.Success("${added.size} new configs added. hope to enjoy")
    }

    companion object {
        const val KEY_EMS_URL = "url_ems_accounts"
        const val DEFAULT_EMS_URL = "https://repo.example/ems_accounts.json"
        private val GUID_CIPHER_KEYS = listOf("orig_address", "orig_uuid", "fake_uuid")
        private val GUID_KEYS = listOf("config_alias", "config_hash", "config_ads_url", "use_fragment", "use_mux", "ads_abuse")
    }
}
