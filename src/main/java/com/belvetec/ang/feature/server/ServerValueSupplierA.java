/*
 * Produces one ServerActivity value per call by passing the stored activity to the static
 * ServerActivity helper whose suffix equals kind, so many values share this single Function0
 * class.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierA implements Function0 {
   /**
    * The meaningful range is 0 to 29. Nothing checks it, and values outside that range fall to the
    * last helper.
    */
   public final int kind;
   /**
    * Passed to every helper; the class keeps no other state.
    */
   public final ServerActivity activity;

   public ServerValueSupplierA(ServerActivity activity, int kind) {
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
            // Kind 0 calls lazyValueA0 and kind 28 calls lazyValueA28. The result comes back as
            // Object, so callers cast it.
            return ServerActivity.lazyValueA0(this.activity);
         case 1:
            return ServerActivity.lazyValueA1(this.activity);
         case 2:
            return ServerActivity.lazyValueA2(this.activity);
         case 3:
            return ServerActivity.lazyValueA3(this.activity);
         case 4:
            return ServerActivity.lazyValueA4(this.activity);
         case 5:
            return ServerActivity.lazyValueA5(this.activity);
         case 6:
            return ServerActivity.lazyValueA6(this.activity);
         case 7:
            return ServerActivity.lazyValueA7(this.activity);
         case 8:
            return ServerActivity.lazyValueA8(this.activity);
         case 9:
            return ServerActivity.lazyValueA9(this.activity);
         case 10:
            return ServerActivity.lazyValueA10(this.activity);
         case 11:
            return ServerActivity.lazyValueA11(this.activity);
         case 12:
            return ServerActivity.lazyValueA12(this.activity);
         case 13:
            return ServerActivity.lazyValueA13(this.activity);
         case 14:
            // Cases are consecutive with no fall-through, and each one returns straight away.
            return ServerActivity.lazyValueA14(this.activity);
         case 15:
            return ServerActivity.lazyValueA15(this.activity);
         case 16:
            return ServerActivity.lazyValueA16(this.activity);
         case 17:
            return ServerActivity.lazyValueA17(this.activity);
         case 18:
            return ServerActivity.lazyValueA18(this.activity);
         case 19:
            return ServerActivity.lazyValueA19(this.activity);
         case 20:
            return ServerActivity.lazyValueA20(this.activity);
         case 21:
            return ServerActivity.lazyValueA21(this.activity);
         case 22:
            return ServerActivity.lazyValueA22(this.activity);
         case 23:
            return ServerActivity.lazyValueA23(this.activity);
         case 24:
            return ServerActivity.lazyValueA24(this.activity);
         case 25:
            return ServerActivity.lazyValueA25(this.activity);
         case 26:
            return ServerActivity.lazyValueA26(this.activity);
         case 27:
            return ServerActivity.lazyValueA27(this.activity);
         case 28:
            return ServerActivity.lazyValueA28(this.activity);
         // Covers kind 29 and also any other value, so kind 30 or -1 returns lazyValueA29 rather
         // than failing.
         default:
            return ServerActivity.lazyValueA29(this.activity);
      }
   }
}
