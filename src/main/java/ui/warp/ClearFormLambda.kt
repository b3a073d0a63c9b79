package ui.warp

import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.ClearForm
import kotlinx.coroutines.CoroutineScope

/** Asks the screen to clear the form. */
class ClearFormLambda(private val owner: WarpGeneratorViewModel) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // ClearForm takes no arguments, so it carries no field values.
        owner.events.emit(ClearForm)
    }
}
