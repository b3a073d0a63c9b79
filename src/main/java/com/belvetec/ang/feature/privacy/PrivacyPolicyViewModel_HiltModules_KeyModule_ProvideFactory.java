/*
 * Supplies KeyModule's key-set marker as a Factory: create() hands out one shared instance, and
 * get() forwards to KeyModule.provide().
 */
package com.belvetec.ang.feature.privacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
public final class PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   public static PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory create() {
      // Holder-class idiom: INSTANCE is built once, when InstanceHolder is first loaded, with no
      // locking here.
      return PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      return PrivacyPolicyViewModel_HiltModules.KeyModule.provide();
   }

   // Boxes the primitive true to meet the Factory<Boolean> contract.
   public Boolean get() {
      return provide();
   }

   public static final class InstanceHolder {
      static final PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrivacyPolicyViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
   }
}
