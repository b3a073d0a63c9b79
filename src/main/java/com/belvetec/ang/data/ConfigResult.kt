package com.belvetec.ang.data

import androidx.annotation.StringRes

/** The outcome of a config import, with the message to show: the count imported, or why nothing was. */
sealed class ConfigResult {
    data class Success(val count: Int, @StringRes val resId: Int) : ConfigResult()
    data class Error(@StringRes val resId: Int) : ConfigResult()
}
