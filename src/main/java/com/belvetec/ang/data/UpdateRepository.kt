/*
 * Contract for ISP selection storage, last update time, and checking for client updates.
 */
package com.belvetec.ang.data

interface UpdateRepository {
    fun getIspList(): List<String>
    fun getLastUpdateDate(): String
    fun getSavedIspIndex(): Int
    fun saveSelectedIsp(isp: String, ispIndex: Int)
    suspend fun checkForUpdate(currentClientVersion: String): UpdateResult
}
