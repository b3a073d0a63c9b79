/*
 * Forwards an activity result, along with the stored fragment, to one of two static
 * RoutingSettingsFragment handlers.
 */
package com.belvetec.ang.feature.routing;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

// Shared activity result callback; kind selects which launcher's handler runs.
public final class RoutingResultCallback implements ActivityResultCallback {
   public final int kind;
   public final RoutingSettingsFragment fragment;

   public RoutingResultCallback(RoutingSettingsFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   public final void onActivityResult(Object result) {
      switch(this.kind) {
         // Kind 0 goes to the first handler, and any other value, not just 1, goes to the second.
         // The result object is cast to ActivityResult.
         case 0:
            RoutingSettingsFragment.handleFirstLauncherResult(this.fragment, (ActivityResult)result);
            break;
         default:
            RoutingSettingsFragment.handleSecondLauncherResult(this.fragment, (ActivityResult)result);
      }

   }
}
