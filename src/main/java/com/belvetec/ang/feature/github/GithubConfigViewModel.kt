/*
 * Holds the screen state for picking a config source and a fragment mode, runs the fetch-and-store
 * use case, and reports its outcome as one-shot snackbar events. The selection callbacks only
 * change indices in the state. onFetchClicked reads those indices, maps them to enum entries,
 * calls the use case, emits a success or error event, then clears the loading flag.
 */
package com.belvetec.ang.feature.github

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.data.ConfigResult
import com.belvetec.ang.data.ConfigSource
import com.belvetec.ang.data.FragmentMode
import com.belvetec.ang.domain.FetchAndStoreConfigUseCase
import com.belvetec.ang.feature.github.model.GithubConfigUiEvent
import com.belvetec.ang.feature.github.model.GithubConfigUiState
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
class GithubConfigViewModel @Inject constructor(
    private val fetchAndStoreConfig: FetchAndStoreConfigUseCase
) : ViewModel() {

    /**
     * Labels are taken from the enum entries in declaration order, so list position i matches
     * entries[i]; both default indices of 0 select the first entry.
     */
    private val _uiState = MutableStateFlow(
        GithubConfigUiState(
            sourceLabels = ConfigSource.entries.map { it.label },
            fragmentLabels = FragmentMode.entries.map { it.label }
        )
    )
    val uiState: StateFlow<GithubConfigUiState> = _uiState.asStateFlow()

    // events برای Snackbar: استفاده از SharedFlow
    private val _uiEvent = MutableSharedFlow<GithubConfigUiEvent>()
    /**
     * A default MutableSharedFlow has no replay, so an event emitted while nothing collects is
     * dropped, not delivered later.
     */
    val uiEvent: SharedFlow<GithubConfigUiEvent> = _uiEvent.asSharedFlow()

    /**
     * The index is not checked here; an out-of-range value is stored and only replaced by a
     * fallback at fetch time.
     */
    fun onSourceSelected(index: Int) =
        _uiState.update { state -> state.copy(selectedSourceIndex = index) }

    fun onFragmentModeSelected(index: Int) =
        _uiState.update { state -> state.copy(selectedFragmentIndex = index) }

    fun onFetchClicked() {
        // While a fetch is running, further clicks return here and start no second fetch.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { state -> state.copy(isLoading = true) }

            val state = _uiState.value
            // An index with no matching entry, such as 7 or -1, falls back to MCI; the mode below
            // falls back to OFF.
            val source = ConfigSource.entries.getOrElse(state.selectedSourceIndex) {
                ConfigSource.MCI
            }
            val mode = FragmentMode.entries.getOrElse(state.selectedFragmentIndex) {
                FragmentMode.OFF
            }

            when (val result = fetchAndStoreConfig(source, mode)) {
                is ConfigResult.Success -> _uiEvent.emit(
                    GithubConfigUiEvent.ShowSnackbar(
                        resId = result.resId,
                        count = result.count
                    )
                )

                is ConfigResult.Error -> _uiEvent.emit(
                    GithubConfigUiEvent.ShowSnackbar(
                        resId = result.resId,
                        isError = true
                    )
                )
            }

            // The flag is reset only after emit returns, which re-enables fetching.
            _uiState.update { state -> state.copy(isLoading = false) }
        }
    }

}
