/*
 * Produces one ServerActivity value per call by passing the stored activity to the static
 * ServerActivity helper whose suffix equals kind, so many values share this single Function0
 * class.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierF implements Function0 {
   /**
    * The meaningful range is 0 to 29. Nothing checks it, and values outside that range fall to the
    * last helper.
    */
   public final int kind;
   /**
    * The only argument each helper receives; the class keeps no other state.
    */
   public final ServerActivity activity;

   public ServerValueSupplierF(ServerActivity activity, int kind) {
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
            // Kind 0 calls lazyValueF0 and kind 28 calls lazyValueF28. The result comes back as
            // Object, so callers cast it.
            return ServerActivity.lazyValueF0(this.activity);
         case 1:
            return ServerActivity.lazyValueF1(this.activity);
         case 2:
            return ServerActivity.lazyValueF2(this.activity);
         case 3:
            return ServerActivity.lazyValueF3(this.activity);
         case 4:
            return ServerActivity.lazyValueF4(this.activity);
         case 5:
            return ServerActivity.lazyValueF5(this.activity);
         case 6:
            return ServerActivity.lazyValueF6(this.activity);
         case 7:
            return ServerActivity.lazyValueF7(this.activity);
         case 8:
            return ServerActivity.lazyValueF8(this.activity);
         case 9:
            return ServerActivity.lazyValueF9(this.activity);
         case 10:
            return ServerActivity.lazyValueF10(this.activity);
         case 11:
            return ServerActivity.lazyValueF11(this.activity);
         case 12:
            return ServerActivity.lazyValueF12(this.activity);
         case 13:
            return ServerActivity.lazyValueF13(this.activity);
         case 14:
            // Cases are consecutive with no fall-through, and each one returns straight away.
            return ServerActivity.lazyValueF14(this.activity);
         case 15:
            return ServerActivity.lazyValueF15(this.activity);
         case 16:
            return ServerActivity.lazyValueF16(this.activity);
         case 17:
            return ServerActivity.lazyValueF17(this.activity);
         case 18:
            return ServerActivity.lazyValueF18(this.activity);
         case 19:
            return ServerActivity.lazyValueF19(this.activity);
         case 20:
            return ServerActivity.lazyValueF20(this.activity);
         case 21:
            return ServerActivity.lazyValueF21(this.activity);
         case 22:
            return ServerActivity.lazyValueF22(this.activity);
         case 23:
            return ServerActivity.lazyValueF23(this.activity);
         case 24:
            return ServerActivity.lazyValueF24(this.activity);
         case 25:
            return ServerActivity.lazyValueF25(this.activity);
         case 26:
            return ServerActivity.lazyValueF26(this.activity);
         case 27:
            return ServerActivity.lazyValueF27(this.activity);
         case 28:
            return ServerActivity.lazyValueF28(this.activity);
         // Covers kind 29 and also any other value, so kind 30 or -1 returns lazyValueF29 rather
         // than failing.
         default:
            return ServerActivity.lazyValueF29(this.activity);
      }
   }
}
