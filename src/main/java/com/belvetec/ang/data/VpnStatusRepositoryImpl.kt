/*
 * Treats the VPN as running when any network reports VPN transport, or when the stored
 * is_psiphon_running flag equals "y".
 */
package com.belvetec.ang.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.KeyValueStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class VpnStatusRepositoryImpl @Inject constructor(
    private val storage: KeyValueStore,
    @ApplicationContext private val context: Context
) : VpnStatusRepository {

    override fun isVpnRunning(): Boolean {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isVpnTransportActive = connectivityManager.allNetworks.any { network ->
                connectivityManager.getNetworkCapabilities(network)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            }
            // The stored flag counts as running even when no VPN-transport network is visible.
            isVpnTransportActive || storage.getString("is_psiphon_running", "") == "y"
        } catch (_: Exception) {
            // If the connectivity query throws, only the stored flag decides the result.
            storage.getString("is_psiphon_running", "") == "y"
        }
    }
}
