/*
 * Contract for the IP scanner: it turns a Cdn choice or custom text into CIDR ranges and probes
 * single IPs, with optional certificate checks or over WireGuard, MASQUE or MASQUE H3, each probe
 * giving an IpScanItem or null.
 */
package com.belvetec.ang.data

interface IpScannerRepository {
    fun loadCidrs(cdn: Cdn, customText: String): List<Cidr>

    fun probe(
        ip: String,
        certCheck: Boolean,
        sni: String,
        certTokens: List<String>,
        timeoutMs: Int,
        port: Int = 443,
        certDomains: List<String> = emptyList(),
    ): IpScanItem?

    fun probeWireGuard(
        ip: String,
        port: Int,
        timeoutMs: Int,
        noise: String,
        account: WireGuardScan.Account,
    ): IpScanItem?

    fun probeMasque(ip: String, sni: String, timeoutMs: Int, port: Int = 443): IpScanItem?

    fun probeMasqueH3(
        ip: String,
        sni: String,
        timeoutMs: Int,
        noise: String = "quic",
        port: Int = 443,
    ): IpScanItem?
}
