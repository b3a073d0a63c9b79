/*
 * Builds PrivacyPolicyViewModel from a provided application context; get() pulls a context from
 * the provider and passes it to newInstance.
 */
package com.belvetec.ang.feature.privacy;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class PrivacyPolicyViewModel_Factory implements Factory<PrivacyPolicyViewModel> {
   private final Provider<Context> contextProvider;

   private PrivacyPolicyViewModel_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static PrivacyPolicyViewModel_Factory create(Provider<Context> provider) {
      return new PrivacyPolicyViewModel_Factory(provider);
   }

   // Static, so that a caller already holding a context can build the view model without a
   // provider.
   public static PrivacyPolicyViewModel newInstance(Context context) {
      return new PrivacyPolicyViewModel(context);
   }

   // Nothing is cached: every call fetches the context again and returns a new view model.
   public PrivacyPolicyViewModel get() {
      return newInstance(this.contextProvider.get());
   }
}
