/*
 * Holds the outcome of building a URI: the URI string, or a string resource id for the error.
 */
package com.belvetec.ang.domain

import androidx.annotation.StringRes

sealed class BuildWarpUriResult {
    data class Success(val uri: String) : BuildWarpUriResult()
    data class Error(@StringRes val resId: Int) : BuildWarpUriResult()
}
