/*
 * Injected view model that holds the WARP use cases and an event flow for the WARP generator
 * screen. Each action method builds a helper lambda from this view model, plus any input, and
 * invokes it at once. Only buildWarpUri is written out here, reporting its warning and error
 * through snackbar events.
 */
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

/** Holds the WARP use cases and publishes UI events for the WARP generator screen. */
@HiltViewModel
class WarpGeneratorViewModel @Inject constructor(
    val parseClipboardUseCase: ParseWarpClipboardUseCase,
    val newWarpKeyUseCase: NewWarpKeyUseCase,
    val generateEndpointUseCase: GenerateWarpEndpointUseCase,
    val checkEndpointUseCase: CheckWarpEndpointUseCase,
    private val buildConfigUriUseCase: BuildWarpConfigUriUseCase,
    val addWarpConfigUseCase: AddWarpConfigUseCase
) : ViewModel() {

    /**
     * Created with no replay and no buffer. An emit with no collector drops the event, and with
     * collectors it suspends until each one has taken it.
     */
    val events = MutableSharedFlow<WarpGeneratorUiEvent>()

    /**
     * A plain field, so changes to it are not published as a flow.
     */
    var busy: Boolean = false

    /** Generate the share-uri, surface any warning, and return the uri (or null on error). */
    suspend fun buildWarpUri(config: WarpConfig): String? {
        val outcome = buildConfigUriUseCase(config)
        // Any warning is emitted before the result is checked, so a Success can still show a
        // snackbar.
        outcome.warningResId?.let { events.emit(WarpGeneratorUiEvent.ShowSnackbar(it, false, true)) }
        return when (val result = outcome.result) {
            is BuildWarpUriResult.Success -> result.uri
            is BuildWarpUriResult.Error -> {
                // Callers receive null only after the error has already been reported as a
                // snackbar.
                events.emit(WarpGeneratorUiEvent.ShowSnackbar(result.resId, true, true))
                null
            }
        }
    }

    /**
     * Each action method below creates a new helper lambda for the call and invokes it at once.
     */
    suspend fun clearForm() = ClearFormLambda(this)()

    suspend fun pasteFromClipboard(clipboardText: String) = PasteClipboardLambda(this, clipboardText)()

    suspend fun generateKey() = GenerateKeyLambda(this)()

    suspend fun setEndpoint() = SetEndpointLambda(this)()

    suspend fun checkEndpoint(config: WarpConfig) = CheckEndpointLambda(this, config)()

    suspend fun copyWarpToClipboard(config: WarpConfig) = CopyClipboardLambda(this, config)()
}
