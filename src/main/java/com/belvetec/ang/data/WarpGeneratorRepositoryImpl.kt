/*
 * Imports config URIs into the WARP subscription, requests a new WARP account pair, and probes
 * WireGuard endpoints. The account request and the probe run on the IO dispatcher. A successful
 * import also records WARP in the injected store under the switch key.
 */
package com.belvetec.ang.data

import app.config.KeyValueStore
import app.config.NetUtils
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class WarpGeneratorRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore
) : WarpGeneratorRepository {

    companion object {
        private const val SWITCH_SUB_KEY = "switch_sub_to"
        private const val WARP_SUBSCRIPTION_REMARK = "WARP"
    }

    override fun addConfigToWarpConfig(configUri: String): Int {
        // The result is passed as the subscription id that the imported configs attach to.
        val warpSubId = MmkvManager.import_Mahsa_Subscription(WARP_SUBSCRIPTION_REMARK)
        val count = AngConfigManager.importBatchConfig(configUri, warpSubId, true)

        // A zero count leaves the stored switch target unchanged.
        if (count > 0) {
            storage.putString(SWITCH_SUB_KEY, WARP_SUBSCRIPTION_REMARK)
        }
        return count
    }

    override suspend fun newWarpAccount(): WarpAccount? = withContext(Dispatchers.IO) {
        // Yields null on any exception, or unless there are exactly two entries with a non-empty
        // first one.
        runCatching { NetUtils.generateWarpClientId() }
            .getOrNull()
            ?.takeIf { it.size == 2 && it[0].isNotEmpty() }
            ?.let { WarpAccount(it[0], it[1]) }
    }

    override suspend fun probeEndpoint(
        address: String,
        port: Int,
        account: WireGuardScan.Account,
        noise: String,
        noiseCount: String,
        noiseDelay: String,
        payloadSize: String,
        timeoutMs: Int
    ): WireGuardProbeResult? = withContext(Dispatchers.IO) {
        // With attempts = 0, the attempts field is left out of the probe JSON.
        WireGuardProbe.run(
            address, port, account, timeoutMs,
            noise, noiseCount, noiseDelay, payloadSize,
            attempts = 0
        )
    }
}
