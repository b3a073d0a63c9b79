package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpGeneratorRepository
import javax.inject.Inject

/**
 * Adds a WARP wireguard URI to the WARP config group.
 */
class AddWarpConfigUseCase @Inject constructor(private val repository: WarpGeneratorRepository) {
    /**
     * Passes the repository's Int result through unchanged, with no validation of the URI.
     */
    operator fun invoke(configUri: String): Int = repository.addConfigToWarpConfig(configUri)
}
