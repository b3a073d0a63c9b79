/*
 * Pairs a WARP build result with an optional non-blocking warning string resource.
 */
package com.belvetec.ang.domain

import androidx.annotation.StringRes

data class BuildWarpUriOutcome(
    @StringRes val warningResId: Int? = null,
    val result: BuildWarpUriResult,
)
