/*
 * Immutable snapshot of a DNS scan's progress: count scanned against the total, the results found
 * so far and the latest probes.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.DnsProbe
import com.belvetec.ang.data.DnsResolver

data class DnsScanProgress(
    val total: Int,
    val scanned: Int,
    val results: List<DnsResolver>,
    val lastProbes: List<DnsProbe>
)
