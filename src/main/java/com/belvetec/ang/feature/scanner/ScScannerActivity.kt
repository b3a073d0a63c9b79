/*
 * Opens the QR scanner once when first created. When the scan returns text, imports every
 * configuration in it into the subscription stored as selected, then toasts the count or an error.
 * The activity closes afterwards in every case. The result arrives through a ScannerResultCallback
 * built with kind 0.
 */
package com.belvetec.ang.feature.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.belvetec.ang.R
import com.belvetec.ang.extension.toast
import com.belvetec.ang.feature.base.BaseActivity
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.MmkvManager
import io.github.g00fy2.quickie.QRScannerActivity

/** The launcher shortcut: scans a QR code and imports its servers into the main screen's subscription. */
class ScScannerActivity : BaseActivity() {
    /**
     * Registered as a field so the launcher exists before the activity is created, as the result
     * API requires.
     */
    @Suppress("UNCHECKED_CAST")
    private val scanQrCode = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ScannerResultCallback(this, 0) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation so a restored activity does not open a second scanner while the
        // first one's result is still due.
        if (savedInstanceState == null) scanQrCode.launch(Intent(this, QRScannerActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun handleScanResult(activity: ScScannerActivity, result: ActivityResult) {
            val text = result.data?.getStringExtra(QRScannerActivity.EXTRA_RESULT)
            if (result.resultCode == Activity.RESULT_OK && text != null) {
                // Empty when the main storage or the key is missing; importBatchConfig gets the id
                // as it is.
                val subId = MmkvManager.getMainStorage()?.decodeString(MmkvManager.KEY_SELECTED_SUB).orEmpty()
                // The returned count decides the toast: above zero reports how many were imported,
                // otherwise no valid config.
                val count = AngConfigManager.importBatchConfig(text, subId, true)
                if (count > 0) Toast.makeText(activity, activity.getString(R.string.import_done, count), Toast.LENGTH_SHORT).show()
                else activity.toast(R.string.err_no_valid_config)
            }
            // Finishes on every outcome, including a cancelled scan.
            activity.finish()
        }
    }
}
