/*
 * Runs the tunnel config fetch and reports its start, its outcome and its end as one-off events on
 * uiEvent, which the activity collects.
 */
package com.belvetec.ang.feature.tunnel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.data.TunnelConfigResult
import com.belvetec.ang.domain.FetchTunnelConfigUseCase
import com.belvetec.ang.feature.tunnel.model.TunnelConfigUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TunnelConfigViewModel @Inject constructor(
    private val fetchTunnelConfig: FetchTunnelConfigUseCase,
) : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until current collectors take each event, and an
     * event emitted with no collector is lost.
     */
    private val _uiEvent = MutableSharedFlow<TunnelConfigUiEvent>()
    val uiEvent: SharedFlow<TunnelConfigUiEvent> = _uiEvent.asSharedFlow()

    fun fetchConfig(useMahsaRepo: Boolean, manualInput: String) {
        viewModelScope.launch {
            _uiEvent.emit(TunnelConfigUiEvent.Loading(true))

            // Every result becomes one ShowToast with isLong true, and only Error sets isError, so
            // Success and Info look alike to the activity; Loading(false) is sent only after that
            // message.
            when (val result = fetchTunnelConfig(useMahsaRepo, manualInput)) {
                is TunnelConfigResult.Success -> _uiEvent.emit(
                    TunnelConfigUiEvent.ShowToast(result.message, isLong = true, isError = false)
                )
                is TunnelConfigResult.Error -> _uiEvent.emit(
                    TunnelConfigUiEvent.ShowToast(result.message, isLong = true, isError = true)
                )
                is TunnelConfigResult.Info -> _uiEvent.emit(
                    TunnelConfigUiEvent.ShowToast(result.message, isLong = true, isError = false)
                )
            }

            _uiEvent.emit(TunnelConfigUiEvent.Loading(false))
        }
    }
}
