package com.belvetec.ang.feature.masqueGenerator.model

import androidx.annotation.StringRes
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.domain.AlpnEcho

/**
 * One-shot UI events of the MASQUE generator screen.
 */
sealed class MasqueGeneratorUiEvent {
    /** Populate every form widget with [config]. */
    data class PopulateForm(
        val config: MasqueGenConfig,
    ) : MasqueGeneratorUiEvent()

    /** Empty out the form. */
    data object ClearForm : MasqueGeneratorUiEvent()

    /** Show a snackbar. [resId] is the string resource; `formatArgs` fills its placeholders. */
    data class ShowSnackbar(
        @StringRes val resId: Int,
        val isError: Boolean = false,
        val isLong: Boolean = false,
        /** Optional secondary line shown with the message. */
        val subtitle: String? = null,
        val formatArgs: List<Any> = emptyList(),
    ) : MasqueGeneratorUiEvent()

    /** Apply a new private key and local address to the form's fields. */
    data class ApplyNewKey(
        val privateKey: String,
        val localAddress: String,
    ) : MasqueGeneratorUiEvent()

    /** Copy [configUri] to the clipboard. */
    data class CopyToClipboard(val configUri: String) : MasqueGeneratorUiEvent()

    /** Set the endpoint IP and port in the form. */
    data class SetEndpoint(
        val ip: String,
        val port: String,
    ) : MasqueGeneratorUiEvent()

    /**
     * Status update for the endpoint check row: [resId] with [formatArgs], shown in [tone].
     * [alpn] carries the ALPN echo result when there is one.
     */
    data class SetEndpointCheck(
        @StringRes val resId: Int,
        val tone: MasqueCheckTone,
        val formatArgs: List<Any> = emptyList(),
        val running: Boolean = false,
        val alpn: AlpnEcho? = null,
    ) : MasqueGeneratorUiEvent()
}
