/*
 * Dispatches one Function1 call to a static helper chosen by kind, casting the stored target and
 * the argument to the types that helper takes.
 */
package com.belvetec.ang.feature.proxy.tgProxyChecker;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

// One function object shared by several lambdas; kind selects which body runs.
public final class ProxyCheckerAdapter implements Function1 {
   public final int kind;
   public final Object target;

   public ProxyCheckerAdapter(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final Object invoke(Object arg) {
      switch(this.kind) {
         case 0:
            return CoroutinesKt.storeSocket((AtomicReference)this.target, (Closeable)arg);
         case 1:
            return ProxyChecker.readBytes((Transport)this.target, (Integer)arg);
         // Any kind other than 0 or 1 lands here. A target or argument of the wrong type throws
         // ClassCastException.
         default:
            return ProxyChecker.obfuscateBytes((Obfuscated2)this.target, (byte[])arg);
      }
   }
}
