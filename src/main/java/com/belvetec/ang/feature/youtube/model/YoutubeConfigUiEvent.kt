/*
 * One-shot events for the config screen; ShowSnackbar carries a string resource and an error flag.
 */
package com.belvetec.ang.feature.youtube.model

import androidx.annotation.StringRes

sealed class YoutubeConfigUiEvent {
    data class ShowSnackbar(@StringRes val resId: Int, val isError: Boolean = false) :
        YoutubeConfigUiEvent()
}
