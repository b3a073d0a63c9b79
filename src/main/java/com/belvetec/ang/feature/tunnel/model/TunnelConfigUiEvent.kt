/*
 * UI events: turn a loading state on or off, or show a toast message, long or short, optionally
 * marked as an error.
 */
package com.belvetec.ang.feature.tunnel.model

sealed class TunnelConfigUiEvent {
    data class Loading(val isLoading: Boolean) : TunnelConfigUiEvent()
    data class ShowToast(
        val message: String,
        val isLong: Boolean,
        val isError: Boolean = false
    ) : TunnelConfigUiEvent()
}
