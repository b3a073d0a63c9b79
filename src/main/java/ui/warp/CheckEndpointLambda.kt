/*
 * Runs one endpoint check for the given config through the owner's use case. It first emits a
 * running state, then maps each check outcome to a message and a tone, and emits that result after
 * the owner's busy flag is reset.
 */
package ui.warp

import com.belvetec.ang.R
import com.belvetec.ang.data.WarpConfig
import com.belvetec.ang.domain.WarpEndpointCheck
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone.BAD
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone.GOOD
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone.NEUTRAL
import com.belvetec.ang.feature.warpGenerator.model.EndpointCheckTone.WARN
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.SetEndpointCheck

/** Checks the configured endpoint, reports the outcome and clears the busy flag afterwards. */
class CheckEndpointLambda(private val owner: WarpGeneratorViewModel, private val config: WarpConfig) {
    suspend operator fun invoke() {
        owner.events.emit(SetEndpointCheck(R.string.warp_gen_check_running, NEUTRAL, running = true))
        // Busy is cleared in finally, so a check that throws still resets the flag; the exception
        // then propagates and no result event is emitted.
        val event = try {
            when (val check = owner.checkEndpointUseCase(config)) {
                is WarpEndpointCheck.Invalid -> SetEndpointCheck(check.resId, BAD)
                is WarpEndpointCheck.Unavailable -> SetEndpointCheck(R.string.warp_gen_check_unavailable, BAD)
                is WarpEndpointCheck.Alive -> SetEndpointCheck(R.string.warp_gen_check_alive, GOOD, listOf(check.rttMs))
                is WarpEndpointCheck.Answered -> SetEndpointCheck(if (check.replyType == 3) R.string.warp_gen_check_cookie else R.string.warp_gen_check_not_our_peer, WARN)
                is WarpEndpointCheck.Silent -> SetEndpointCheck(R.string.warp_gen_check_silent, BAD)
            }
        } finally {
            owner.busy = false
        }
        // The owner is already marked not busy by the time this result event is emitted.
        owner.events.emit(event)
    }
}
