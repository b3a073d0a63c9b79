package ui.warp

import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.CopyToClipboard

/** Builds the config link and asks the screen to copy it; does nothing when no link could be built. */
class CopyClipboardLambda(private val owner: WarpGeneratorViewModel, private val config: WarpConfig) {
    suspend operator fun invoke() {
        // A null link ends the call silently, with no event or snackbar.
        val uri = owner.buildWarpUri(config) ?: return
        owner.events.emit(CopyToClipboard(uri))
    }
}
