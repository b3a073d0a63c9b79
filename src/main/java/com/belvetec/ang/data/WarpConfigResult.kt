/*
 * Carries either a string resource id for success or error, or the set of fields that are still
 * missing.
 */
package com.belvetec.ang.data

import androidx.annotation.StringRes

sealed class WarpConfigResult {
    data class Success(@StringRes val resId: Int) : WarpConfigResult()
    data class Error(@StringRes val resId: Int) : WarpConfigResult()
    data class MissingFields(val fields: Set<WarpField>) : WarpConfigResult()
}
