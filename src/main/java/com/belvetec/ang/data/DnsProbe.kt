package com.belvetec.ang.data

/** One resolver's probe: [latencyMs] when it answered, else null with [timedOut] telling silence from refusal. */
data class DnsProbe(val ip: String, val latencyMs: Long?, val timedOut: Boolean)
