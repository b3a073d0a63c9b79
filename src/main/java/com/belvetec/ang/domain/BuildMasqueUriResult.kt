package com.belvetec.ang.domain

import androidx.annotation.StringRes

/**
 * Success holds the finished URI, and Error holds a string resource id for the message.
 */
sealed class BuildMasqueUriResult {
    data class Success(val uri: String) : BuildMasqueUriResult()
    data class Error(@StringRes val resId: Int) : BuildMasqueUriResult()
}
