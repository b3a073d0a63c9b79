/*
 * Produces one ServerActivity value per call by passing the stored activity to the static
 * ServerActivity helper whose suffix equals kind, so many values share this single Function0
 * class.
 */
package com.belvetec.ang.feature.server;

import kotlin.jvm.functions.Function0;

// Shared lazy initializer; kind selects which ServerActivity value is produced.
public final class ServerValueSupplierB implements Function0 {
   /**
    * The meaningful range is 0 to 29. Nothing checks it, and values outside that range fall to the
    * last helper.
    */
   public final int kind;
   /**
    * The only argument each helper receives; the class keeps no other state.
    */
   public final ServerActivity activity;

   public ServerValueSupplierB(ServerActivity activity, int kind) {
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
            // Kind 0 calls lazyValueB0 and kind 28 calls lazyValueB28. The result comes back as
            // Object, so callers cast it.
            return ServerActivity.lazyValueB0(this.activity);
         case 1:
            return ServerActivity.lazyValueB1(this.activity);
         case 2:
            return ServerActivity.lazyValueB2(this.activity);
         case 3:
            return ServerActivity.lazyValueB3(this.activity);
         case 4:
            return ServerActivity.lazyValueB4(this.activity);
         case 5:
            return ServerActivity.lazyValueB5(this.activity);
         case 6:
            return ServerActivity.lazyValueB6(this.activity);
         case 7:
            return ServerActivity.lazyValueB7(this.activity);
         case 8:
            return ServerActivity.lazyValueB8(this.activity);
         case 9:
            return ServerActivity.lazyValueB9(this.activity);
         case 10:
            return ServerActivity.lazyValueB10(this.activity);
         case 11:
            return ServerActivity.lazyValueB11(this.activity);
         case 12:
            return ServerActivity.lazyValueB12(this.activity);
         case 13:
            return ServerActivity.lazyValueB13(this.activity);
         case 14:
            // Cases are consecutive with no fall-through, and each one returns straight away.
            return ServerActivity.lazyValueB14(this.activity);
         case 15:
            return ServerActivity.lazyValueB15(this.activity);
         case 16:
            return ServerActivity.lazyValueB16(this.activity);
         case 17:
            return ServerActivity.lazyValueB17(this.activity);
         case 18:
            return ServerActivity.lazyValueB18(this.activity);
         case 19:
            return ServerActivity.lazyValueB19(this.activity);
         case 20:
            return ServerActivity.lazyValueB20(this.activity);
         case 21:
            return ServerActivity.lazyValueB21(this.activity);
         case 22:
            return ServerActivity.lazyValueB22(this.activity);
         case 23:
            return ServerActivity.lazyValueB23(this.activity);
         case 24:
            return ServerActivity.lazyValueB24(this.activity);
         case 25:
            return ServerActivity.lazyValueB25(this.activity);
         case 26:
            return ServerActivity.lazyValueB26(this.activity);
         case 27:
            return ServerActivity.lazyValueB27(this.activity);
         case 28:
            return ServerActivity.lazyValueB28(this.activity);
         // Covers kind 29 and also any other value, so kind 30 or -1 returns lazyValueB29 rather
         // than failing.
         default:
            return ServerActivity.lazyValueB29(this.activity);
      }
   }
}
