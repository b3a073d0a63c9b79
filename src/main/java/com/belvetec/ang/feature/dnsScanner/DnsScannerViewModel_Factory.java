/*
 * Dagger factory that builds DnsScannerViewModel from two use-case providers. create stores the
 * providers. Each get asks both providers for an instance and passes them to newInstance, the only
 * place the constructor is called.
 */
package com.belvetec.ang.feature.dnsScanner;

import com.belvetec.ang.domain.CheckNetworkAvailableUseCase;
import com.belvetec.ang.domain.ScanDnsResolversUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DnsScannerViewModel_Factory implements Factory<DnsScannerViewModel> {
    /**
     * Set once in the constructor and read on every get.
     */
    private final Provider<ScanDnsResolversUseCase> scanDnsResolversProvider;

    private final Provider<CheckNetworkAvailableUseCase> checkNetworkAvailableProvider;

    private DnsScannerViewModel_Factory(
            Provider<ScanDnsResolversUseCase> scanDnsResolversProvider,
            Provider<CheckNetworkAvailableUseCase> checkNetworkAvailableProvider) {
        this.scanDnsResolversProvider = scanDnsResolversProvider;
        this.checkNetworkAvailableProvider = checkNetworkAvailableProvider;
    }

    @Override
    public DnsScannerViewModel get() {
        // Both providers are asked on every get, so their own bindings, not this factory, decide
        // whether the use cases are shared or new each time.
        return newInstance(scanDnsResolversProvider.get(), checkNetworkAvailableProvider.get());
    }

    /**
     * The constructor is private, so this is the only way code outside the class can get a
     * factory.
     */
    public static DnsScannerViewModel_Factory create(
            Provider<ScanDnsResolversUseCase> scanDnsResolversProvider,
            Provider<CheckNetworkAvailableUseCase> checkNetworkAvailableProvider) {
        return new DnsScannerViewModel_Factory(scanDnsResolversProvider, checkNetworkAvailableProvider);
    }

    /**
     * Public and static, so the view model can be built from use cases that are already in hand,
     * without a factory instance.
     */
    public static DnsScannerViewModel newInstance(ScanDnsResolversUseCase scanDnsResolversUseCase,
                                                  CheckNetworkAvailableUseCase checkNetworkAvailableUseCase) {
        return new DnsScannerViewModel(scanDnsResolversUseCase, checkNetworkAvailableUseCase);
    }
}
