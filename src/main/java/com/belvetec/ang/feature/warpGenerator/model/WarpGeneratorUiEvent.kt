/*
 * Sealed set of events for the WARP generator screen, each subclass carrying its own payload, so a
 * `when` over the type can be exhaustive with no else branch.
 */
package com.belvetec.ang.feature.warpGenerator.model

import androidx.annotation.StringRes
import com.belvetec.ang.data.WarpConfig

sealed class WarpGeneratorUiEvent {
    data class PopulateForm(val config: WarpConfig) : WarpGeneratorUiEvent()
    data class ApplyNewKey(
        val publicKey: String,
        val privateKey: String,
        val reserved: String,
        val localAddress: String
    ) : WarpGeneratorUiEvent()

    data object ClearForm : WarpGeneratorUiEvent()
    data class CopyToClipboard(val configUri: String) : WarpGeneratorUiEvent()
    data class SetEndpoint(
        val ip: String,
        val port: String
    ) : WarpGeneratorUiEvent()

    /**
     * resId names a string resource, and formatArgs supplies its placeholders; running defaults to
     * false.
     */
    data class SetEndpointCheck(
        @param:StringRes val resId: Int,
        val tone: EndpointCheckTone,
        val formatArgs: List<Any> = emptyList(),
        val running: Boolean = false
    ) : WarpGeneratorUiEvent()

    /**
     * The defaults give a short, non-error message with no subtitle or format arguments.
     */
    data class ShowSnackbar(
        @param:StringRes val resId: Int,
        val isError: Boolean = false,
        val isLong: Boolean = false,
        val subtitle: String? = null,
        val formatArgs: List<Any> = emptyList()
    ) : WarpGeneratorUiEvent()
}
