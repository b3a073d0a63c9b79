package com.belvetec.ang.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.belvetec.ang.dto.EConfigType
import com.belvetec.ang.dto.ServerConfig
import com.belvetec.ang.dto.SubscriptionItem
import java.util.Locale

/**
 * Portable, versioned backup of the app's configs (list shown on home) and subscriptions (list
 * shown on group) so an entire set can be exported/imported at once.
 *
 * Crypted configs are left out of the payload, as are configs and subscriptions belonging to the
 * reserved built-in subscriptions.
 *
 * The payload mirrors the two storages:
 *  - **subscriptions**: each subscription's MMKV id (kept verbatim so configs keep their
 *    `subscriptionId` across the move) plus its full [SubscriptionItem] as a JSON tree.
 *  - **configs**: the JSON from `MmkvManager.decodeServerConfigJsonForBackup` (or the serialized
 *    [ServerConfig] when that is missing or not an object) plus a `raw` sidecar for CUSTOM configs
 *    so they round-trip the home list on import.
 *
 * On import, reserved built-in subscriptions in the payload are skipped together with their
 * configs. Other subscriptions are matched to local ones by id, then by URL, or by remark when
 * they have no URL; unmatched ones are created.
 */
object ConfigBackup {

    /** Payload format version; payloads of another version are rejected. */
    const val PAYLOAD_VERSION = 1

    /** Built-in subscription remarks (compared case-insensitively) that are left out of backups. */
    private val RESERVED_SUBSCRIPTIONS = setOf(
        "Mahsa",
        "Mahsa_EMS",
        "Mahsa_sub",
        "Mahsa_Net",
        "GFW-knocker",
        "Mahsa_notif"
    ).map { it.lowercase(Locale.ROOT) }.toSet()

    private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

    data class Payload(
        @SerializedName("version") val version: Int = PAYLOAD_VERSION,
        @SerializedName("created") val created: Long = System.currentTimeMillis(),
        @SerializedName("subscriptions") val subscriptions: List<Subscription> = emptyList(),
        @SerializedName("configs") val configs: List<Config> = emptyList()
    )

    data class Subscription(
        @SerializedName("id") val id: String,
        @SerializedName("item") val item: JsonElement
    )

    data class Config(
        @SerializedName("guid") val guid: String,
        @SerializedName("config") val config: JsonElement,
        @SerializedName("raw") val raw: String?
    )

    /**
     * alreadyThere adds reused subscriptions and skipped configs together, so it can exceed either
     * list's size.
     */
    data class Counts(val configs: Int, val subscriptions: Int, val alreadyThere: Int = 0)

    /** Snapshot the current app state into a [Payload] (skipping built-in subscriptions and crypted configs). */
    fun collect(): Payload {
        val subs = MmkvManager.decodeSubscriptions()
        // id -> remarks, computed once; used to tell which subscription a config belongs to without
        // re-reading the storage per config (and to skip configs of reserved built-ins).
        val subRemarks = subs.associate { it.first to it.second.remarks }
        // Sorted oldest first by addedTime, so restore walks subscriptions in the order they were
        // added.
        val subPayload = subs
            .filterNot { isReserved(it.second.remarks) }
            .sortedBy { it.second.addedTime }
            .map { (id, item) -> Subscription(id, gson.toJsonTree(item)) }

        val configs = mutableListOf<Config>()
        for (guid in MmkvManager.decodeServerList()) {
            // A config that fails to decode is left out rather than aborting the whole export.
            val cfg = try {
                MmkvManager.decodeServerConfig(guid)
            } catch (e: Exception) {
                null
            } ?: continue
            // Skip configs that belong to a reserved built-in subscription (still kept if orphaned,
            // i.e. remarks == null, so a backup never silently drops user configs).
            if (isReserved(subRemarks[cfg.subscriptionId])) continue
            // Skip password-encrypted configs.
            val profile = try {
                MmkvManager.decodeProfileConfig(guid)
            } catch (e: Exception) {
                null
            }
            // A null profile, whether missing or failing to decode, counts as not crypted, so that
            // config is exported.
            if (profile?.is_crypted == true) continue
            // Keep the stored JSON as a tree so its fields round-trip; fall back to the parsed config.
            val jsonElement: JsonElement =
                MmkvManager.decodeServerConfigJsonForBackup(guid)
                    ?.let {
                        try {
                            JsonParser.parseString(it)
                        } catch (e: Exception) {
                            null
                        }
                    }
                    ?.takeIf { it.isJsonObject }
                    ?: gson.toJsonTree(cfg)
            // Only CUSTOM configs carry a raw sidecar; structured ones are fully
            // reconstructed from the JSON tree.
            val raw = if (cfg.configType == EConfigType.CUSTOM) {
                // A blank raw string is stored as null, the same as no sidecar.
                MmkvManager.getServerRawStorage()?.decodeString(guid).takeIf { !it.isNullOrBlank() }
            } else null
            configs += Config(guid, jsonElement, raw)
        }
        return Payload(subscriptions = subPayload, configs = configs)
    }

