/*
 * Keeps the ISP choice and last check time in KeyValueStore, and checks a remote config for the
 * latest client version. The ISP name is saved lowercased, and its list index is saved as a string
 * that getSavedIspIndex parses back. checkForUpdate runs on the IO dispatcher, loads the config,
 * and reads three fields from info_extra. It then compares the version, stores the check time, and
 * returns Success, or an Error holding a string resource.
 */
package com.belvetec.ang.data

import android.content.Context
import com.belvetec.ang.R
import app.config.ConfigManager
import app.config.KeyValueStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class UpdateRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val storage: KeyValueStore
) : UpdateRepository {

    override fun getIspList(): List<String> =
        context.resources.getStringArray(R.array.isp_list).toList()

    override fun getLastUpdateDate(): String =
        storage.getString("last_update_date", "-")

    /**
     * The index is stored as text, so a non-numeric value such as "abc" gives 0.
     */
    override fun getSavedIspIndex(): Int =
        storage.getString("isp_item_index", "0").toIntOrNull() ?: 0

    override fun saveSelectedIsp(isp: String, ispIndex: Int) {
        // Locale.ROOT keeps the lowercasing the same whatever the device language is.
        storage.putString("isp", isp.lowercase(Locale.ROOT))
        storage.putString("isp_item_index", ispIndex.toString())
    }

    override suspend fun checkForUpdate(currentClientVersion: String): UpdateResult = withContext(Dispatchers.IO) {
        try {
            context.getString(R.string.remote_config_url)
            val configManager = ConfigManager(context)

            // A failed load returns early, so last_update_date keeps its old value.
            if (!configManager.load(false)) {
                return@withContext UpdateResult.Error(R.string.status_update_failed)
            }

            val configJson = configManager.configObject

            // Each field becomes "" when the config object is null, info_extra is absent, or the
            // key is missing, because the thrown exception is caught.
            val pkgDate = configJson?.let {
                try { it.getJSONObject("info_extra").getString("last_modified") ?: "" }
                catch (_: Exception) { "" }
            } ?: ""

            val pkgCreator = configJson?.let {
                try { it.getJSONObject("info_extra").getString("creator") ?: "" }
                catch (_: Exception) { "" }
            } ?: ""

            val latestVersion = configJson?.let {
                try { it.getJSONObject("info_extra").getString("latest_client_version") ?: "" }
                catch (_: Exception) { "" }
            } ?: ""

            // This is an exact string match: "1.2" against "1.2.0" differs and gives
            // UPDATE_AVAILABLE, and an empty value gives INFO_NOT_FOUND.
            val status = when {
                latestVersion.isEmpty() -> UpdateStatus.INFO_NOT_FOUND
                latestVersion == currentClientVersion -> UpdateStatus.UP_TO_DATE
                else -> UpdateStatus.UPDATE_AVAILABLE
            }

            // The check time is stored after every successful load, even for INFO_NOT_FOUND.
            // Locale.US keeps the digits ASCII.
            val currentUpdateDate = SimpleDateFormat("yyyy_MM_dd HH:mm:ss", Locale.US).format(Date())
            storage.putString("last_update_date", currentUpdateDate)

            UpdateResult.Success(
                UpdateData(
                    latestClientVersion = latestVersion,
                    pkgDate = pkgDate,
                    pkgCreator = pkgCreator,
                    lastUpdateDate = currentUpdateDate,
                    status = status
                )
            )
        } catch (e: Exception) {
            // Any exception, including storage or parsing errors, maps to the same failure
            // resource.
            e.printStackTrace()
            UpdateResult.Error(R.string.status_update_failed)
        }
    }
}
