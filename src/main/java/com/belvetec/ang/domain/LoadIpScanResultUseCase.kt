/*
 * Exposes the saved IP scan result: invoke returns it or null, and hasSaved asks the repository
 * whether one exists.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.IpScanResultRepository
import com.belvetec.ang.data.SavedIpScanResult

import javax.inject.Inject

class LoadIpScanResultUseCase @Inject constructor(
    private val repository: IpScanResultRepository
) {
    operator fun invoke(): SavedIpScanResult? = repository.load()
    fun hasSaved(): Boolean = repository.hasSaved()
}
