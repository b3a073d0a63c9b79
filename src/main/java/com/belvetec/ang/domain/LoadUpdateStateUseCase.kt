/*
 * Gathers the ISP list, the saved ISP index and the last update date into one initial state,
 * reading each from the repository in that order on every call.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.UpdateInitialState
import com.belvetec.ang.data.UpdateRepository

import javax.inject.Inject

class LoadUpdateStateUseCase @Inject constructor(
    private val repository: UpdateRepository
) {
    operator fun invoke(): UpdateInitialState = UpdateInitialState(
        ispList = repository.getIspList(),
        selectedIspIndex = repository.getSavedIspIndex(),
        lastUpdateDate = repository.getLastUpdateDate()
    )
}
