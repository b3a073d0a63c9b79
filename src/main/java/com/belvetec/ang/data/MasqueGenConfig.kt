/*
 * Carries the settings of a generated MASQUE configuration entirely as strings, each defaulting to
 * empty, so a partial config can be built with named arguments and copied.
 */
package com.belvetec.ang.data

data class MasqueGenConfig(
    val ip: String = "",
    val port: String = "",
    val privateKey: String = "",
    val transport: String = "",
    val localAddress: String = "",
    val mtu: String = "",
    val dns: String = "",
    val sni: String = "",
    val allowInsecure: String = "",
    val keepalive: String = "",
    val noise: String = "",
    val noiseCount: String = "",
    val noiseDelay: String = "",
    val payloadSize: String = "",
    val remark: String = "",
)
