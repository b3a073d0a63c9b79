/*
 * Keeps the update screen's state in a StateFlow, seeded from the stored initial state with the
 * ISP index clamped to the list. onIspSelected changes the chosen index. onUpdateClicked then runs
 * the update check in viewModelScope with the chosen ISP name, its index and the client version,
 * and merges either the returned data or a FAILED status into the state. isLoading is set around
 * the check and turns away new clicks while it is true.
 */
package com.belvetec.ang.feature.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetec.ang.data.UpdateInitialState
import com.belvetec.ang.data.UpdateResult
import com.belvetec.ang.data.UpdateStatus
import com.belvetec.ang.domain.CheckUpdateUseCase
import com.belvetec.ang.domain.LoadUpdateStateUseCase
import com.belvetec.ang.feature.update.model.UpdateScreenStatus
import com.belvetec.ang.feature.update.model.UpdateUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class UpdateViewModel @Inject constructor(
    loadInitialState: LoadUpdateStateUseCase,
    private val checkForUpdate: CheckUpdateUseCase,
) : ViewModel() {

    /**
     * The initial state is built once, when the ViewModel is created.
     */
    private val _uiState = MutableStateFlow(loadInitialState().toUiState())
    val uiState: StateFlow<UpdateUiState> = _uiState.asStateFlow()

    /**
     * The index is stored as given; the click handler falls back to an empty name if it is out of
     * range.
     */
    fun onIspSelected(index: Int) =
        _uiState.update { it.copy(selectedIspIndex = index) }

    fun onUpdateClicked(currentClientVersion: String) {
        // Returns early while a check is marked as loading, so repeated clicks do not start
        // overlapping checks.
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }

            // Read after isLoading is set, so the check uses the ISP selection at that moment.
            val snapshot = _uiState.value
            // With an empty list or an index past its end, an empty name is passed instead of
            // throwing.
            val selectedAcc = snapshot.ispList.getOrElse(snapshot.selectedIspIndex) { "" }

            when (val result = checkForUpdate(selectedAcc, snapshot.selectedIspIndex, currentClientVersion)) {
                is UpdateResult.Success -> _uiState.update {
                    // Only the release fields and status are replaced; the ISP list and selection
                    // stay as they were.
                    it.copy(
                        latestRelease       = result.data.latestClientVersion,
                        pkgDate             = result.data.pkgDate,
                        pkgCreator          = result.data.pkgCreator,
                        lastUpdateDate      = result.data.lastUpdateDate,
                        status              = result.data.status.toScreenStatus()
                    )
                }
                is UpdateResult.Error, null -> _uiState.update {
                    // Both an error result and a null result keep the earlier release fields and
                    // only set FAILED.
                    it.copy(status = UpdateScreenStatus.FAILED)
                }
            }

            // Runs after either branch, so the loading state clears and the next click is accepted
            // again.
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Clamps a stored index that is too large: with three ISPs and a stored index of 5, the index
     * becomes 2; with an empty list, it becomes 0.
     */
    private fun UpdateInitialState.toUiState() = UpdateUiState(
        ispList             = ispList,
        selectedIspIndex    = if (ispList.isEmpty()) 0 else selectedIspIndex.coerceAtMost(ispList.lastIndex),
        lastUpdateDate      = lastUpdateDate
    )

    /**
     * As an expression, this when must cover every UpdateStatus case, so any new case needs a
     * mapping here.
     */
    private fun UpdateStatus.toScreenStatus() = when (this) {
        UpdateStatus.UP_TO_DATE        -> UpdateScreenStatus.UP_TO_DATE
        UpdateStatus.UPDATE_AVAILABLE  -> UpdateScreenStatus.UPDATE_AVAILABLE
        UpdateStatus.INFO_NOT_FOUND    -> UpdateScreenStatus.INFO_NOT_FOUND
    }
}