    /** Serialize [payload] to a JSON string. */
    fun toJson(payload: Payload): String = gson.toJson(payload)

    /**
     * Parse a backup JSON string into a [Payload], or null if it is not a backup this build
     * understands (including a future version we can't interpret).
     */
    fun fromJson(json: String): Payload? {
        val payload = try {
            gson.fromJson(json, Payload::class.java)
        } catch (e: Exception) {
            return null
        } ?: return null
        // Versions 0, negative, or above PAYLOAD_VERSION are rejected; only 1..PAYLOAD_VERSION is
        // read.
        if (payload.version !in 1..PAYLOAD_VERSION) return null
        return payload
    }

    /**
     * Import [payload] into local storage.
     *
     * Subscriptions are matched to local ones or created; reserved built-ins in the payload are
     * skipped along with their configs. Each imported config is written with its own guid unless
     * that guid is already stored elsewhere; configs whose guid is already in the home list are
     * counted as already there.
     */
    fun restore(payload: Payload): Counts {
        // --- Subscriptions ---
        // Build the id -> local-id map: which local subscription each backed-up one corresponds to.
        // Match by id (unless the local one is reserved), then by url, or by remarks when there is
        // no url, so an account that already has the user's subscriptions adds no duplicates.
        val existingSubs = MmkvManager.decodeSubscriptions()
        val takenIds = existingSubs.map { it.first }.toHashSet()
        val subIdMap = HashMap<String, String>()
        val protectedBackupSubIds = HashSet<String>()
        var subsAdded = 0
        var subsReused = 0
        // Gson fills fields by reflection and ignores Kotlin nullability, so a payload without
        // this list can still yield null here.
        for (sub in payload.subscriptions ?: emptyList()) {
            val item = try {
                gson.fromJson(sub.item, SubscriptionItem::class.java)
            } catch (e: Exception) {
                null
            } ?: continue
            if (sub.id.isNullOrBlank()) continue
            // Reserved ids are remembered so their configs are dropped further down, even though
            // no local subscription is touched.
            if (isReserved(item.remarks)) {
                protectedBackupSubIds += sub.id
                continue
            }

            val importedUrl = item.url.orEmpty()
            // The order of the fallbacks matters: an id match wins over a URL match, and a remark
            // match is tried only when both sides have no URL.
            val local = existingSubs.firstOrNull { (id, existing) ->
                id == sub.id && !isReserved(existing.remarks)
            } ?: existingSubs.firstOrNull { (_, existing) ->
                importedUrl.isNotBlank() && existing.url == importedUrl
            } ?: existingSubs.firstOrNull { (_, existing) ->
                importedUrl.isBlank() && (existing.url.isNullOrBlank()) && existing.remarks == item.remarks
            }
            if (local != null) {
                subIdMap[sub.id] = local.first
                subsReused++
            } else {
                // The id can be taken by a local subscription that did not match, such as a
                // reserved one with the same id. A fresh UUID then avoids overwriting it.
                val newId = if (sub.id in takenIds) Utils.getUuid() else sub.id
                MmkvManager.getSubStorage()?.encode(newId, gson.toJson(item))
                // Recording the new id makes a later duplicate id in the same payload get its own
                // UUID.
                takenIds += newId
                subIdMap[sub.id] = newId
                subsAdded++
            }
        }

        // Fresh id -> remarks after the imports: a config whose subscription is absent here (or
        // reserved) is stored without a subscription.
        val subRemarks = MmkvManager.decodeSubscriptions()
            .associate { it.first to it.second.remarks }

        // --- Configs ---
        // Write each imported server (its own guid) with the rewritten subscriptionId, then merge
        // the guids into the home-list order, skipping servers that already exist.
        val existing = MmkvManager.decodeServerList().toHashSet()
        val importedGuids = mutableListOf<String>()
        var alreadyThere = 0
        for (entry in payload.configs ?: emptyList()) {
            if (entry.config?.isJsonObject != true) continue
            // The tree is copied because addProperty below would otherwise modify the payload
            // passed in.
            val importedJson = entry.config.asJsonObject.deepCopy()
            val cfg = try {
                gson.fromJson(importedJson, ServerConfig::class.java)
            } catch (e: Exception) {
                null
            } ?: continue
            // configType stays null when Gson cannot map the stored value to an EConfigType, and
            // such a config is skipped.
            if (cfg.configType == null) continue
            val originalSubId = cfg.subscriptionId.orEmpty()
            if (originalSubId in protectedBackupSubIds) continue

            // A missing or blank guid gets a fresh UUID.
            val requestedGuid = entry.guid?.takeIf { it.isNotBlank() } ?: Utils.getUuid()
            val guid = when {
                requestedGuid in existing -> {
                    alreadyThere++
                    continue
                }
                // The guid has stored JSON but is not in the home list, so a fresh UUID keeps that
                // data from being overwritten.
                MmkvManager.decodeServerConfigJsonForBackup(requestedGuid) != null -> Utils.getUuid()
                else -> requestedGuid
            }
            val mappedSubId = subIdMap[originalSubId]
            // Fallback order: the mapped id, then the original id if it still exists locally and
            // is not reserved, else "" (no subscription).
            val localSubId = mappedSubId
                ?: originalSubId.takeIf { subRemarks.containsKey(it) && !isReserved(subRemarks[it]) }
                .orEmpty()
            cfg.subscriptionId = localSubId
            // The typed config and the stored JSON tree must agree on subscriptionId.
            importedJson.addProperty("subscriptionId", localSubId)

            MmkvManager.encodeServerConfigJsonForRestore(guid, gson.toJson(importedJson), cfg)
            if (cfg.configType == EConfigType.CUSTOM && !entry.raw.isNullOrBlank()) {
                MmkvManager.getServerRawStorage()?.encode(guid, entry.raw)
            }

            importedGuids += guid
            // A guid repeated within the payload is then counted as already there instead of being
            // written twice.
            existing += guid
        }
        addToTop(importedGuids)
        return Counts(
            configs = importedGuids.size,
            subscriptions = subsAdded,
            alreadyThere = subsReused + alreadyThere
        )
    }

