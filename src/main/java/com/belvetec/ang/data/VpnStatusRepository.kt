/*
 * Single query for whether a VPN tunnel is currently active.
 */
package com.belvetec.ang.data

interface VpnStatusRepository {
    fun isVpnRunning(): Boolean
}
