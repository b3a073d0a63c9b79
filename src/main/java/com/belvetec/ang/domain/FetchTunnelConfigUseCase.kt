package com.belvetec.ang.domain

import com.belvetec.ang.data.TunnelConfigRepository
import com.belvetec.ang.data.TunnelConfigResult

import javax.inject.Inject

/** Fetches a tunnel config, either from the "Mahsa" repo or from manual input. */
class FetchTunnelConfigUseCase @Inject constructor(
    private val repository: TunnelConfigRepository
) {
    /**
     * Both arguments go to the repository as given; it decides how useMahsaRepo and manualInput
     * interact.
     */
    suspend operator fun invoke(useMahsaRepo: Boolean, manualInput: String): TunnelConfigResult =
        repository.fetchConfig(useMahsaRepo, manualInput)
}
