package com.belvetec.ang.data

/**
 * Data source for the MASQUE generator: it creates accounts, probes endpoints and saves configs
 * into one subscription group.
 */
interface MasqueGeneratorRepository {
    /** Generate a brand-new WARP device; null on failure. */
    suspend fun newMasqueAccount(): MasqueAccount?

    /** Handshake-test [address]:[port] once with [sni]. */
    suspend fun probeEndpoint(
        address: String, port: Int, sni: String, carrier: String,
        noise: String, noiseCount: String, noiseDelay: String, payloadSize: String, timeoutMs: Int,
    ): CertProbeResult?

    /** Save a masque:// config into the dedicated MASQUE subscription group. */
    fun addConfigToMasqueGroup(configUri: String): Int
}
