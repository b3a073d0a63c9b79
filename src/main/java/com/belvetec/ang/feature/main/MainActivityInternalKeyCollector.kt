/*
 * Collects the view model's internalKeyMissing flow into an ErrorSnackbarCollector until
 * cancelled.
 */
package com.belvetec.ang.feature.main

internal class MainActivityInternalKeyCollector(private val activity: MainActivity) {
    suspend fun collectInternalKeyMissing() {
        activity.mainViewModel.internalKeyMissing.collect(ErrorSnackbarCollector(activity))
    }
}
