package app.youtube

import androidx.lifecycle.ViewModel
import com.belvetec.ang.domain.YoutubeConfigUseCase
import com.belvetec.ang.feature.youtube.model.YoutubeConfigUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class YoutubeConfigViewModel(private val useCase: YoutubeConfigUseCase) : ViewModel() {
    /**
     * Only this class writes state; screens read it through uiState.
     */
    private val mutableUiState = MutableStateFlow(YoutubeConfigUiState())
    val uiState: StateFlow<YoutubeConfigUiState> = mutableUiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every active collector has taken it.
     */
    private val mutableEvents = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()
}
