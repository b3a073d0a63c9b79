/*
 * Gives the donation screen its data and click handling. It reads the config once from the
 * injected use case. It publishes the share code and the instructions-expanded flag as a
 * StateFlow. It turns each click into a one-shot event on a SharedFlow for the UI to act on.
 */
package com.belvetec.ang.feature.donate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.R
import com.belvetec.ang.data.DonateConfig
import com.belvetec.ang.domain.GetDonateConfigUseCase
import com.belvetec.ang.feature.donate.model.DonateConfigUiState
import com.belvetec.ang.feature.donate.model.DonateUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DonateConfigViewModel @Inject constructor(
    getDonateConfig: GetDonateConfigUseCase
) : ViewModel() {

    // Get config from use case
    private val donateConfig: DonateConfig = getDonateConfig()

    /**
     * Seeds the state with the share code; isInstructionsExpanded starts at its default false.
     */
    private val _uiState = MutableStateFlow(DonateConfigUiState(shareCode = donateConfig.shareCode))
    val uiState: StateFlow<DonateConfigUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until every current subscriber receives the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val _uiEvent = MutableSharedFlow<DonateUiEvent>()
    val uiEvent: SharedFlow<DonateUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Launching a coroutine lets the click handlers stay non-suspending.
     */
    private fun emitEvent(event: DonateUiEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }

    fun onCopyLoginLinkClicked() {
        // Copies loginByAppUrl, the same URL that onLoginByAppClicked opens.
        emitEvent(DonateUiEvent.CopyToClipboard(donateConfig.loginByAppUrl, R.string.donate_login_link_copied))
    }

    fun onCopyShareCodeClicked() {
        emitEvent(DonateUiEvent.CopyToClipboard(donateConfig.shareCode, R.string.donate_share_code_copied))
    }

    fun onLoginByAppClicked() {
        emitEvent(DonateUiEvent.OpenUrl(donateConfig.loginByAppUrl))
    }

    fun onLoginByUserPassClicked() {
        emitEvent(DonateUiEvent.OpenUrl(donateConfig.loginUrl))
    }

    fun onRegisterByEmailClicked() {
        emitEvent(DonateUiEvent.OpenUrl(donateConfig.emailRegisterUrl))
    }

    fun toggleInstructions() {
        // update applies the flip atomically, so two quick calls take false to true and back to
        // false.
        _uiState.update { it.copy(isInstructionsExpanded = !it.isInstructionsExpanded) }
    }
}
