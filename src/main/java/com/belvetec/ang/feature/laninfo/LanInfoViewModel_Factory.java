/*
 * Dagger factory for LanInfoViewModel holding providers for the application context, a
 * NetworkProbe and a PingManager. Each get asks all three for a value and builds a view model from
 * them. Instances come only from create, because the constructor is private. newInstance builds
 * the view model from values the caller already has.
 */
package com.belvetec.ang.feature.laninfo;

import android.content.Context;

import com.belvetec.ang.util.PingManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.config.NetworkProbe;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class LanInfoViewModel_Factory implements Factory<LanInfoViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkProbe> ipManagerProvider;

  private final Provider<PingManager> pingManagerProvider;

  private LanInfoViewModel_Factory(Provider<Context> contextProvider,
      Provider<NetworkProbe> ipManagerProvider, Provider<PingManager> pingManagerProvider) {
    this.contextProvider = contextProvider;
    this.ipManagerProvider = ipManagerProvider;
    this.pingManagerProvider = pingManagerProvider;
  }

  @Override
  public LanInfoViewModel get() {
    return newInstance(contextProvider.get(), ipManagerProvider.get(), pingManagerProvider.get());
  }

  public static LanInfoViewModel_Factory create(Provider<Context> contextProvider,
      Provider<NetworkProbe> ipManagerProvider, Provider<PingManager> pingManagerProvider) {
    return new LanInfoViewModel_Factory(contextProvider, ipManagerProvider, pingManagerProvider);
  }

  public static LanInfoViewModel newInstance(Context context, NetworkProbe ipManager,
      PingManager pingManager) {
    return new LanInfoViewModel(context, ipManager, pingManager);
  }
}
