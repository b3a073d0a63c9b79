/*
 * The kinds of latency test; runningTest holds at most one at a time.
 */
package com.belvetec.ang.feature.proxy.model

enum class TlgProxyTest {
    TCP_PING,
    REAL_DELAY,
}
