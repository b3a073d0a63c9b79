/*
 * Reports whether the device currently has a usable network connection.
 */
package com.belvetec.ang.data

interface NetworkStatusRepository {
    fun isNetworkAvailable(): Boolean
}
