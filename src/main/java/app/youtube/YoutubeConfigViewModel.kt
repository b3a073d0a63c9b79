/*
 * Holds an injected YoutubeConfigUseCase, a screen state flow and an event stream, exposing
 * read-only views of both flows while the mutable ones stay internal to the module.
 */
package app.youtube

import androidx.lifecycle.ViewModel
import com.belvetec.ang.domain.YoutubeConfigUseCase
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class YoutubeConfigViewModel @Inject constructor(internal val youtubeConfigUseCase: YoutubeConfigUseCase) : ViewModel() {
    /**
     * Written by the fetch (YoutubeConfigClickListener); screens read it through uiState.
     */
    internal val _uiState = MutableStateFlow(YoutubeConfigUiState())
    /**
     * Collectors get a read-only view that starts from the default YoutubeConfigUiState().
     */
    val uiState: StateFlow<YoutubeConfigUiState> = _uiState.asStateFlow()

    /**
     * Built with no replay or buffer, so events emitted while nothing collects are lost.
     */
    internal val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()
}
