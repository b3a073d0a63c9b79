/*
 * Fetches a new account from the owner's key use case. When an account arrives, it emits an event
 * that fills the key fields, then a snackbar showing the private key and reserved value; progress
 * and failure are also reported by snackbar.
 */
package ui.warp

import com.belvetec.ang.R
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.ApplyNewKey
import com.belvetec.ang.feature.warpGenerator.model.WarpGeneratorUiEvent.ShowSnackbar

/** Requests a new key and applies it to the form, reporting success or failure. */
class GenerateKeyLambda(private val owner: WarpGeneratorViewModel) {
    suspend operator fun invoke() {
        owner.events.emit(ShowSnackbar(R.string.warp_gen_requesting_key, isLong = true))
        val account = owner.newWarpKeyUseCase()
        if (account == null) {
            owner.events.emit(ShowSnackbar(R.string.err_warp_gen_key_failed, isLong = true, isError = true))
            return
        }

        // The peer public key and the local address are fixed literals; only the private key and
        // reserved value come from the account.
        owner.events.emit(
            ApplyNewKey(
                publicKey = "bmXOC+F1FxEMF9dyiK2H5/1SUtzH0JuVo51h2wPfgyo=",
                privateKey = account.privateKey,
                reserved = account.reserved,
                localAddress = "172.16.0.2/32"
            )
        )
        owner.events.emit(ShowSnackbar(R.string.warp_gen_key_success, isLong = true, subtitle = "${account.privateKey}\nreserved = ${account.reserved}"))

    }
}
