/*
 * Dagger factory for KeyModule's Boolean key-set entry. get and provide both return the module's
 * value, which is always true.
 */
package com.belvetec.ang.feature.dnsScanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class DnsScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The factory has no state, so one shared instance is enough. The holder class creates it only
     * when the holder is first used, which here happens in create.
     */
    public static DnsScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Public and static, so the value can be read without going through a factory instance.
     */
    public static boolean provide() {
        return DnsScannerViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        static final DnsScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DnsScannerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
