/*
 * Builds TermsServiceViewModel instances for Dagger. create wraps a Context provider, and each
 * get() reads the Context from that provider and passes it to newInstance, which calls the
 * constructor. The qualifier metadata marks that Context as the application context.
 */
package com.belvetec.ang.feature.terms;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class TermsServiceViewModel_Factory implements Factory<TermsServiceViewModel> {
  private final Provider<Context> contextProvider;

  private TermsServiceViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TermsServiceViewModel get() {
    // The provider is read on every call, so each get() returns a new view model and none is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public static TermsServiceViewModel_Factory create(Provider<Context> contextProvider) {
    return new TermsServiceViewModel_Factory(contextProvider);
  }

  public static TermsServiceViewModel newInstance(Context context) {
    return new TermsServiceViewModel(context);
  }
}
