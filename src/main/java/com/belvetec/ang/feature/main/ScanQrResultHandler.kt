/*
 * Hands the "SCAN_RESULT" text from a finished scan activity to the activity's batch import.
 */
package com.belvetec.ang.feature.main

import androidx.activity.result.ActivityResult

internal class ScanQrResultHandler(
    private val activity: MainActivity,
    private val result: ActivityResult
) {

    suspend fun run() {
        // This is null when the result has no intent or no such extra, and the null is passed on
        // unchanged.
        val scanResult = result.data?.getStringExtra("SCAN_RESULT")
        activity.importBatchConfig(scanResult)
    }
}
