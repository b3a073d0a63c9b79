package com.belvetec.ang.data

import com.belvetec.ang.util.Utils
import lanledor.Lanledor
import org.json.JSONObject

/**
 * Thin wrapper over Lanledor.probeWireGuard, which runs a WireGuard handshake
 * against an endpoint and reports whether it answered.
 */
object WireGuardProbe {
    /** Reply types reported by the probe. */
    const val REPLY_HANDSHAKE_RESPONSE = 2
    const val REPLY_COOKIE_REPLY = 3

    /**
     * @param address Endpoint address
     * @param port Endpoint port
     * @param account Credentials to use for the WireGuard handshake
     * @param timeoutMs Timeout in ms
     * @param noise Noise type
     * @param noiseCount Number of noise packets; empty to omit
     * @param noiseDelay Delay before noise packets; empty to omit
     * @param payloadSize Noise packet size; empty to omit
     * @param attempts Number of handshake attempts; 0 to omit
     */
    fun run(
        address: String,
        port: Int,
        account: WireGuardScan.Account,
        timeoutMs: Int,
        noise: String = "quic",
        noiseCount: String = "",
        noiseDelay: String = "",
        payloadSize: String = "",
        attempts: Int = 0
    ): WireGuardProbeResult? {
        val json = JSONObject().apply {
            // The host passes through Utils.getIpv6Address before ":port" is appended.
            put("address", "${Utils.getIpv6Address(address)}:$port")
            put("publicKey", account.publicKey)
            put("privateKey", account.privateKey)
            // Optional fields are left out rather than sent empty, so the library only sees values
            // that were supplied.
            if (account.presharedKey.isNotEmpty()) put("presharedKey", account.presharedKey)
            if (account.reserved.isNotEmpty()) put("reserved", account.reserved)
            put("timeout", timeoutMs)
            if (attempts > 0) put("attempts", attempts)
            put("wnoise", noise)
            if (noiseCount.isNotEmpty()) put("wnoisecount", noiseCount)
            if (noiseDelay.isNotEmpty()) put("wnoisedelay", noiseDelay)
            if (payloadSize.isNotEmpty()) put("wpayloadsize", payloadSize)
        }.toString()

        // A throwable from the native call and a null result both give null, so callers cannot
        // tell them apart.
        val result = try {
            Lanledor.probeWireGuard(json)
        } catch (_: Throwable) {
            return null
        } ?: return null
        // Numeric fields are narrowed with toInt, and a null error string becomes empty.
        return WireGuardProbeResult(
            alive = result.alive,
            responded = result.responded,
            replyType = result.replyType.toInt(),
            attempts = result.attempts.toInt(),
            rttMs = result.rttMs.toInt(),
            error = result.respError ?: ""
        )
    }
}
