/*
 * Screen state for the config screen; loading defaults to false.
 */
package com.belvetec.ang.feature.youtube.model

data class YoutubeConfigUiState(
    val isLoading: Boolean = false
)
