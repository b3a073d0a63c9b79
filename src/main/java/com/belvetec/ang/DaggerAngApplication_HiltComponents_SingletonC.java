/*
 * Wires the app's dependency-injection component tree with Dagger and Hilt. At the root is one
 * application-wide SingletonCImpl, with an ActivityRetainedCImpl below it and activity, fragment,
 * view, view-with-fragment, view-model and service components below that. Each child comes from a
 * small builder that rejects missing input and hands the child references to all its ancestors, so
 * any level can reach singleton repositories. Objects are built lazily by SwitchingProvider
 * classes that choose a constructor by integer id. Singleton-scoped ones are wrapped in
 * DoubleCheck so they are built once; view models are looked up through two parallel maps keyed by
 * class name.
 */
package com.belvetec.ang;

import app.config.DeviceIdProvider;
import app.config.KeyValueStore;
import app.config.NetworkProbe;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.evnevel.data.push.PushHandler;
import com.evnevel.data.service.FirebaseMessagingServiceImpl;
import com.evnevel.data.service.FirebaseMessagingServiceImpl_MembersInjector;
import com.belvetec.ang.data.DnsScannerRepository;
import com.belvetec.ang.data.DnsScannerRepositoryImpl;
import com.belvetec.ang.data.DonateConfigRepositoryImpl;
import com.belvetec.ang.data.GithubConfigRepositoryImpl;
import com.belvetec.ang.data.IpScanResultRepositoryImpl;
import com.belvetec.ang.data.IpScannerRepositoryImpl;
import com.belvetec.ang.data.MasqueGeneratorRepositoryImpl;
import com.belvetec.ang.data.NetworkStatusRepository;
import com.belvetec.ang.data.NetworkStatusRepositoryImpl;
import com.belvetec.ang.data.TelegramProxyRepositoryImpl;
import com.belvetec.ang.data.TunnelConfigRepositoryImpl;
import com.belvetec.ang.data.UpdateRepositoryImpl;
import com.belvetec.ang.data.VpnStatusRepository;
import com.belvetec.ang.data.VpnStatusRepositoryImpl;
import com.belvetec.ang.data.WarpConfigRepositoryImpl;
import com.belvetec.ang.data.WarpGeneratorRepositoryImpl;
import com.belvetec.ang.data.YoutubeConfigRepositoryImpl;
import com.belvetec.ang.di.AppModule_ProvidePreferenceStorageFactory;
import com.belvetec.ang.domain.AddMasqueConfigUseCase;
import com.belvetec.ang.domain.AddWarpConfigUseCase;
import com.belvetec.ang.domain.BuildMasqueConfigUriUseCase;
import com.belvetec.ang.domain.BuildWarpConfigUriUseCase;
import com.belvetec.ang.domain.CheckMasqueEndpointUseCase;
import com.belvetec.ang.domain.CheckNetworkAvailableUseCase;
import com.belvetec.ang.domain.CheckUpdateUseCase;
import com.belvetec.ang.domain.CheckVpnRunningUseCase;
import com.belvetec.ang.domain.CheckWarpEndpointUseCase;
import com.belvetec.ang.domain.ClearIpScannerStorageResultUseCase;
import com.belvetec.ang.domain.ClearWarpConfigUseCase;
import com.belvetec.ang.domain.FetchAndStoreConfigUseCase;
import com.belvetec.ang.domain.FetchTelegramProxyPageUseCase;
import com.belvetec.ang.domain.FetchTunnelConfigUseCase;
import com.belvetec.ang.domain.GenerateMasqueEndpointUseCase;
import com.belvetec.ang.domain.GenerateWarpEndpointUseCase;
import com.belvetec.ang.domain.GetDonateConfigUseCase;
import com.belvetec.ang.domain.LoadIpScanResultUseCase;
import com.belvetec.ang.domain.LoadUpdateStateUseCase;
import com.belvetec.ang.domain.LoadWarpConfigUseCase;
import com.belvetec.ang.domain.NewMasqueKeyUseCase;
import com.belvetec.ang.domain.NewWarpKeyUseCase;
import com.belvetec.ang.domain.ParseMasqueClipboardUseCase;
import com.belvetec.ang.domain.ParseProxyLinkUseCase;
import com.belvetec.ang.domain.ParseWarpClipboardUseCase;
import com.belvetec.ang.domain.PingTelegramProxyUseCase;
import com.belvetec.ang.domain.RealDelayTelegramProxyUseCase;
import com.belvetec.ang.domain.SaveIpScanResultUseCase;
import com.belvetec.ang.domain.ScanDnsResolversUseCase;
import com.belvetec.ang.domain.ScanIpsUseCase;
import com.belvetec.ang.domain.ValidateAndSaveWarpConfigUseCase;
import com.belvetec.ang.domain.YoutubeConfigUseCase;
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity;
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel;
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel_HiltModules;
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.donate.DonateConfigActivity;
import com.belvetec.ang.feature.donate.DonateConfigViewModel;
import com.belvetec.ang.feature.donate.DonateConfigViewModel_HiltModules;
import com.belvetec.ang.feature.donate.DonateConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.donate.DonateConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.github.GithubConfigActivity;
import com.belvetec.ang.feature.github.GithubConfigViewModel;
import com.belvetec.ang.feature.github.GithubConfigViewModel_HiltModules;
import com.belvetec.ang.feature.github.GithubConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.github.GithubConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.ipScanner.IpScannerActivity;
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel;
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel_HiltModules;
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.laninfo.LanInfoActivity;
import com.belvetec.ang.feature.laninfo.LanInfoViewModel;
import com.belvetec.ang.feature.laninfo.LanInfoViewModel_HiltModules;
import com.belvetec.ang.feature.laninfo.LanInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.laninfo.LanInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.logcat.LogcatActivity;
import com.belvetec.ang.feature.logcat.LogcatViewModel;
import com.belvetec.ang.feature.logcat.LogcatViewModel_HiltModules;
import com.belvetec.ang.feature.logcat.LogcatViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.logcat.LogcatViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel_HiltModules;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity;
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel;
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel_HiltModules;
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.proxy.TelegramProxyActivity;
import com.belvetec.ang.feature.terms.TermsServiceActivity;
import com.belvetec.ang.feature.terms.TermsServiceViewModel;
import com.belvetec.ang.feature.terms.TermsServiceViewModel_HiltModules;
import com.belvetec.ang.feature.terms.TermsServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.terms.TermsServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity;
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel;
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel_HiltModules;
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.update.UpdateActivity;
import com.belvetec.ang.feature.update.UpdateViewModel;
import com.belvetec.ang.feature.update.UpdateViewModel_HiltModules;
import com.belvetec.ang.feature.update.UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.update.UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity;
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel;
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel_HiltModules;
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;
import com.belvetec.ang.notification.AppNotificationManagerImpl;
import com.belvetec.ang.util.PingManager;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.proxy.ui.TelegramProxyViewModel;

