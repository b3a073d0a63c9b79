/*
 * Forwards a scan result to the repository for storage and adds no checks of its own.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.IpScanResultRepository
import com.belvetec.ang.data.SavedIpScanResult
import javax.inject.Inject

/** Saves a [SavedIpScanResult] through the repository. */
class SaveIpScanResultUseCase @Inject constructor(
    private val repository: IpScanResultRepository,
) {
    /**
     * This is not a suspend function, so the repository call runs on the caller's thread.
     */
    operator fun invoke(result: SavedIpScanResult) {
        repository.save(result)
    }
}
