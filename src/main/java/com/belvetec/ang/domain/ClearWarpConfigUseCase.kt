/*
 * Exposes the config repository's clear as an injectable use case that callers invoke like a
 * function.
 */
package com.belvetec.ang.domain

import com.belvetec.ang.data.WarpConfigRepository

import javax.inject.Inject

class ClearWarpConfigUseCase @Inject constructor(
    private val repository: WarpConfigRepository,
) {
    /** Clears the saved WARP config. */
    operator fun invoke() = repository.clearConfig()
}
