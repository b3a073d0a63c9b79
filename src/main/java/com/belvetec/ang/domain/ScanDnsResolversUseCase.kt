/*
 * Scans DNS resolvers as a cold Flow. It probes each batch of addresses concurrently, keeps
 * responders that report a latency up to a cap, and emits a progress snapshot after every batch.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.DnsResolver
import com.belvetec.ang.data.DnsScannerRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Probes resolvers in parallel batches and emits progress. Snapshots the
 * loaded resolvers into a List, then chunks for bounded fan-out.
 * Stops scanning as soon as [MAX_RESULTS] responding resolvers are collected.
 */
class ScanDnsResolversUseCase @Inject constructor(
    private val repository: DnsScannerRepository,
) {
    operator fun invoke(customResolvers: List<String>? = null): Flow<DnsScanProgress> = flow {
        val allResolvers = (customResolvers ?: repository.loadResolvers()).toList()
        val total = allResolvers.size
        val results = mutableListOf<DnsResolver>()
        var scannedCount = 0

        emit(DnsScanProgress(total, 0, emptyList(), emptyList()))

        for (batch in allResolvers.chunked(BATCH_SIZE)) {
            // The cap is checked only before a batch, so the batch that reaches five still emits,
            // and the flow then ends with scannedCount below total.
            if (results.size >= MAX_RESULTS) return@flow

            // coroutineScope waits for every probe; one failing probe cancels its siblings and
            // fails the flow.
            val batchResults = coroutineScope {
                batch.map { address ->
                    async { repository.probe(address) }
                }.awaitAll()
            }

            scannedCount += batchResults.size
            for (probe in batchResults) {
                // Probes without a latency count as scanned but never enter results.
                val latency = probe.latencyMs ?: continue
                if (results.size < MAX_RESULTS) {
                    results.add(DnsResolver(probe.ip, latency))
                }
            }

            // Results are re-sorted by latency on each emit, and the last field carries this
            // batch's probes, responders or not.
            emit(DnsScanProgress(
                total,
                scannedCount,
                results.sortedBy(DnsResolver::latencyMs),
                batchResults,
            ))
        }
    }

    companion object {
        const val BATCH_SIZE = 15
        const val MAX_RESULTS = 5
    }
}
