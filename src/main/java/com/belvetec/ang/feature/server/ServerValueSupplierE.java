/*
 * Produces one ServerActivity value per call by passing the stored activity to the static
 * ServerActivity helper whose suffix equals kind, so many values share this single Function0
 * class.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierE implements Function0 {
   /**
    * The meaningful range is 0 to 29. Nothing checks it, and values outside that range fall to the
    * last helper.
    */
   public final int kind;
   /**
    * The only argument each helper receives; the class keeps no other state.
    */
   public final ServerActivity activity;

   public ServerValueSupplierE(ServerActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * No result is cached here, so each invoke() runs the selected helper again; any caching is up
    * to the caller.
    */
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            // Kind 0 calls lazyValueE0 and kind 28 calls lazyValueE28. The result comes back as
            // Object, so callers cast it.
            return ServerActivity.lazyValueE0(this.activity);
         case 1:
            return ServerActivity.lazyValueE1(this.activity);
         case 2:
            return ServerActivity.lazyValueE2(this.activity);
         case 3:
            return ServerActivity.lazyValueE3(this.activity);
         case 4:
            return ServerActivity.lazyValueE4(this.activity);
         case 5:
            return ServerActivity.lazyValueE5(this.activity);
         case 6:
            return ServerActivity.lazyValueE6(this.activity);
         case 7:
            return ServerActivity.lazyValueE7(this.activity);
         case 8:
            return ServerActivity.lazyValueE8(this.activity);
         case 9:
            return ServerActivity.lazyValueE9(this.activity);
         case 10:
            return ServerActivity.lazyValueE10(this.activity);
         case 11:
            return ServerActivity.lazyValueE11(this.activity);
         case 12:
            return ServerActivity.lazyValueE12(this.activity);
         case 13:
            return ServerActivity.lazyValueE13(this.activity);
         case 14:
            // Cases are consecutive with no fall-through, and each one returns straight away.
            return ServerActivity.lazyValueE14(this.activity);
         case 15:
            return ServerActivity.lazyValueE15(this.activity);
         case 16:
            return ServerActivity.lazyValueE16(this.activity);
         case 17:
            return ServerActivity.lazyValueE17(this.activity);
         case 18:
            return ServerActivity.lazyValueE18(this.activity);
         case 19:
            return ServerActivity.lazyValueE19(this.activity);
         case 20:
            return ServerActivity.lazyValueE20(this.activity);
         case 21:
            return ServerActivity.lazyValueE21(this.activity);
         case 22:
            return ServerActivity.lazyValueE22(this.activity);
         case 23:
            return ServerActivity.lazyValueE23(this.activity);
         case 24:
            return ServerActivity.lazyValueE24(this.activity);
         case 25:
            return ServerActivity.lazyValueE25(this.activity);
         case 26:
            return ServerActivity.lazyValueE26(this.activity);
         case 27:
            return ServerActivity.lazyValueE27(this.activity);
         case 28:
            return ServerActivity.lazyValueE28(this.activity);
         // Covers kind 29 and also any other value, so kind 30 or -1 returns lazyValueE29 rather
         // than failing.
         default:
            return ServerActivity.lazyValueE29(this.activity);
      }
   }
}
