/*
 * Declares suspending account creation and endpoint probing, which both return nullable results,
 * plus a plain call that adds a config from a URI string and returns an Int.
 */
package com.belvetec.ang.data

interface WarpGeneratorRepository {
    suspend fun newWarpAccount(): WarpAccount?
    suspend fun probeEndpoint(
        address: String,
        port: Int,
        account: WireGuardScan.Account,
        noise: String,
        noiseCount: String,
        noiseDelay: String,
        payloadSize: String,
        timeoutMs: Int
    ): WireGuardProbeResult?

    fun addConfigToWarpConfig(configUri: String): Int
}
