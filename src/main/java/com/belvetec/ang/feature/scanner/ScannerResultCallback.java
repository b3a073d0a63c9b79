/*
 * Routes an activity result to a handler picked by kind. Kinds 0 and 1 pass it to the scanner
 * activities' static handlers, and any other kind copies a picked asset into UserAssetActivity.
 */
package com.belvetec.ang.feature.scanner;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.belvetec.ang.R;
import com.belvetec.ang.extension._ExtKt;
import com.belvetec.ang.feature.base.BaseActivity;
import com.belvetec.ang.feature.userAsset.UserAssetActivity;

// Shared activity result callback; kind selects the activity and handler.
public final class ScannerResultCallback implements ActivityResultCallback {
   public final int kind;
   /**
    * Must be the activity type that its kind expects; a mismatch throws ClassCastException when
    * the first result arrives.
    */
   public final BaseActivity activity;

   public ScannerResultCallback(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final void onActivityResult(Object resultObject) {
      switch(this.kind) {
         case 0:
            ScScannerActivity.handleScanResult((ScScannerActivity)this.activity, (ActivityResult)resultObject);
            return;
         case 1:
            ScannerActivity.handleScanResult((ScannerActivity)this.activity, (ActivityResult)resultObject);
            return;
         default:
            UserAssetActivity assetActivity = (UserAssetActivity)this.activity;
            ActivityResult result = (ActivityResult)resultObject;
            Intent intent = result.getData();
            Uri uri;
            // A cancelled or empty result may carry no intent; the uri then stays null and the
            // copy is skipped.
            if (intent != null) {
               uri = intent.getData();
            } else {
               uri = null;
            }

            // -1 is Activity.RESULT_OK, so a copy needs both a successful result and a uri.
            if (result.getResultCode() == -1 && uri != null) {
               // Any failure in copyAsset becomes a toast instead of reaching the caller.
               try {
                  assetActivity.copyAsset(uri);
               } catch (Exception e) {
                  _ExtKt.toast(assetActivity, R.string.toast_asset_copy_failed);
               }
            }

            return;
      }
   }
}
