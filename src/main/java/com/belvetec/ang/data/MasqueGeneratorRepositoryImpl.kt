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
class MasqueGeneratorRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore
) : MasqueGeneratorRepository {

    /**
     * Generates a fresh WARP device profile. Returns a [MasqueAccount] carrying the
     * MASQUE-relevant fields, or null when generation fails.
     */
    override suspend fun newMasqueAccount(): MasqueAccount? = withContext(Dispatchers.IO) {
        // Any exception from profile generation, or a null profile, yields a null account instead
        // of propagating to the caller.
        val w = runCatching { NetUtils.generateWarpProfile() }.getOrNull() ?: return@withContext null
        MasqueAccount(w.privateKey, w.ipv4, w.endpoint)
    }

    override suspend fun probeEndpoint(
        address: String,
        port: Int,
        sni: String,
        carrier: String,
        noise: String,
        noiseCount: String,
        noiseDelay: String,
        payloadSize: String,
        timeoutMs: Int,
    ): CertProbeResult? = withContext(Dispatchers.IO) {
        // The arguments are reordered so timeoutMs comes before the noise settings, and "v1" is
        // always passed as the last argument.
        CertProbe.run(address, port, sni, carrier, timeoutMs, noise, noiseCount, noiseDelay, payloadSize, "v1")
    }

    override fun addConfigToMasqueGroup(configUri: String): Int {
        val subId = MmkvManager.import_Mahsa_Subscription(MASQUE_SUBSCRIPTION_REMARK)
        val count = AngConfigManager.importBatchConfig(configUri, subId, true)
        // The switch key is written only when at least one config was imported, so an empty or
        // failed import leaves the stored value unchanged.
        if (count > 0) storage.putString(SWITCH_SUB_KEY, MASQUE_SUBSCRIPTION_REMARK)
        return count
    }

    companion object {
        private const val SWITCH_SUB_KEY = "switch_sub_to"
        private const val MASQUE_SUBSCRIPTION_REMARK = "MASQUE"
    }
}
