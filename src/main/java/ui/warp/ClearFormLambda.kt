package ui.warp

import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.ClearForm

/** Asks the screen to clear the form. */
class ClearFormLambda(private val owner: WarpGeneratorViewModel) {
    suspend operator fun invoke() {
        // ClearForm takes no arguments, so it carries no field values.
        owner.events.emit(ClearForm)
    }
}
