package com.belvetec.ang.data

/** A resolver that answered, with its reply time. */
data class DnsResolver(val ip: String, val latencyMs: Long)
