package com.belvetec.ang.domain

import com.belvetec.ang.data.UpdateRepository
import com.belvetec.ang.data.UpdateResult

import javax.inject.Inject

/**
 * Use case to check for the latest version available for update.
 *
 * Saves the user's selected Internet Service Provider (ISP) before
 * performing the update check.
 */
class CheckUpdateUseCase @Inject constructor(
    private val repository: UpdateRepository,
) {
    suspend operator fun invoke(isp: String, ispIndex: Int, currentClientVersion: String): UpdateResult? {
        // The ISP choice is saved first, so it is kept even when the check returns null or throws.
        repository.saveSelectedIsp(isp, ispIndex)
        return repository.checkForUpdate(currentClientVersion)
    }
}
