/*
 * Answers the connectivity check from the system ConnectivityManager, using network capabilities
 * on Android M and later and the older network info before that.
 */
package com.belvetec.ang.data

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class NetworkStatusRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : NetworkStatusRepository {

    override fun isNetworkAvailable(): Boolean {
        // Without a connectivity service the check returns true, treating the network as
        // available.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            // A missing active network or missing capabilities returns false before this point.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            val networkInfo = cm.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
    }
}
