/*
 * Imports a fixed set of three vmess server links into one named subscription off the caller's
 * thread and reports the outcome as a ConfigResult carrying a string resource id. importConfigs
 * first gets a subscription id from MmkvManager for SUBSCRIPTION_NAME. It then joins the
 * companion's link constants one per line and hands the batch to AngConfigManager. Only when at
 * least one entry imports does it record the subscription name in the shared KeyValueStore under
 * KEY_SWITCH_SUB_TO; any exception maps to a generic error.
 */
package com.belvetec.ang.data

import app.config.KeyValueStore
import com.belvetec.ang.R
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class YoutubeConfigRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore
) : YoutubeConfigRepository {

    /**
     * Wrapped in withContext(Dispatchers.IO) so the subscription and import manager calls run on
     * the IO dispatcher whatever dispatcher the caller uses.
     */
    override suspend fun importConfigs(): ConfigResult = withContext(Dispatchers.IO) {
        try {
            // The subscription is created first because its id is passed to importBatchConfig,
            // which attaches the imported entries to it.
            val subId = MmkvManager.import_Mahsa_Subscription(SUBSCRIPTION_NAME)
            val allConfigs = listOf(SERVER_KNOCKER, SERVER_GOOGLE_DOH, SERVER_PATTERNIHA)

            // Newline-joined so importBatchConfig receives all three links as a single multi-line
            // batch rather than three separate calls.
            val finalConfigs = allConfigs.joinToString("\n")
            // The returned count decides the result; for example, if all three links import, the
            // Success result carries 3.
            val count = AngConfigManager.importBatchConfig(finalConfigs, subId, false)

            // A count of zero or less means nothing usable was imported, so the switch key is left
            // untouched and the error resource is returned instead.
            if (count > 0) {
                // Remember which subscription the UI should switch to
                storage.putString(KEY_SWITCH_SUB_TO, SUBSCRIPTION_NAME)
                ConfigResult.Success(count, R.string.youtube_config_success)
            } else {
                ConfigResult.Error(R.string.err_no_valid_config)
            }
        } catch (e: Exception) {
            ConfigResult.Error(R.string.err_something_strange)
        }
    }

    private companion object {
        const val SUBSCRIPTION_NAME = "GFW-knocker"
        const val KEY_SWITCH_SUB_TO = "switch_sub_to"
        const val SERVER_KNOCKER = "vmess://ew0KICAidiI6ICIyIiwNCiAgInBzIjogIllvdXR1YmUgKEtub2NrZXIpIiwNCiAgImFkZCI6ICJrbm9ja2VyLnlvdXR1YmUuY29tIiwNCiAgInBvcnQiOiAiNDQzIiwNCiAgImlkIjogImUwODU1MTE5LTRiMTgtNDA0NS1iOTAzLThmNjk5YjBjNTQxNCIsDQogICJhaWQiOiAiMCIsDQogICJzY3kiOiAiYXV0byIsDQogICJuZXQiOiAidGNwIiwNCiAgInR5cGUiOiAibm9uZSIsDQogICJob3N0IjogIiIsDQogICJwYXRoIjogIiIsDQogICJ0bHMiOiAiIiwNCiAgInNuaSI6ICIiLA0KICAiYWxwbiI6ICIiLA0KICAiZnAiOiAiIg0KfQ=="
        const val SERVER_GOOGLE_DOH = "vmess://ew0KICAidiI6ICIyIiwNCiAgInBzIjogIllvdXR1YmUgYnkgR29vZ2xlIERvSCIsDQogICJhZGQiOiAia25vY2tlckdEb0gueW91dHViZS5jb20iLA0KICAicG9ydCI6ICI0NDMiLA0KICAiaWQiOiAiZTA4NTUxMTktNGIxOC00MDQ1LWI5MDMtOGY2OTliMGM1NDE0IiwNCiAgImFpZCI6ICIwIiwNCiAgInNjeSI6ICJhdXRvIiwNCiAgIm5ldCI6ICJ0Y3AiLA0KICAidHlwZSI6ICJub25lIiwNCiAgImhvc3QiOiAiIiwNCiAgInBhdGgiOiAiIiwNCiAgInRscyI6ICIiLA0KICAic25pIjogIiIsDQogICJhbHBuIjogIiIsDQogICJmcCI6ICIiDQp9"
        const val SERVER_PATTERNIHA = "vmess://ew0KICAidiI6ICIyIiwNCiAgInBzIjogIllvdXR1YmUgXHUwMDI2IE1vcmUgKFBhdHRlcm5paGEpIiwNCiAgImFkZCI6ICJwYXR0ZXJuaWhhLnlvdXR1YmUuY29tIiwNCiAgInBvcnQiOiAiNDQzIiwNCiAgImlkIjogImUwODU1MTE5LTRiMTgtNDA0NS1iOTAzLThmNjk5YjBjNTQxNCIsDQogICJhaWQiOiAiMCIsDQogICJzY3kiOiAiYXV0byIsDQogICJuZXQiOiAidGNwIiwNCiAgInR5cGUiOiAibm9uZSIsDQogICJob3N0IjogIiIsDQogICJwYXRoIjogIiIsDQogICJ0bHMiOiAiIiwNCiAgInNuaSI6ICIiLA0KICAiYWxwbiI6ICIiLA0KICAiZnAiOiAiIg0KfQ=="
    }
}
