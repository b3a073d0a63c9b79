package com.belvetec.ang.data

import androidx.annotation.StringRes

/**
 * Result of an update check.
 */
sealed class UpdateResult {
    data class Success(val data: UpdateData) : UpdateResult()
    /**
     * Holds a string resource id, not text, so the UI resolves it.
     */
    data class Error(@StringRes val resId: Int) : UpdateResult()
}
