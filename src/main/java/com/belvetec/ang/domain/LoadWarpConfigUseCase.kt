/*
 * Loads the WARP config from the repository on each call, synchronously and with no caching here.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpConfigRepository

import javax.inject.Inject

class LoadWarpConfigUseCase @Inject constructor(
    private val repository: WarpConfigRepository
) {
    operator fun invoke(): WarpConfig = repository.loadConfig()
}
