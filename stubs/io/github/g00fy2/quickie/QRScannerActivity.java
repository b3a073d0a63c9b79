// Stand-in for the camera screen of the quickie QR scanner library (CameraX and ML Kit), which drives the
// device's camera: there is no camera here, so it reads no code and finishes at once, cancelled, as a scan the
// user leaves does. A camera that read a code would finish RESULT_OK with the code's text in EXTRA_RESULT.
package io.github.g00fy2.quickie;

import android.app.Activity;
import android.os.Bundle;

public class QRScannerActivity extends Activity {
    public static final String EXTRA_RESULT = "quickie-result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
