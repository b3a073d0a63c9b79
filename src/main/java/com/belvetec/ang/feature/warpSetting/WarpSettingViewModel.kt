/*
 * Turns user actions on the WARP settings screen into one-shot UI events. Each action starts its
 * own coroutine in viewModelScope, calls the matching use case, and emits one or more events in a
 * fixed order on a single shared flow. Loading and importing push a config into the form. Clearing
 * deletes the stored config, then resets the form. Saving validates the input and reports an
 * optional warning followed by the outcome.
 */
package com.belvetec.ang.feature.warpSetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.data.WarpConfigResult
import com.belvetec.ang.domain.ClearWarpConfigUseCase
import com.belvetec.ang.domain.LoadWarpConfigUseCase
import com.belvetec.ang.domain.ParseWarpClipboardResult
import com.belvetec.ang.domain.ParseWarpClipboardUseCase
import com.belvetec.ang.domain.ValidateAndSaveWarpConfigUseCase

import com.belvetec.ang.feature.warpSetting.model.WarpUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch


/**
 * ViewModel for the WARP settings screen.
 *
 * Thin orchestration layer: delegates all data work to use cases
 * and emits [WarpUiEvent]s for the UI to render.
 */
@HiltViewModel
class WarpSettingViewModel @Inject constructor(
    private val loadWarpConfig: LoadWarpConfigUseCase,
    private val clearWarpConfig: ClearWarpConfigUseCase,
    private val parseWarpClipboard: ParseWarpClipboardUseCase,
    private val validateAndSaveWarpConfig: ValidateAndSaveWarpConfigUseCase,
) : ViewModel() {

    /**
     * Created with default settings, so there is no replay and no buffer. Events emitted while no
     * collector is subscribed are dropped, and emit suspends until every active collector has
     * taken the event.
     */
    private val _uiEvent = MutableSharedFlow<WarpUiEvent>()
    /**
     * Read-only view for the UI; only this class can emit.
     */
    val uiEvent: SharedFlow<WarpUiEvent> = _uiEvent.asSharedFlow()

    fun loadSavedConfig() {
        viewModelScope.launch {
            // The loaded config is passed straight to the form without being checked here.
            _uiEvent.emit(WarpUiEvent.PopulateForm(loadWarpConfig()))
        }
    }

    fun onClearClicked() {
        viewModelScope.launch {
            // Stored data is cleared first, so the form reset and the snackbar only follow a
            // completed clear.
            clearWarpConfig()
            _uiEvent.emit(WarpUiEvent.ClearForm)
            _uiEvent.emit(
                WarpUiEvent.ShowSnackbar(
                    messageResId = R.string.warp_config_cleared,
                    clearFieldError = true
                )
            )
        }
    }

    fun onImportClicked(clipboardText: String) {
        viewModelScope.launch {
            // An empty clipboard is rejected before parsing.
            if (clipboardText.isEmpty()) {
                _uiEvent.emit(
                    WarpUiEvent.ShowSnackbar(
                        messageResId = R.string.err_warp_clipboard_empty,
                        isError = true,
                        clearFieldError = true
                    )
                )
                return@launch
            }
            // Each of the three parse outcomes ends in a snackbar, and only Success also fills the
            // form.
            when (val parsed = parseWarpClipboard(clipboardText)) {
                is ParseWarpClipboardResult.Success -> {
                    // An imported config only fills the form and is not saved here; the snackbar
                    // that follows asks the user to save.
                    _uiEvent.emit(WarpUiEvent.PopulateForm(parsed.config))
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = R.string.warp_click_save_to_apply,
                            clearFieldError = true
                        )
                    )
                }
                is ParseWarpClipboardResult.NotFound -> {
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = R.string.err_warp_no_config_found,
                            isError = true,
                            clearFieldError = true
                        )
                    )
                }
                is ParseWarpClipboardResult.Malformed -> {
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = R.string.err_warp_parse_strange,
                            isError = true,
                            clearFieldError = true
                        )
                    )
                }
            }
        }
    }

    fun onSaveClicked(input: WarpConfig) {
        viewModelScope.launch {
            val outcome = validateAndSaveWarpConfig(input)
            // When a warning is present, it is shown before any result event, whatever the result
            // is.
            outcome.warningResId?.let {
                _uiEvent.emit(
                    WarpUiEvent.ShowSnackbar(
                        messageResId = it,
                        clearFieldError = true
                    )
                )
            }
            when (val result = outcome.result) {
                is WarpConfigResult.MissingFields -> {
                    // Missing fields are marked before the snackbar. This branch does not emit
                    // ClearFieldError, so the new field markers stay visible.
                    _uiEvent.emit(WarpUiEvent.ShowFieldError(result.fields))
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = R.string.err_warp_required_fields,
                            isError = true,
                            clearFieldError = true
                        )
                    )
                }
                is WarpConfigResult.Error -> {
                    // Any earlier field markers are removed, then the error message that the use
                    // case chose is shown.
                    _uiEvent.emit(WarpUiEvent.ClearFieldError)
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = result.resId,
                            isError = true,
                            clearFieldError = true
                        )
                    )
                }
                is WarpConfigResult.Success -> {
                    // Same order as the Error branch, but the snackbar is not flagged as an error.
                    _uiEvent.emit(WarpUiEvent.ClearFieldError)
                    _uiEvent.emit(
                        WarpUiEvent.ShowSnackbar(
                            messageResId = result.resId,
                            clearFieldError = true
                        )
                    )
                }
            }
        }
    }
}
