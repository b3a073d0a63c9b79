package ui.warp

import androidx.lifecycle.ViewModel
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.domain.AddWarpConfigUseCase
import com.belvetec.ang.domain.BuildWarpConfigUriUseCase
import com.belvetec.ang.domain.BuildWarpUriResult
import com.belvetec.ang.domain.CheckWarpEndpointUseCase
import com.belvetec.ang.domain.GenerateWarpEndpointUseCase
import com.belvetec.ang.domain.NewWarpKeyUseCase
import com.belvetec.ang.domain.ParseWarpClipboardUseCase
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Holds the WARP use cases and publishes UI events for the WARP generator screen. */
@HiltViewModel
class WarpGeneratorViewModel @Inject constructor(
    private val parseClipboardUseCase: ParseWarpClipboardUseCase,
    private val newWarpKeyUseCase: NewWarpKeyUseCase,
    private val generateEndpointUseCase: GenerateWarpEndpointUseCase,
    private val checkEndpointUseCase: CheckWarpEndpointUseCase,
    private val buildConfigUriUseCase: BuildWarpConfigUriUseCase,
    private val addWarpConfigUseCase: AddWarpConfigUseCase
) : ViewModel() {

    /**
     * No replay or buffer. emit suspends until current collectors take the event. An event emitted
     * while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<WarpGeneratorUiEvent>()
    val events: SharedFlow<WarpGeneratorUiEvent> = _events.asSharedFlow()

    var busy: Boolean = false

    /** Generate the share-uri, surface any warning, and return the uri (or null on error). */
    suspend fun buildWarpUri(config: WarpConfig): String? {
        val outcome = buildConfigUriUseCase(config)
        // The warning is emitted before the result is checked. A success can still show a
        // snackbar, and an error can show two.
        outcome.warningResId?.let { _events.emit(WarpGeneratorUiEvent.ShowSnackbar(it, false, true)) }
        return when (val result = outcome.result) {
            is BuildWarpUriResult.Success -> result.uri
            is BuildWarpUriResult.Error -> {
                // On error the caller only receives null, and the reason reaches the user through
                // this event.
                _events.emit(WarpGeneratorUiEvent.ShowSnackbar(result.resId, true, true))
                null
            }
        }
    }
}
