/*
 * Dagger factory that builds IpScannerViewModel from six providers, one per constructor argument.
 * create only stores the providers, and nothing is resolved until get. Each get asks every
 * provider for a value and passes the values to newInstance, which constructs a new view model, so
 * every get returns a distinct instance. newInstance can also be called directly with ready
 * values, which skips the providers.
 */
package com.belvetec.ang.feature.ipScanner;

import android.app.Application;

import com.belvetec.ang.domain.CheckVpnRunningUseCase;
import com.belvetec.ang.domain.ClearIpScannerStorageResultUseCase;
import com.belvetec.ang.domain.LoadIpScanResultUseCase;
import com.belvetec.ang.domain.SaveIpScanResultUseCase;
import com.belvetec.ang.domain.ScanIpsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IpScannerViewModel_Factory implements Factory<IpScannerViewModel> {
  private final Provider<ScanIpsUseCase> scanIpsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<CheckVpnRunningUseCase> checkVpnRunningProvider;

  private final Provider<LoadIpScanResultUseCase> loadIpScanResultProvider;

  private final Provider<SaveIpScanResultUseCase> saveIpScanResultProvider;

  private final Provider<ClearIpScannerStorageResultUseCase> clearIpScannerStorageResultProvider;

  /**
   * The constructor is private, so instances come only from create. The providers themselves are
   * kept, not their values, so each get sees whatever each provider returns at that moment.
   */
  private IpScannerViewModel_Factory(Provider<ScanIpsUseCase> scanIpsProvider,
      Provider<Application> applicationProvider,
      Provider<CheckVpnRunningUseCase> checkVpnRunningProvider,
      Provider<LoadIpScanResultUseCase> loadIpScanResultProvider,
      Provider<SaveIpScanResultUseCase> saveIpScanResultProvider,
      Provider<ClearIpScannerStorageResultUseCase> clearIpScannerStorageResultProvider) {
    this.scanIpsProvider = scanIpsProvider;
    this.applicationProvider = applicationProvider;
    this.checkVpnRunningProvider = checkVpnRunningProvider;
    this.loadIpScanResultProvider = loadIpScanResultProvider;
    this.saveIpScanResultProvider = saveIpScanResultProvider;
    this.clearIpScannerStorageResultProvider = clearIpScannerStorageResultProvider;
  }

  @Override
  public IpScannerViewModel get() {
    // The six values are fetched left to right in the constructor's parameter order. Each has a
    // distinct type, so a misordered argument fails to compile rather than binding the wrong use
    // case.
    return newInstance(scanIpsProvider.get(), applicationProvider.get(), checkVpnRunningProvider.get(), loadIpScanResultProvider.get(), saveIpScanResultProvider.get(), clearIpScannerStorageResultProvider.get());
  }

  public static IpScannerViewModel_Factory create(Provider<ScanIpsUseCase> scanIpsProvider,
      Provider<Application> applicationProvider,
      Provider<CheckVpnRunningUseCase> checkVpnRunningProvider,
      Provider<LoadIpScanResultUseCase> loadIpScanResultProvider,
      Provider<SaveIpScanResultUseCase> saveIpScanResultProvider,
      Provider<ClearIpScannerStorageResultUseCase> clearIpScannerStorageResultProvider) {
    // Returns a new factory on every call, unlike the key module factory's shared instance,
    // because each factory holds its own providers.
    return new IpScannerViewModel_Factory(scanIpsProvider, applicationProvider, checkVpnRunningProvider, loadIpScanResultProvider, saveIpScanResultProvider, clearIpScannerStorageResultProvider);
  }

  public static IpScannerViewModel newInstance(ScanIpsUseCase scanIps, Application application,
      CheckVpnRunningUseCase checkVpnRunning, LoadIpScanResultUseCase loadIpScanResult,
      SaveIpScanResultUseCase saveIpScanResult,
      ClearIpScannerStorageResultUseCase clearIpScannerStorageResult) {
    return new IpScannerViewModel(scanIps, application, checkVpnRunning, loadIpScanResult, saveIpScanResult, clearIpScannerStorageResult);
  }
}
