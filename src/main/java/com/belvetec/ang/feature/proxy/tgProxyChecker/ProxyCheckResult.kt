package com.belvetec.ang.feature.proxy.tgProxyChecker

/** One round-trip time per attempt in milliseconds, negative for a failed attempt; [error] tells why one failed. */
class ProxyCheckResult(val rttMs: List<Int>, val error: String?)
