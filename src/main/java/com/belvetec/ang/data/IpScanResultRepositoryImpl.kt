/*
 * Keeps the last IP scan result as one versioned JSON string under a single key-value entry. save
 * writes it, or clears the entry when there are no results; load parses it back and clears the
 * entry whenever it is unreadable, of another version or has no usable items. Storage errors never
 * escape: reads fall back to nothing saved and writes are dropped.
 */
package com.belvetec.ang.data

import app.config.KeyValueStore
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONObject

@Singleton
class IpScanResultRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore,
) : IpScanResultRepository {
    override fun load(): SavedIpScanResult? {
        // A failed read counts as nothing saved and leaves the stored entry alone.
        val raw = try {
            storage.getString(STORAGE_KEY, "")
        } catch (e: Exception) {
            ""
        }
        if (raw.isEmpty()) return null
        return try {
            val obj = JSONObject(raw)
            // A different version is discarded rather than migrated, so changing STORAGE_VERSION
            // drops older saves.
            if (obj.optInt(KEY_VERSION) != STORAGE_VERSION) return clearAndNull()

            val arr = obj.getJSONArray(KEY_RESULTS)
            val results = ArrayList<IpScanItem>(arr.length())
            for (i in 0 until arr.length()) {
                val item = arr.optJSONObject(i) ?: continue
                val ip = item.optString(KEY_IP)
                if (ip.isEmpty()) continue
                // A missing status defaults to IP_STATUS_OPEN; values above IP_STATUS_NO_CERT are
                // capped, so 7 loads as 3, while negative values pass through unchanged.
                val status = item.optInt(KEY_STATUS, IP_STATUS_OPEN).coerceAtMost(IP_STATUS_NO_CERT)
                results += IpScanItem(ip = ip, cert = item.optString(KEY_CERT), status = status)
            }
            if (results.isEmpty()) {
                return clearAndNull()
            }

            // Counts are repaired so that results.size <= scanned <= target; for example 5 results
            // with stored scanned 2 and target 0 load as scanned 5 and target 5.
            val scanned = obj.optInt(KEY_SCANNED).coerceAtLeast(results.size)
            val target = obj.optInt(KEY_TARGET).coerceAtLeast(scanned)
            SavedIpScanResult(
                results = results,
                scannedCount = scanned,
                targetCount = target,
                completed = obj.optBoolean(KEY_COMPLETED, false),
            )
        } catch (e: Exception) {
            // Malformed JSON, such as a missing results array, also wipes the entry.
            clearAndNull()
        }
    }

    override fun save(result: SavedIpScanResult) {
        if (result.results.isEmpty()) {
            clear()
            return
        }
        try {
            val obj = JSONObject().apply {
                put(KEY_VERSION, STORAGE_VERSION)
                put(KEY_SCANNED, result.scannedCount)
                put(KEY_TARGET, result.targetCount)
                put(KEY_COMPLETED, result.completed)
                put(KEY_RESULTS, JSONArray().apply {
                    result.results.forEach { item ->
                        put(JSONObject().apply {
                            put(KEY_IP, item.ip)
                            put(KEY_CERT, item.cert)
                            put(KEY_STATUS, item.status)
                        })
                    }
                })
            }
            storage.putString(STORAGE_KEY, obj.toString())
        } catch (e: Exception) {
        }
    }

    override fun clear() {
        try {
            storage.remove(STORAGE_KEY)
        } catch (e: Exception) {
        }
    }

    /**
     * Only checks for a non-empty string, so it can be true for an entry that load would then
     * reject and clear.
     */
    override fun hasSaved(): Boolean {
        return try {
            storage.getString(STORAGE_KEY, "").isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    private fun clearAndNull(): SavedIpScanResult? {
        clear()
        return null
    }

    private companion object {
        const val STORAGE_KEY = "ip_scanner_last_result"
        const val STORAGE_VERSION = 1
        const val KEY_VERSION = "v"
        const val KEY_SCANNED = "scanned"
        const val KEY_TARGET = "target"
        const val KEY_COMPLETED = "completed"
        const val KEY_RESULTS = "results"
        const val KEY_IP = "ip"
        const val KEY_CERT = "cert"
        const val KEY_STATUS = "status"
    }
}
