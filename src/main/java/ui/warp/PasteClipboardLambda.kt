/*
 * Turns clipboard text into form contents. Empty text and each failed parse outcome end with an
 * error snackbar, while a successful parse emits the parsed config followed by a success snackbar.
 */
package ui.warp

import com.belvetec.ang.R
import com.belvetec.ang.domain.ParseWarpClipboardResult.Malformed
import com.belvetec.ang.domain.ParseWarpClipboardResult.NotFound
import com.belvetec.ang.domain.ParseWarpClipboardResult.Success
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.PopulateForm
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.ShowSnackbar

/** Parses the clipboard text and fills the form with the found config, or reports why it could not. */
class PasteClipboardLambda(private val owner: WarpGeneratorViewModel, private val clipboardText: String) {
    suspend operator fun invoke() {
        // Only a zero-length string is rejected here; whitespace-only text still goes to the
        // parser.
        if (clipboardText.isEmpty()) {
            owner.events.emit(ShowSnackbar(R.string.err_warp_clipboard_empty, isLong = true, isError = true))
            return
        }

        // The failure branches return from invoke itself, so this when yields a value only for
        // Success.
        val resultData = when (val parseResult = owner.parseClipboardUseCase(clipboardText)) {
            is Malformed -> {
                owner.events.emit(ShowSnackbar(R.string.err_warp_parse_strange, isLong = true, isError = true))
                return
            }
            is NotFound -> {
                owner.events.emit(ShowSnackbar(R.string.err_warp_no_config_found, isLong = true, isError = true))
                return
            }
            is Success -> parseResult.config
        }

        // The form is filled before the success snackbar is emitted, so the message follows the
        // populated form.
        owner.events.emit(PopulateForm(resultData))
        owner.events.emit(ShowSnackbar(R.string.warp_gen_paste_success, isLong = true))
    }
}
