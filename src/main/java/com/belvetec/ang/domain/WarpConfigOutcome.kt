package com.belvetec.ang.domain

import androidx.annotation.StringRes
import com.belvetec.ang.data.WarpConfigResult

/**
 * What [ValidateAndSaveWarpConfigUseCase] hands back: the outcome ([result]) plus an optional
 * non-blocking [warningResId], such as the preshared-key-length advisory. The warning is kept
 * apart from [result] so it can accompany any outcome, including a successful save.
 */
data class WarpConfigOutcome(
    @StringRes val warningResId: Int? = null,
    val result: WarpConfigResult,
)
