/*
 * Defines one-off UI signals: a toast given by string resource, length flag and count, or a
 * loading toggle.
 */
package com.belvetec.ang.feature.github.model

import androidx.annotation.StringRes

sealed class UiEvent {
    data class ShowToast(
        @StringRes val resId: Int,
        val isLong: Boolean,
        val count: Int = 0
    ) : UiEvent()

    data class Loading(val isLoading: Boolean) : UiEvent()
}
