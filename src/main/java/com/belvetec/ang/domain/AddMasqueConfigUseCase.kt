package com.belvetec.ang.domain

import com.belvetec.ang.data.MasqueGeneratorRepository
import javax.inject.Inject

/**
 * Adds a MASQUE URI to the MASQUE group.
 */
class AddMasqueConfigUseCase @Inject constructor(private val repository: MasqueGeneratorRepository) {
    /**
     * Passes the repository's Int result through unchanged, with no validation of the URI.
     */
    operator fun invoke(configUri: String): Int = repository.addConfigToMasqueGroup(configUri)
}
