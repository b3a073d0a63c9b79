/*
 * Turns actions on a MASQUE config generator screen into one-shot UI events. Public handlers
 * launch a coroutine in viewModelScope, call injected use cases and emit events on a shared flow
 * that the screen collects. No form data is kept here: the screen passes the current input in, and
 * form changes go back out as PopulateForm, ApplyNewKey, SetEndpoint and ClearForm events. The
 * only shared state is the checking flag, which stops endpoint checks from overlapping. Add and
 * export both go through buildUriOrShowError, so an invalid form shows an error snackbar and stops
 * before anything is stored or copied.
 */
package com.belvetec.ang.feature.masqueGenerator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvetec.ang.R
import com.belvetec.ang.data.MasqueGenConfig
import com.belvetec.ang.domain.AddMasqueConfigUseCase
import com.belvetec.ang.domain.BuildMasqueConfigUriUseCase
import com.belvetec.ang.domain.BuildMasqueUriResult
import com.belvetec.ang.domain.CheckMasqueEndpointUseCase
import com.belvetec.ang.domain.GenerateMasqueEndpointUseCase
import com.belvetec.ang.domain.MasqueEndpointCheck
import com.belvetec.ang.domain.NewMasqueKeyUseCase
import com.belvetec.ang.domain.ParseMasqueClipboardResult
import com.belvetec.ang.domain.ParseMasqueClipboardUseCase
import com.belvetec.ang.feature.masqueGenerator.model.MasqueCheckTone
import com.belvetec.ang.feature.masqueGenerator.model.MasqueGeneratorUiEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class AddMasqueViewModel @Inject constructor(
    private val parseMasqueClipboard: ParseMasqueClipboardUseCase,
    private val newMasqueKey: NewMasqueKeyUseCase,
    private val generateMasqueEndpoint: GenerateMasqueEndpointUseCase,
    private val checkMasqueEndpoint: CheckMasqueEndpointUseCase,
    private val buildMasqueConfigUri: BuildMasqueConfigUriUseCase,
    private val addMasqueConfig: AddMasqueConfigUseCase
) : ViewModel() {

    /**
     * Built with no replay and no extra buffer, so emit suspends until active collectors take each
     * event, and events sent while nothing collects are dropped rather than replayed later.
     */
    private val _uiEvent = MutableSharedFlow<MasqueGeneratorUiEvent>()
    val uiEvent: SharedFlow<MasqueGeneratorUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Set before the coroutine is launched, so a second tap that arrives before the first check
     * has started is already rejected.
     */
    private var checking = false

    /**
     * Returns the built URI string, or null after it has already shown the builder's own error
     * message, so callers only need to stop on null.
     */
    private suspend fun buildUriOrShowError(input: MasqueGenConfig): String? =
        when (val result = buildMasqueConfigUri(input)) {
            is BuildMasqueUriResult.Error -> {
                _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(result.resId, isError = true, isLong = true))
                null
            }
            is BuildMasqueUriResult.Success -> result.uri
        }

    fun onPasteClicked(clipboardText: String) {
        viewModelScope.launch {
            // Only a truly empty string is caught here; whitespace-only text still goes to the
            // parser and ends as NotFound or Success there.
            if (clipboardText.isEmpty()) {
                _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_warp_clipboard_empty, isError = true, isLong = true))
                return@launch
            }

            // NotFound shows its own error and ends the coroutine, so the code below runs only
            // with a parsed config.
            val config = when (val result = parseMasqueClipboard(clipboardText)) {
                is ParseMasqueClipboardResult.NotFound -> {
                    _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_masque_no_config_found, isError = true, isLong = true))
                    return@launch
                }
                is ParseMasqueClipboardResult.Success -> result.config
            }

            // The form is filled before the success snackbar is sent, so the message never appears
            // without the data.
            _uiEvent.emit(MasqueGeneratorUiEvent.PopulateForm(config))
            _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.warp_gen_paste_success, isLong = true))
        }
    }

    fun onNewMasqueKey() {
        viewModelScope.launch {
            // This progress message goes out before the suspending key request, so the user sees
            // feedback while it runs.
            _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.warp_gen_requesting_key, isLong = true))
            val result = newMasqueKey()
            // A null result is the use case's only failure signal, and no key event is sent in
            // that case.
            if (result == null) {
                _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_warp_gen_key_failed, isError = true, isLong = true))
                return@launch
            }
            _uiEvent.emit(
                MasqueGeneratorUiEvent.ApplyNewKey(
                    privateKey = result.privateKey,
                    localAddress = result.localAddress,
                )
            )
            // For a local address A and an empty endpoint this gives "address = A"; with endpoint
            // E it adds a second line, "assigned gateway = E".
            val detail = buildString {
                append("address = ").append(result.localAddress)
                if (result.endpoint.isNotEmpty()) append("\nassigned gateway = ").append(result.endpoint)
            }
            _uiEvent.emit(
                MasqueGeneratorUiEvent.ShowSnackbar(
                    R.string.warp_gen_key_success,
                    subtitle = detail,
                    isLong = true,
                )
            )
        }
    }

    fun onNewEndpointClicked(transport: String) {
        viewModelScope.launch {
            // The transport string is passed through unchanged, and the picked ip and port go
            // straight into the form.
            val picked = generateMasqueEndpoint(transport)
            _uiEvent.emit(MasqueGeneratorUiEvent.SetEndpoint(ip = picked.ip, port = picked.port))
        }
    }

    fun onCheckEndpointClicked(input: MasqueGenConfig) {
        // A repeated tap while a check is running returns silently, with no event.
        if (checking) return
        checking = true
        viewModelScope.launch {
            // The flag is released before the final result is emitted
            val uiEvent = try {
                // The running state is emitted inside try, so the flag is still reset if this emit
                // or the check throws.
                _uiEvent.emit(
                    MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = R.string.warp_gen_check_running,
                        tone = MasqueCheckTone.NEUTRAL,
                        running = true
                    )
                )
                // Gateway is GOOD and shows the RTT; Weak is WARN, with the message chosen by
                // alpnEchoed; OtherCert is WARN, with "?" when the name is empty; Silent,
                // Unavailable and Invalid are BAD, and Invalid uses its own string.
                when (val result = checkMasqueEndpoint(input)) {
                    is MasqueEndpointCheck.Gateway -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = R.string.masque_gen_check_gateway,
                        tone = MasqueCheckTone.GOOD,
                        formatArgs = listOf(result.rttMs),
                        alpn = result.alpn,
                    )
                    is MasqueEndpointCheck.Silent -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = R.string.masque_gen_check_silent,
                        tone = MasqueCheckTone.BAD,
                        alpn = result.alpn,
                    )
                    is MasqueEndpointCheck.Weak -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = if (result.alpnEchoed) R.string.masque_gen_check_alpn_echoed
                            else R.string.masque_gen_check_issuer_only,
                        tone = MasqueCheckTone.WARN,
                        formatArgs = listOf(result.rttMs),
                        alpn = result.alpn,
                    )
                    is MasqueEndpointCheck.OtherCert -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = R.string.masque_gen_check_other_cert,
                        tone = MasqueCheckTone.WARN,
                        formatArgs = listOf(result.name.ifEmpty { "?" }),
                        alpn = result.alpn,
                    )
                    is MasqueEndpointCheck.Unavailable -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = R.string.warp_gen_check_unavailable,
                        tone = MasqueCheckTone.BAD,
                    )
                    is MasqueEndpointCheck.Invalid -> MasqueGeneratorUiEvent.SetEndpointCheck(
                        resId = result.resId,
                        tone = MasqueCheckTone.BAD,
                    )
                }
            } finally {
                // Runs on exceptions and cancellation too, so a failed check does not leave later
                // checks blocked.
                checking = false
            }
            // Sent after the flag is cleared, so a new check can begin while this emit is still
            // waiting for collectors.
            _uiEvent.emit(uiEvent)
        }
    }

    fun onClearClicked() {
        viewModelScope.launch {
            // Launched only because emit suspends; the checking flag is left as it is.
            _uiEvent.emit(MasqueGeneratorUiEvent.ClearForm)
        }
    }

    fun onAddToConfigClicked(input: MasqueGenConfig) {
        viewModelScope.launch {
            // A null result means the error is already shown.
            val config = buildUriOrShowError(input) ?: return@launch
            // Any Exception thrown while storing becomes the create-failed snackbar.
            val id = try {
                addMasqueConfig(config)
            } catch (_: Exception) {
                _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_masque_gen_create_failed, isError = true, isLong = true))
                return@launch
            }
            // An id above zero counts as success and is shown in the message; an id of 0 or a
            // negative id gives the add-failed snackbar.
            if (id > 0) {
                _uiEvent.emit(
                    MasqueGeneratorUiEvent.ShowSnackbar(
                        R.string.warp_gen_config_added,
                        formatArgs = listOf(id),
                        isLong = true,
                    )
                )
            } else {
                _uiEvent.emit(MasqueGeneratorUiEvent.ShowSnackbar(R.string.err_warp_gen_add_failed, isError = true, isLong = true))
            }
        }
    }

    fun onExportClicked(input: MasqueGenConfig) {
        viewModelScope.launch {
            // Uses the same build and error path as adding, but only copies the URI text and
            // stores nothing.
            val config = buildUriOrShowError(input) ?: return@launch
            _uiEvent.emit(MasqueGeneratorUiEvent.CopyToClipboard(config))
        }
    }
}
