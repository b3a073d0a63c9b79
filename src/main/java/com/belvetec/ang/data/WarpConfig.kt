/*
 * Holds every tunnel setting as a string, each defaulting to empty, so an all-default instance
 * stands for a cleared configuration.
 */
package com.belvetec.ang.data

data class WarpConfig(
    val ip: String = "",
    val port: String = "",
    val publicKey: String = "",
    val privateKey: String = "",
    val presharedKey: String = "",
    val localAddress: String = "",
    val mtu: String = "",
    val reserved: String = "",
    val keepalive: String = "",
    val noise: String = "",
    val noiseCount: String = "",
    val noiseDelay: String = "",
    val payloadSize: String = "",
    val remark: String = ""
)