import ui.warp.WarpGeneratorViewModel;

/**
 * Holds only a static entry point and nested component and builder types; all state lives in the
 * nested SingletonCImpl and its children, never in this outer class.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAngApplication_HiltComponents_SingletonC {
  // Private and empty, so the outer class cannot be instantiated and the only way in is builder().
  private DaggerAngApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder, and each build() from it yields an independent
  // SingletonCImpl with its own cached singletons, so two built components never share repository
  // instances.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The only required input; stays null until the setter runs, which is what build() checks.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a bad module
      // fails here at the call site instead of later when a provider first asks it for a Context.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public AngApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule was never set, e.g. calling
      // builder().build() directly fails here before any provider exists.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Constructing SingletonCImpl only assigns provider fields; no repository is created until
      // something calls get() on one of them.
      return new SingletonCImpl(applicationContextModule);
    }
  }

  // Made by SingletonCImpl.retainedComponentBuilder; the singleton reference is fixed at
  // construction and the holder must be supplied before build().
  public static final class ActivityRetainedCBuilder implements AngApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected immediately with NullPointerException rather than being stored and
      // discovered in build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder was never called; the holder
      // then goes to the new ActivityRetainedCImpl, whose initialize receives it.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Made by ActivityRetainedCImpl.activityComponentBuilder, so every activity component built from
  // it shares that retained component and its cached lifecycle.
  public static final class ActivityCBuilder implements AngApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null activities are rejected here with NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ActivityC build() {
      // Requires the activity to have been set; the built ActivityCImpl receives the activity but
      // keeps only its two ancestor references.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Made by ActivityCImpl.fragmentComponentBuilder and carries all three ancestors so the fragment
  // component can delegate view-model work back to its activity.
  public static final class FragmentCBuilder implements AngApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.FragmentC build() {
      // Missing fragment causes IllegalStateException; otherwise the fragment is passed on to a
      // new FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Made by ActivityCImpl.viewComponentBuilder; views built here sit directly under the activity,
  // unlike ViewWithFragmentCBuilder which adds a fragment parent.
  public static final class ViewCBuilder implements AngApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ViewC build() {
      // Missing view causes IllegalStateException; a new ViewCImpl is returned on every successful
      // build.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Parented by the retained component rather than an activity, so view models built through it
  // can only reach singleton and retained-scope objects; ActivityCImpl creates one in two places.
  public static final class ViewModelCBuilder implements AngApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ViewModelC build() {
      // Both inputs are required and may be set in either order; setting only the handle makes
      // build() throw IllegalStateException naming ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build produces a new ViewModelCImpl with its own freshly assigned view-model
      // providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Services hang directly off the singleton component, with no activity or retained scope in
  // between.
  public static final class ServiceCBuilder implements AngApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ServiceC build() {
      // Missing service causes IllegalStateException; otherwise a new ServiceCImpl is returned.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Made by FragmentCImpl.viewWithFragmentComponentBuilder and carries the full chain of four
  // ancestors.
  public static final class ViewWithFragmentCBuilder implements AngApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public AngApplication_HiltComponents.ViewWithFragmentC build() {
      // Missing view causes IllegalStateException; the view is handed to ViewWithFragmentCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // A leaf component: it exposes no child builders, only stores its ancestors, and does not keep
  // the view it was built for.
  public static final class ViewWithFragmentCImpl extends AngApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept in the same shape as the other components so it can be passed to
     * children like any ancestor reference.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Fragment-level component; it owns no providers and forwards view-model factory requests to its
  // activity component.
  public static final class FragmentCImpl extends AngApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's view-model key set and builder wiring; since the activity
      // method builds a new factory each time, so does this.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fourth ancestor so views inside a fragment can reach the fragment
      // component too.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Leaf component for views attached straight to an activity; it stores only ancestor references.
  public static final class ViewCImpl extends AngApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Activity-level component; it field-injects nothing into the listed activities and mainly
  // supplies child builders and the view-model factory.
  public static final class ActivityCImpl extends AngApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to fragment and view builders as their activity ancestor, which is why it is a field
     * rather than a repeated use of this.
     */
    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so calling this leaves the activity unchanged; AddMasqueActivity's
     * dependencies come through the view-model factory instead.
     */
    @Override
    public void injectAddMasqueActivity(AddMasqueActivity addMasqueActivity) {
    }

    @Override
    public void injectAddWarpActivity(AddWarpActivity addWarpActivity) {
    }

    @Override
    public void injectDnsScannerActivity(DnsScannerActivity dnsScannerActivity) {
    }

    @Override
    public void injectDonateConfigActivity(DonateConfigActivity donateConfigActivity) {
    }

    @Override
    public void injectGithubConfigActivity(GithubConfigActivity githubConfigActivity) {
    }

    @Override
    public void injectIpScannerActivity(IpScannerActivity ipScannerActivity) {
    }

    @Override
    public void injectLanInfoActivity(LanInfoActivity lanInfoActivity) {
    }

    @Override
    public void injectLogcatActivity(LogcatActivity logcatActivity) {
    }

    @Override
    public void injectPrivacyPolicyActivity(PrivacyPolicyActivity privacyPolicyActivity) {
    }

    /**
     * Empty like the other activity injectors: TelegramProxyActivity receives nothing from this
     * call.
     */
    @Override
    public void injectTelegramProxyActivity(TelegramProxyActivity telegramProxyActivity) {
    }

    @Override
    public void injectTermsServiceActivity(TermsServiceActivity termsServiceActivity) {
    }

    @Override
    public void injectTunnelConfigActivity(TunnelConfigActivity tunnelConfigActivity) {
    }

    @Override
    public void injectUpdateActivity(UpdateActivity updateActivity) {
    }

    @Override
    public void injectWarpSettingActivity(WarpSettingActivity warpSettingActivity) {
    }

    @Override
    public void injectYoutubeConfigActivity(YoutubeConfigActivity youtubeConfigActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder bound to this activity and its retained component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Same pattern as the fragment builder, but for views without a fragment parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the set of known view-model class names with a new ViewModelCBuilder; the factory
      // uses the keys to decide whether a class is a Hilt view model and the builder to make a
      // ViewModelCImpl that supplies it.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // LazyClassKeyMap wraps the string-keyed map below so callers can query it with Class
      // objects, matched by class name, without loading every listed class up front.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfAndBooleanBuilder());
    }

    // Keys are class names; the three view models with no generated key constant are listed by their literal names
    public Map keySetMapOfClassOfAndBooleanBuilder() {
      // Capacity 15 equals the entry count; adding a view model needs an entry here, a matching
      // one in the provider map of ViewModelCImpl, and a SwitchingProvider case, or the factory
      // would know the key but find no provider.
      return MapBuilder.<String, Boolean>newMapBuilder(15).put(AddMasqueViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddMasqueViewModel_HiltModules.KeyModule.provide()).put("ui.warp.WarpGeneratorViewModel", Boolean.TRUE).put(DnsScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DnsScannerViewModel_HiltModules.KeyModule.provide()).put(DonateConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DonateConfigViewModel_HiltModules.KeyModule.provide()).put(GithubConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GithubConfigViewModel_HiltModules.KeyModule.provide()).put(IpScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IpScannerViewModel_HiltModules.KeyModule.provide()).put(LanInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanInfoViewModel_HiltModules.KeyModule.provide()).put(LogcatViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LogcatViewModel_HiltModules.KeyModule.provide()).put(PrivacyPolicyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PrivacyPolicyViewModel_HiltModules.KeyModule.provide()).put("app.proxy.ui.TelegramProxyViewModel", Boolean.TRUE).put(TermsServiceViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TermsServiceViewModel_HiltModules.KeyModule.provide()).put(TunnelConfigViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TunnelConfigViewModel_HiltModules.KeyModule.provide()).put(UpdateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpdateViewModel_HiltModules.KeyModule.provide()).put(WarpSettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WarpSettingViewModel_HiltModules.KeyModule.provide()).put("app.youtube.YoutubeConfigViewModel", Boolean.TRUE).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder per call, parented by the same retained component used in
      // getHiltInternalFactoryFactory.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }
  }

  // Built once per ViewModelCBuilder.build; it holds one provider per view model and builds use
  // cases on demand from singleton repositories.
  public static final class ViewModelCImpl extends AngApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The fifteen provider fields are package-private and assigned only in initialize; none is
     * wrapped in DoubleCheck, so each get() constructs a new view model.
     */
    Provider<AddMasqueViewModel> addMasqueViewModelProvider;

    Provider<WarpGeneratorViewModel> addWarpViewModelProvider;

    Provider<DnsScannerViewModel> dnsScannerViewModelProvider;

    Provider<DonateConfigViewModel> donateConfigViewModelProvider;

    Provider<GithubConfigViewModel> githubConfigViewModelProvider;

    Provider<IpScannerViewModel> ipScannerViewModelProvider;

    Provider<LanInfoViewModel> lanInfoViewModelProvider;

    Provider<LogcatViewModel> logcatViewModelProvider;

    Provider<PrivacyPolicyViewModel> privacyPolicyViewModelProvider;

    Provider<TelegramProxyViewModel> telegramProxyViewModelProvider;

    Provider<TermsServiceViewModel> termsServiceViewModelProvider;

    Provider<TunnelConfigViewModel> tunnelConfigViewModelProvider;

    Provider<UpdateViewModel> updateViewModelProvider;

    Provider<WarpSettingViewModel> warpSettingViewModelProvider;

    Provider<app.youtube.YoutubeConfigViewModel> youtubeConfigViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Runs after the ancestor fields are set, because the SwitchingProviders it creates read
      // them when get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 14 select the constructor in SwitchingProvider.get; a field paired with the wrong
      // id would return a view model of another class through an unchecked cast.
      this.addMasqueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.addWarpViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.dnsScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.donateConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.githubConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.ipScannerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.lanInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.logcatViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.privacyPolicyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.telegramProxyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.termsServiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.tunnelConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.updateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.warpSettingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.youtubeConfigViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
    }

    /**
     * Every use-case method returns a new use case, but the repository comes from a DoubleCheck
     * provider, so for example the add, check and new-key masque use cases all share one
     * MasqueGeneratorRepositoryImpl.
     */
    public AddMasqueConfigUseCase addMasqueConfigUseCase() {
      return new AddMasqueConfigUseCase(singletonCImpl.masqueGeneratorRepositoryImplProvider.get());
    }

    public AddWarpConfigUseCase addWarpConfigUseCase() {
      return new AddWarpConfigUseCase(singletonCImpl.warpGeneratorRepositoryImplProvider.get());
    }

    public CheckMasqueEndpointUseCase checkMasqueEndpointUseCase() {
      return new CheckMasqueEndpointUseCase(singletonCImpl.masqueGeneratorRepositoryImplProvider.get());
    }

    public CheckNetworkAvailableUseCase checkNetworkAvailableUseCase() {
      // Reads the interface-typed bind provider, not networkStatusRepositoryImplProvider, so
      // callers get the cached instance rather than a new one per call.
      return new CheckNetworkAvailableUseCase(singletonCImpl.bindNetworkStatusRepositoryProvider.get());
    }

    public CheckUpdateUseCase checkUpdateUseCase() {
      return new CheckUpdateUseCase(singletonCImpl.updateRepositoryImplProvider.get());
    }

    public CheckVpnRunningUseCase checkVpnRunningUseCase() {
      // Like the network case, this goes through the cached VpnStatusRepository binding.
      return new CheckVpnRunningUseCase(singletonCImpl.bindVpnStatusRepositoryProvider.get());
    }

    public CheckWarpEndpointUseCase checkWarpEndpointUseCase() {
      return new CheckWarpEndpointUseCase(singletonCImpl.warpGeneratorRepositoryImplProvider.get());
    }

    public ClearIpScannerStorageResultUseCase clearIpScannerStorageResultUseCase() {
      // Clear, load and save scan-result use cases all receive the same
      // IpScanResultRepositoryImpl, so a save is visible to a later load within one
      // SingletonCImpl.
      return new ClearIpScannerStorageResultUseCase(singletonCImpl.ipScanResultRepositoryImplProvider.get());
    }

    public ClearWarpConfigUseCase clearWarpConfigUseCase() {
      return new ClearWarpConfigUseCase(singletonCImpl.warpConfigRepositoryImplProvider.get());
    }

    public FetchAndStoreConfigUseCase fetchAndStoreConfigUseCase() {
      return new FetchAndStoreConfigUseCase(singletonCImpl.githubConfigRepositoryImplProvider.get());
    }

    public FetchTelegramProxyPageUseCase fetchTelegramProxyPageUseCase() {
      // The four proxy use cases (fetch page, parse link, ping, real delay) share one cached
      // TelegramProxyRepositoryImpl.
      return new FetchTelegramProxyPageUseCase(singletonCImpl.telegramProxyRepositoryImplProvider.get());
    }

    public FetchTunnelConfigUseCase fetchTunnelConfigUseCase() {
      return new FetchTunnelConfigUseCase(singletonCImpl.tunnelConfigRepositoryImplProvider.get());
    }

    public GetDonateConfigUseCase getDonateConfigUseCase() {
      return new GetDonateConfigUseCase(singletonCImpl.donateConfigRepositoryImplProvider.get());
    }

    public LoadIpScanResultUseCase loadIpScanResultUseCase() {
      return new LoadIpScanResultUseCase(singletonCImpl.ipScanResultRepositoryImplProvider.get());
    }

    public LoadUpdateStateUseCase loadUpdateStateUseCase() {
      return new LoadUpdateStateUseCase(singletonCImpl.updateRepositoryImplProvider.get());
    }

    public LoadWarpConfigUseCase loadWarpConfigUseCase() {
      return new LoadWarpConfigUseCase(singletonCImpl.warpConfigRepositoryImplProvider.get());
    }

    public NewMasqueKeyUseCase newMasqueKeyUseCase() {
      return new NewMasqueKeyUseCase(singletonCImpl.masqueGeneratorRepositoryImplProvider.get());
    }

    public NewWarpKeyUseCase newWarpKeyUseCase() {
      return new NewWarpKeyUseCase(singletonCImpl.warpGeneratorRepositoryImplProvider.get());
    }

    public ParseProxyLinkUseCase parseProxyLinkUseCase() {
      return new ParseProxyLinkUseCase(singletonCImpl.telegramProxyRepositoryImplProvider.get());
    }

    public PingTelegramProxyUseCase pingTelegramProxyUseCase() {
      return new PingTelegramProxyUseCase(singletonCImpl.telegramProxyRepositoryImplProvider.get());
    }

    public RealDelayTelegramProxyUseCase realDelayTelegramProxyUseCase() {
      return new RealDelayTelegramProxyUseCase(singletonCImpl.telegramProxyRepositoryImplProvider.get());
    }

    public SaveIpScanResultUseCase saveIpScanResultUseCase() {
      return new SaveIpScanResultUseCase(singletonCImpl.ipScanResultRepositoryImplProvider.get());
    }

    public ScanDnsResolversUseCase scanDnsResolversUseCase() {
      // Uses the DnsScannerRepository binding, whose DoubleCheck keeps one instance for the life
      // of the singleton component.
      return new ScanDnsResolversUseCase(singletonCImpl.bindDnsScannerRepositoryProvider.get());
    }

    public ScanIpsUseCase scanIpsUseCase() {
      return new ScanIpsUseCase(singletonCImpl.ipScannerRepositoryImplProvider.get());
    }

    public ValidateAndSaveWarpConfigUseCase validateAndSaveWarpConfigUseCase() {
      return new ValidateAndSaveWarpConfigUseCase(singletonCImpl.warpConfigRepositoryImplProvider.get());
    }

    public YoutubeConfigUseCase youtubeConfigUseCase() {
      return new YoutubeConfigUseCase(singletonCImpl.youtubeConfigRepositoryImplProvider.get());
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Wrapped so the factory can look up a Class and get the matching provider by its name.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder());
    }

    // Keys are class names; the three view models with no generated key constant are listed by their literal names
    public Map hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      // The raw Provider casts let differently typed providers sit in one map of
      // Provider<ViewModel>; the key names must match those in the activity's key-set map one for
      // one.
      return MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(15).put(AddMasqueViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) addMasqueViewModelProvider)).put("ui.warp.WarpGeneratorViewModel", ((Provider) addWarpViewModelProvider)).put(DnsScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) dnsScannerViewModelProvider)).put(DonateConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) donateConfigViewModelProvider)).put(GithubConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) githubConfigViewModelProvider)).put(IpScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) ipScannerViewModelProvider)).put(LanInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lanInfoViewModelProvider)).put(LogcatViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) logcatViewModelProvider)).put(PrivacyPolicyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) privacyPolicyViewModelProvider)).put("app.proxy.ui.TelegramProxyViewModel", ((Provider) telegramProxyViewModelProvider)).put(TermsServiceViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) termsServiceViewModelProvider)).put(TunnelConfigViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) tunnelConfigViewModelProvider)).put(UpdateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) updateViewModelProvider)).put(WarpSettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) warpSettingViewModelProvider)).put("app.youtube.YoutubeConfigViewModel", ((Provider) youtubeConfigViewModelProvider)).build();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty because no view model here is built with assisted injection.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class serves all fifteen view models; the id fixed at construction decides which
     * constructor get() calls, which avoids a separate factory class per view model.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every call builds a new object; nothing in this switch is memoized.
        switch (id) {
          case 0: // com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel
          // Stateless helpers such as ParseMasqueClipboardUseCase are built directly with new,
          // while repository-backed use cases come from viewModelCImpl so they share the singleton
          // repository.
          return (T) new AddMasqueViewModel(new ParseMasqueClipboardUseCase(), viewModelCImpl.newMasqueKeyUseCase(), new GenerateMasqueEndpointUseCase(), viewModelCImpl.checkMasqueEndpointUseCase(), new BuildMasqueConfigUriUseCase(), viewModelCImpl.addMasqueConfigUseCase());

          case 1: // ui.warp.WarpGeneratorViewModel
          // Mirrors case 0 with the warp use cases; the field holding this provider is named
          // addWarpViewModelProvider but produces WarpGeneratorViewModel.
          return (T) new WarpGeneratorViewModel(new ParseWarpClipboardUseCase(), viewModelCImpl.newWarpKeyUseCase(), new GenerateWarpEndpointUseCase(), viewModelCImpl.checkWarpEndpointUseCase(), new BuildWarpConfigUriUseCase(), viewModelCImpl.addWarpConfigUseCase());

          case 2: // com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel
          return (T) new DnsScannerViewModel(viewModelCImpl.scanDnsResolversUseCase(), viewModelCImpl.checkNetworkAvailableUseCase());

          case 3: // com.belvetec.ang.feature.donate.DonateConfigViewModel
          return (T) new DonateConfigViewModel(viewModelCImpl.getDonateConfigUseCase());

          case 4: // com.belvetec.ang.feature.github.GithubConfigViewModel
          return (T) new GithubConfigViewModel(viewModelCImpl.fetchAndStoreConfigUseCase());

          case 5: // com.belvetec.ang.feature.ipScanner.IpScannerViewModel
          // This view model alone receives the Application from provideApplication; the others
          // that need Android access get a Context from provideContext.
          return (T) new IpScannerViewModel(viewModelCImpl.scanIpsUseCase(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.checkVpnRunningUseCase(), viewModelCImpl.loadIpScanResultUseCase(), viewModelCImpl.saveIpScanResultUseCase(), viewModelCImpl.clearIpScannerStorageResultUseCase());

          case 6: // com.belvetec.ang.feature.laninfo.LanInfoViewModel
          // NetworkProbe and PingManager are created fresh for each LanInfoViewModel and are not
          // shared with any other object.
          return (T) new LanInfoViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new NetworkProbe(), new PingManager());

          case 7: // com.belvetec.ang.feature.logcat.LogcatViewModel
          // Needs no dependencies at all.
          return (T) new LogcatViewModel();

          case 8: // com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel
          return (T) new PrivacyPolicyViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // app.proxy.ui.TelegramProxyViewModel
          return (T) new TelegramProxyViewModel(viewModelCImpl.pingTelegramProxyUseCase(), viewModelCImpl.realDelayTelegramProxyUseCase(), viewModelCImpl.parseProxyLinkUseCase(), viewModelCImpl.fetchTelegramProxyPageUseCase());

          case 10: // com.belvetec.ang.feature.terms.TermsServiceViewModel
          return (T) new TermsServiceViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.belvetec.ang.feature.tunnel.TunnelConfigViewModel
          return (T) new TunnelConfigViewModel(viewModelCImpl.fetchTunnelConfigUseCase());

          case 12: // com.belvetec.ang.feature.update.UpdateViewModel
          return (T) new UpdateViewModel(viewModelCImpl.loadUpdateStateUseCase(), viewModelCImpl.checkUpdateUseCase());

          case 13: // com.belvetec.ang.feature.warpSetting.WarpSettingViewModel
          // Gets its own new ParseWarpClipboardUseCase, separate from the one given to
          // WarpGeneratorViewModel in case 1.
          return (T) new WarpSettingViewModel(viewModelCImpl.loadWarpConfigUseCase(), viewModelCImpl.clearWarpConfigUseCase(), new ParseWarpClipboardUseCase(), viewModelCImpl.validateAndSaveWarpConfigUseCase());

          case 14: // app.youtube.YoutubeConfigViewModel
          return (T) new app.youtube.YoutubeConfigViewModel(viewModelCImpl.youtubeConfigUseCase());

          // Only ids 0 to 14 are assigned in initialize, so any other id means the id table and
          // this switch disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained component for one activity scope; its only cached object is the
  // ActivityRetainedLifecycle.
  public static final class ActivityRetainedCImpl extends AngApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a per-component singleton, so repeated
      // getActivityRetainedLifecycle calls on one ActivityRetainedCImpl return the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity built from here shares this retained component and, through it, the same
      // lifecycle instance.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle; later calls return the cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as the other providers, with a single case.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Only id 0 is ever assigned, so any other value points to a mismatch between initialize
          // and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component; it holds only the singleton reference and supplies members for
  // FirebaseMessagingServiceImpl.
  public static final class ServiceCImpl extends AngApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectFirebaseMessagingServiceImpl(
        FirebaseMessagingServiceImpl firebaseMessagingServiceImpl) {
      // Delegates to the private variant, which returns the instance so it can be chained; the
      // result is dropped here.
      injectFirebaseMessagingServiceImpl2(firebaseMessagingServiceImpl);
    }

    @CanIgnoreReturnValue
    private FirebaseMessagingServiceImpl injectFirebaseMessagingServiceImpl2(
        FirebaseMessagingServiceImpl instance) {
      // Sets the service's PushHandler field through its members injector; this must run before
      // the service uses the handler.
      FirebaseMessagingServiceImpl_MembersInjector.injectPushHandler(instance, pushHandler());
      return instance;
    }

    public PushHandler pushHandler() {
      // Not cached: each injection creates a new PushHandler with a new
      // AppNotificationManagerImpl.
      return new PushHandler(singletonCImpl.appNotificationManagerImpl());
    }
  }

  // Root component; owns the application context module and every DoubleCheck-wrapped repository,
  // so these live as long as this object.
  public static final class SingletonCImpl extends AngApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The shared preference store; since it is wrapped in DoubleCheck, every repository that reads
     * it gets the same KeyValueStore instance.
     */
    Provider<KeyValueStore> providePreferenceStorageProvider;

    Provider<MasqueGeneratorRepositoryImpl> masqueGeneratorRepositoryImplProvider;

    Provider<WarpGeneratorRepositoryImpl> warpGeneratorRepositoryImplProvider;

    Provider<DnsScannerRepositoryImpl> dnsScannerRepositoryImplProvider;

    /**
     * Interface-typed binding wrapping the raw impl provider above; only this one caches.
     */
    Provider<DnsScannerRepository> bindDnsScannerRepositoryProvider;

    Provider<NetworkStatusRepositoryImpl> networkStatusRepositoryImplProvider;

    Provider<NetworkStatusRepository> bindNetworkStatusRepositoryProvider;

    Provider<DonateConfigRepositoryImpl> donateConfigRepositoryImplProvider;

    Provider<DeviceIdProvider> secureKeyGeneratorProvider;

    Provider<GithubConfigRepositoryImpl> githubConfigRepositoryImplProvider;

    Provider<IpScannerRepositoryImpl> ipScannerRepositoryImplProvider;

    Provider<VpnStatusRepositoryImpl> vpnStatusRepositoryImplProvider;

    Provider<VpnStatusRepository> bindVpnStatusRepositoryProvider;

    Provider<IpScanResultRepositoryImpl> ipScanResultRepositoryImplProvider;

    Provider<TelegramProxyRepositoryImpl> telegramProxyRepositoryImplProvider;

    Provider<TunnelConfigRepositoryImpl> tunnelConfigRepositoryImplProvider;

    Provider<UpdateRepositoryImpl> updateRepositoryImplProvider;

    Provider<WarpConfigRepositoryImpl> warpConfigRepositoryImplProvider;

    Provider<YoutubeConfigRepositoryImpl> youtubeConfigRepositoryImplProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // The module is stored before initialize so provider get() calls later find it through
      // singletonCImpl.
      initialize(applicationContextModuleParam);

    }

    public AppNotificationManagerImpl appNotificationManagerImpl() {
      // Builds a new AppNotificationManagerImpl per call from the application Context; callers do
      // not share instances.
      return new AppNotificationManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The provider fields can be assigned in any order because SwitchingProviders read them only
      // inside get(), except the three bind fields, which copy their impl provider at assignment
      // time.
      this.providePreferenceStorageProvider = DoubleCheck.provider(new SwitchingProvider<KeyValueStore>(singletonCImpl, 1));
      // Ids are not assigned in field order (storage is id 1, this is id 0); only the id-to-case
      // pairing in get() matters.
      this.masqueGeneratorRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<MasqueGeneratorRepositoryImpl>(singletonCImpl, 0));
      this.warpGeneratorRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<WarpGeneratorRepositoryImpl>(singletonCImpl, 2));
      // Left unwrapped because the next line caches it under the interface type; calling this
      // field directly would build a new DnsScannerRepositoryImpl each time.
      this.dnsScannerRepositoryImplProvider = new SwitchingProvider<DnsScannerRepositoryImpl>(singletonCImpl, 3);
      // Must come after the line above; if dnsScannerRepositoryImplProvider were still null,
      // DoubleCheck.provider would throw NullPointerException.
      this.bindDnsScannerRepositoryProvider = DoubleCheck.provider((Provider) dnsScannerRepositoryImplProvider);
      this.networkStatusRepositoryImplProvider = new SwitchingProvider<NetworkStatusRepositoryImpl>(singletonCImpl, 4);
      // Same ordering rule as the DNS pair: the impl provider is assigned first, then wrapped.
      this.bindNetworkStatusRepositoryProvider = DoubleCheck.provider((Provider) networkStatusRepositoryImplProvider);
      this.donateConfigRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<DonateConfigRepositoryImpl>(singletonCImpl, 5));
      // Assigned before the GithubConfigRepositoryImpl provider that depends on it, though
      // laziness means either order would work.
      this.secureKeyGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(singletonCImpl, 7));
      this.githubConfigRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<GithubConfigRepositoryImpl>(singletonCImpl, 6));
      this.ipScannerRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<IpScannerRepositoryImpl>(singletonCImpl, 8));
      this.vpnStatusRepositoryImplProvider = new SwitchingProvider<VpnStatusRepositoryImpl>(singletonCImpl, 9);
      // Same ordering rule as the DNS pair: vpnStatusRepositoryImplProvider must already be set
      // here.
      this.bindVpnStatusRepositoryProvider = DoubleCheck.provider((Provider) vpnStatusRepositoryImplProvider);
      this.ipScanResultRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<IpScanResultRepositoryImpl>(singletonCImpl, 10));
      this.telegramProxyRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TelegramProxyRepositoryImpl>(singletonCImpl, 11));
      this.tunnelConfigRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<TunnelConfigRepositoryImpl>(singletonCImpl, 12));
      this.updateRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<UpdateRepositoryImpl>(singletonCImpl, 13));
      this.warpConfigRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<WarpConfigRepositoryImpl>(singletonCImpl, 14));
      this.youtubeConfigRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<YoutubeConfigRepositoryImpl>(singletonCImpl, 15));
    }

    @Override
    public void injectAngApplication(AngApplication angApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set, so no value is contributed to this multibinding by this component.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained-component builder tied to this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new service-component builder tied to this singleton.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Shared by all sixteen singleton bindings; most results are cached by the DoubleCheck wrapper
     * each instance is placed in.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Builds a new object on every call; caching happens only in the DoubleCheck wrapping each
        // provider.
        switch (id) {
          case 0: // com.belvetec.ang.data.MasqueGeneratorRepositoryImpl
          // Reads storage through its DoubleCheck provider, so this repository and the others
          // below hold the same KeyValueStore.
          return (T) new MasqueGeneratorRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          case 1: // app.config.KeyValueStore
          // Created by the module's static factory with no arguments; it is cached only because
          // field 974 wraps this id in DoubleCheck.
          return (T) AppModule_ProvidePreferenceStorageFactory.providePreferenceStorage();

          case 2: // com.belvetec.ang.data.WarpGeneratorRepositoryImpl
          return (T) new WarpGeneratorRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          case 3: // com.belvetec.ang.data.DnsScannerRepositoryImpl
          // Wrapped only by bindDnsScannerRepositoryProvider, so the cached instance is reached
          // through that field.
          return (T) new DnsScannerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.belvetec.ang.data.NetworkStatusRepositoryImpl
          return (T) new NetworkStatusRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.belvetec.ang.data.DonateConfigRepositoryImpl
          return (T) new DonateConfigRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          case 6: // com.belvetec.ang.data.GithubConfigRepositoryImpl
          // Pulls two cached singletons; asking for DeviceIdProvider first may itself trigger
          // creation of the KeyValueStore via case 7.
          return (T) new GithubConfigRepositoryImpl(singletonCImpl.secureKeyGeneratorProvider.get(), singletonCImpl.providePreferenceStorageProvider.get());

          case 7: // app.config.DeviceIdProvider
          // DeviceIdProvider depends on the same shared KeyValueStore as the repositories.
          return (T) new DeviceIdProvider(singletonCImpl.providePreferenceStorageProvider.get());

          case 8: // com.belvetec.ang.data.IpScannerRepositoryImpl
          return (T) new IpScannerRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.belvetec.ang.data.VpnStatusRepositoryImpl
          // Needs both storage and a Context; it is cached only through
          // bindVpnStatusRepositoryProvider.
          return (T) new VpnStatusRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 10: // com.belvetec.ang.data.IpScanResultRepositoryImpl
          return (T) new IpScanResultRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          case 11: // com.belvetec.ang.data.TelegramProxyRepositoryImpl
          // The only repository here built with no dependencies.
          return (T) new TelegramProxyRepositoryImpl();

          case 12: // com.belvetec.ang.data.TunnelConfigRepositoryImpl
          // Takes the application Context and the shared storage, in that order.
          return (T) new TunnelConfigRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceStorageProvider.get());

          case 13: // com.belvetec.ang.data.UpdateRepositoryImpl
          return (T) new UpdateRepositoryImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePreferenceStorageProvider.get());

          case 14: // com.belvetec.ang.data.WarpConfigRepositoryImpl
          return (T) new WarpConfigRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          case 15: // com.belvetec.ang.data.YoutubeConfigRepositoryImpl
          return (T) new YoutubeConfigRepositoryImpl(singletonCImpl.providePreferenceStorageProvider.get());

          // Ids 0 to 15 are the only ones assigned in initialize, so reaching this means an id was
          // added there without a case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
