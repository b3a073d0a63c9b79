package com.belvetec.ang.data

interface DnsScannerRepository {
    /** The default resolver addresses to scan. */
    fun loadResolvers(): Collection<String>

    /** Sends one DNS query to the resolver at [address] and reports how it answered. */
    suspend fun probe(address: String): DnsProbe
}
