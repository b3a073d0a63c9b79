/*
 * Two Hilt modules register DnsScannerViewModel under the same class key. BindsModule puts the
 * view model into the Hilt view-model map of ViewModelComponent. KeyModule puts a true marker into
 * the matching key set in ActivityRetainedComponent.
 */
package com.belvetec.ang.feature.dnsScanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
        topLevelClass = DnsScannerViewModel.class
)
public final class DnsScannerViewModel_HiltModules {
    /**
     * Private because the class only groups the two nested modules.
     */
    private DnsScannerViewModel_HiltModules() {
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @HiltViewModelMap
        @LazyClassKey(DnsScannerViewModel.class)
        public abstract ViewModel binds(DnsScannerViewModel vm);
    }

    @Module
    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        @Provides
        @IntoMap
        @LazyClassKey(DnsScannerViewModel.class)
        public static boolean provide() {
            // The value only marks the key as present; the key itself is what the key set records.
            return true;
        }
    }
}
