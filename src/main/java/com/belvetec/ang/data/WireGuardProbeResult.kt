/*
 * Holds one WireGuard probe outcome as plain Kotlin values.
 */
package com.belvetec.ang.data

data class WireGuardProbeResult(
    val alive: Boolean,
    val responded: Boolean,
    val replyType: Int,
    val attempts: Int,
    val rttMs: Int,
    val error: String
)
