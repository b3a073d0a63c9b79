/*
 * Persists one saved IP scan result, with load, save, clear and an existence check.
 */
package com.belvetec.ang.data

interface IpScanResultRepository {
    fun load(): SavedIpScanResult?
    fun save(result: SavedIpScanResult)
    fun clear()
    fun hasSaved(): Boolean
}
