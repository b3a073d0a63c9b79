/*
 * Loads CIDR ranges from bundled assets or user text and probes single IPs, grading each one by
 * TCP reachability, certificate names, a MASQUE certificate verdict or a WireGuard handshake. Each
 * probe returns an IpScanItem holding the IP, a detail text and a numeric grade, or null when the
 * IP is dropped. TLS probes go through CertProbe.run with an ALPN mode of auto, h2 or h3, and both
 * MASQUE probes share masqueLabel. The class keeps no state beyond the application context, which
 * is used only to open assets.
 */
package com.belvetec.ang.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.Closeable
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class IpScannerRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : IpScannerRepository {

    override fun loadCidrs(cdn: Cdn, customText: String): List<Cidr> {
        // Custom text is split on newlines, commas, semicolons, spaces and tabs, while other CDNs
        // read their asset line by line, and any read failure yields an empty list.
        val lines = if (cdn == Cdn.CUSTOM) {
            customText.split('\n', ',', ';', ' ', '\t')
        } else {
            try {
                context.assets.open(cdn.asset).bufferedReader().use { it.readLines() }
            } catch (_: Exception) {
                emptyList()
            }
        }
        // Entries for which parseCidr returns null are dropped.
        return lines.mapNotNull { parseCidr(it) }
    }

    override fun probe(
        ip: String,
        certCheck: Boolean,
        sni: String,
        certTokens: List<String>,
        timeoutMs: Int,
        port: Int,
        certDomains: List<String>,
    ): IpScanItem? {
        // Without cert checking only a TCP connect is tried: grade 0 with empty detail if it
        // succeeds, else null.
        if (!certCheck) {
            return if (portAnswers(ip, port, timeoutMs)) IpScanItem(ip, "", 0) else null
        }
        val result = CertProbe.run(ip, port, sni, "auto", timeoutMs) ?: return null
        if (!result.connected) return null
        // A connection that shows no certificate still yields an item, with grade 3.
        if (!result.hasCertificate) return IpScanItem(ip, "", 3)
        // The ordered set removes duplicates, keeping the SAN order with the CN last unless it
        // already appears among them.
        val names = linkedSetOf<String>().apply {
            addAll(result.dnsNames)
            if (result.commonName.isNotEmpty()) add(result.commonName)
        }.toList()
        // A cert name matches on any cert token, any cert domain, or the SNI itself.
        val match = names.firstOrNull { n ->
            val l = n.lowercase()
            certTokens.any { l.contains(it) } ||
                certDomains.any { d -> nameInDomain(l, d) } ||
                hostMatchesSni(l, sni)
        }
        // Grade 1 reports the first matching name; grade 2 reports the first name, or empty text
        // if the certificate has none.
        val detail = match ?: names.firstOrNull().orEmpty()
        return IpScanItem(ip, detail, if (match != null) 1 else 2)
    }

    override fun probeMasque(ip: String, sni: String, timeoutMs: Int, port: Int): IpScanItem? {
        val r = CertProbe.run(ip, port, sni, "h2", timeoutMs) ?: return null
        if (!r.hasCertificate) return null
        // A null verdict drops the IP; usable verdicts grade 1, others 2.
        val verdict = MasqueScan.judge(
            r.commonName.ifEmpty { null },
            r.issuerOrg.ifEmpty { null },
            r.dnsNames,
            r.alpn,
        ) ?: return null
        return IpScanItem(ip, masqueLabel(verdict), if (verdict.usable) 1 else 2)
    }

    override fun probeMasqueH3(ip: String, sni: String, timeoutMs: Int, noise: String, port: Int): IpScanItem? {
        // Same cert grading as probeMasque, over h3 with the given noise settings.
        val r = CertProbe.run(ip, port, sni, "h3", timeoutMs, noise, "1", "0-2", "", "v1") ?: return null
        if (!r.hasCertificate) return null
        val verdict = MasqueScan.judge(
            r.commonName.ifEmpty { null },
            r.issuerOrg.ifEmpty { null },
            r.dnsNames,
            r.alpn,
        ) ?: return null
        return IpScanItem(ip, masqueLabel(verdict), if (verdict.usable) 1 else 2)
    }

    override fun probeWireGuard(
        ip: String,
        port: Int,
        timeoutMs: Int,
        noise: String,
        account: WireGuardScan.Account,
    ): IpScanItem? {
        // alive gives grade 1 with the round trip time, a reply from another peer gives grade 2,
        // and no reply gives null.
        val r = WireGuardProbe.run(ip, port, account, timeoutMs, noise, "1", "0-2", "", 1) ?: return null
        return when {
            r.alive -> IpScanItem(ip, "alive · ${r.rttMs}ms", 1)
            r.responded -> IpScanItem(ip, "answered, not our peer", 2)
            else -> null
        }
    }

    /** The scan log's rendering of a MASQUE verdict: the CN (or issuer) followed by any flags. */
    private fun masqueLabel(v: MasqueScan.Verdict): String {
        // For example, with no CN, issuer "X", marks 2 and Alpn.NONE, the label is "X · issuer
        // only · no alpn".
        val name = v.cn ?: v.issuerO ?: ""
        val flags = buildList {
            if (v.marks == 2) add("issuer only")
            when (v.alpn) {
                MasqueScan.Alpn.NONE -> add("no alpn")
                MasqueScan.Alpn.ECHOED -> add("alpn echoed")
                MasqueScan.Alpn.UNKNOWN -> {}
            }
        }
        if (flags.isEmpty()) return name
        return "$name · ${flags.joinToString(" · ")}"
    }

    /** Label-aligned cert match: `name` covers the domain iff, stripped of its
     * `*.` marker, it IS the domain or ends with `.domain`. */
    private fun nameInDomain(name: String, domain: String): Boolean {
        // For example, "*.cdn.example.com" covers "example.com" through ".example.com", but
        // "badexample.com" does not.
        val base = name.removePrefix("*.")
        return base == domain || base.endsWith(".$domain")
    }

    /** SNI check: exact name, its `*.` wildcard, or a `*.` name whose wildcard
     * stands for exactly one label in front of the SNI's tail. */
    private fun hostMatchesSni(name: String, sni: String): Boolean {
        if (sni.isEmpty()) return false
        // For example, "*.example.com" against SNI "a.example.com" leaves the prefix "a" and
        // matches, while "a.b.example.com" leaves "a.b" and fails.
        return name == sni ||
            name == "*.$sni" ||
            (name.startsWith("*.") && sni.endsWith(name.substring(1)) &&
                sni.dropLast(name.length - 1)
                    .let { it.isNotEmpty() && !it.contains(".") })
    }

    private fun portAnswers(ip: String, port: Int, timeoutMs: Int): Boolean {
        var socket: Socket? = null
        return try {
            // The socket is created inside try so finally can close it even when connect throws;
            // any exception, timeout included, means the port does not answer.
            socket = Socket()
            socket.connect(InetSocketAddress(ip, port), timeoutMs)
            true
        } catch (_: Exception) {
            false
        } finally {
            closeQuietly(socket)
        }
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            // Only IOException from close is ignored.
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