    fun isReserved(remarks: String?): Boolean =
        remarks != null && remarks.trim().lowercase(Locale.ROOT) in RESERVED_SUBSCRIPTIONS

    /**
     * Puts the [newGuids] not yet in the home list at its front, keeping their order. Guids already
     * in the list are skipped, so re-importing a config leaves the list unchanged.
     */
    fun addToTop(newGuids: List<String>) {
        if (newGuids.isEmpty()) return
        val ordered = MmkvManager.decodeServerList()
        val present = ordered.toHashSet()
        // present.add is false for guids already listed and for repeats within newGuids, so both
        // are dropped.
        val toInsert = newGuids.filter { present.add(it) }
        if (toInsert.isNotEmpty()) {
            // Example: list [a, b] with new [c, d] becomes [c, d, a, b].
            ordered.addAll(0, toInsert)
            MmkvManager.getMainStorage()?.encode("ANG_CONFIGS", Gson().toJson(ordered))
        }

        // If nothing is selected yet, select the first imported config so there is always an active
        // server after importing into an empty list.
        val currentSelected = MmkvManager.getMainStorage()
            ?.decodeString("SELECTED_SERVER")
            ?.takeIf { it.isNotBlank() }
        // Only an absent or blank selection is replaced, and only by the first guid passed in.
        if (currentSelected == null) {
            MmkvManager.getMainStorage()?.encode("SELECTED_SERVER", newGuids.first())
        }
    }
}
