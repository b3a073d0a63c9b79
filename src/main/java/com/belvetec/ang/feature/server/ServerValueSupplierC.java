/*
 * Produces one ServerActivity value per call by passing the stored activity to the static
 * ServerActivity helper whose suffix equals kind, so many values share this single Function0
 * class.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierC implements Function0 {
   /**
    * The meaningful range is 0 to 29. Nothing checks it, and values outside that range fall to the
    * last helper.
    */
   public final int kind;
   /**
    * The only argument each helper receives; the class keeps no other state.
    */
   public final ServerActivity activity;

   public ServerValueSupplierC(ServerActivity activity, int kind) {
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
            // Kind 0 calls lazyValueC0 and kind 28 calls lazyValueC28. The result comes back as
            // Object, so callers cast it.
            return ServerActivity.lazyValueC0(this.activity);
         case 1:
            return ServerActivity.lazyValueC1(this.activity);
         case 2:
            return ServerActivity.lazyValueC2(this.activity);
         case 3:
            return ServerActivity.lazyValueC3(this.activity);
         case 4:
            return ServerActivity.lazyValueC4(this.activity);
         case 5:
            return ServerActivity.lazyValueC5(this.activity);
         case 6:
            return ServerActivity.lazyValueC6(this.activity);
         case 7:
            return ServerActivity.lazyValueC7(this.activity);
         case 8:
            return ServerActivity.lazyValueC8(this.activity);
         case 9:
            return ServerActivity.lazyValueC9(this.activity);
         case 10:
            return ServerActivity.lazyValueC10(this.activity);
         case 11:
            return ServerActivity.lazyValueC11(this.activity);
         case 12:
            return ServerActivity.lazyValueC12(this.activity);
         case 13:
            return ServerActivity.lazyValueC13(this.activity);
         case 14:
            // Cases are consecutive with no fall-through, and each one returns straight away.
            return ServerActivity.lazyValueC14(this.activity);
         case 15:
            return ServerActivity.lazyValueC15(this.activity);
         case 16:
            return ServerActivity.lazyValueC16(this.activity);
         case 17:
            return ServerActivity.lazyValueC17(this.activity);
         case 18:
            return ServerActivity.lazyValueC18(this.activity);
         case 19:
            return ServerActivity.lazyValueC19(this.activity);
         case 20:
            return ServerActivity.lazyValueC20(this.activity);
         case 21:
            return ServerActivity.lazyValueC21(this.activity);
         case 22:
            return ServerActivity.lazyValueC22(this.activity);
         case 23:
            return ServerActivity.lazyValueC23(this.activity);
         case 24:
            return ServerActivity.lazyValueC24(this.activity);
         case 25:
            return ServerActivity.lazyValueC25(this.activity);
         case 26:
            return ServerActivity.lazyValueC26(this.activity);
         case 27:
            return ServerActivity.lazyValueC27(this.activity);
         case 28:
            return ServerActivity.lazyValueC28(this.activity);
         // Covers kind 29 and also any other value, so kind 30 or -1 returns lazyValueC29 rather
         // than failing.
         default:
            return ServerActivity.lazyValueC29(this.activity);
      }
   }
}
