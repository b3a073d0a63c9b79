/*
 * Declares the closed set of one-shot UI events for the warp settings form: filling or clearing
 * the form, showing a snackbar, and marking or clearing errors on specific fields.
 */
package com.belvetec.ang.feature.warpSetting.model

import androidx.annotation.StringRes
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpField

sealed class WarpUiEvent {
    data class PopulateForm(val config: WarpConfig) : WarpUiEvent()
    data object ClearForm : WarpUiEvent()
    data class ShowSnackbar(
        @StringRes val messageResId: Int,
        val isError: Boolean = false,
        val isLong: Boolean = false,
        val clearFieldError: Boolean = false
    ) : WarpUiEvent()
    data class ShowFieldError(val fields: Set<WarpField>) : WarpUiEvent()
    data object ClearFieldError : WarpUiEvent()
}
