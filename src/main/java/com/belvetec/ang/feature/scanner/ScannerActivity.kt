/*
 * Opens the QR scanner on first creation and passes a scanned text back as this activity's OK
 * result under "SCAN_RESULT". It finishes after every scan, so on a cancelled or empty scan the
 * caller gets the default RESULT_CANCELED. The result arrives through a ScannerResultCallback
 * built with kind 1.
 */
package com.belvetec.ang.feature.scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.belvetec.ang.feature.base.BaseActivity
import io.github.g00fy2.quickie.QRScannerActivity

/** Scans a QR code with the camera and hands its text back to the main screen as "SCAN_RESULT". */
class ScannerActivity : BaseActivity() {
    @Suppress("UNCHECKED_CAST")
    private val scanQrCode = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ScannerResultCallback(this, 1) as ActivityResultCallback<ActivityResult>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not relaunched after recreation, since the pending scan's result still returns to the
        // registered launcher.
        if (savedInstanceState == null) scanQrCode.launch(Intent(this, QRScannerActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun handleScanResult(activity: ScannerActivity, result: ActivityResult) {
            val text = result.data?.getStringExtra(QRScannerActivity.EXTRA_RESULT)
            if (result.resultCode == Activity.RESULT_OK && text != null) {
                // Only a successful scan with text sets a result.
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
            }
            activity.finish()
        }
    }
}
