/*
 * Produces one ServerActivity value per call from the static helper whose suffix equals kind,
 * passing it the stored activity.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierG implements Function0 {
   /**
    * The meaningful range is 0 to 12, and nothing checks it.
    */
   public final int kind;
   /**
    * The only argument each helper receives.
    */
   public final ServerActivity activity;

   public ServerValueSupplierG(ServerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * No result is cached, so each call reruns the chosen helper.
    */
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            // Kind 0 calls lazyValueG0 and kind 11 calls lazyValueG11.
            return ServerActivity.lazyValueG0(this.activity);
         case 1:
            return ServerActivity.lazyValueG1(this.activity);
         case 2:
            return ServerActivity.lazyValueG2(this.activity);
         case 3:
            return ServerActivity.lazyValueG3(this.activity);
         case 4:
            return ServerActivity.lazyValueG4(this.activity);
         case 5:
            return ServerActivity.lazyValueG5(this.activity);
         case 6:
            return ServerActivity.lazyValueG6(this.activity);
         case 7:
            return ServerActivity.lazyValueG7(this.activity);
         case 8:
            return ServerActivity.lazyValueG8(this.activity);
         case 9:
            return ServerActivity.lazyValueG9(this.activity);
         case 10:
            return ServerActivity.lazyValueG10(this.activity);
         case 11:
            return ServerActivity.lazyValueG11(this.activity);
         // Covers kind 12 and any other value, so kind 13 or -1 also returns lazyValueG12.
         default:
            return ServerActivity.lazyValueG12(this.activity);
      }
   }
}
