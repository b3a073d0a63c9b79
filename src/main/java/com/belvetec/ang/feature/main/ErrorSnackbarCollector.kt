/*
 * Shows a long error snackbar each time the flow it collects emits a value, using the activity's
 * root view and the internal-key-not-set message.
 */
package com.belvetec.ang.feature.main

import com.belvetec.ang.R
import com.belvetec.ang.extension.showSnackbar
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorSnackbarCollector(
    private val activity: MainActivity
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // The value carries no data, so every emission produces the same 7000 ms snackbar.
        activity.binding.root.showSnackbar(
            title = activity.getString(R.string.err_internal_key_not_set),
            isError = true,
            durationMs = 7_000L
        )
    }
}
