/*
 * Declares the dependency-injection component tree for the application: SingletonC is the root,
 * and each nested *BuilderModule names one subcomponent and binds its Builder to the matching
 * library builder type. Installing those modules chains the scopes as SingletonC to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A child sees its own bindings plus
 * those of every ancestor. The interfaces each component extends list the inject and entry-point
 * methods Dagger must implement, so a class gets its dependencies only from a component that
 * extends its injector interface.
 */
package com.belvetec.ang;

import app.proxy.ui.TelegramProxyViewModel_HiltModules;
import app.proxy.ui.TelegramProxyEntryPoint;
import app.youtube.YoutubeConfigViewModel_HiltModules;
import app.youtube.YoutubeConfigEntryPoint;
import com.evnevel.data.service.FirebaseMessagingServiceImpl_GeneratedInjector;
import com.belvetec.ang.di.AppModule;
import com.belvetec.ang.di.RepositoryModule;
import com.belvetec.ang.feature.dnsScanner.DnsScannerActivity_GeneratedInjector;
import com.belvetec.ang.feature.dnsScanner.DnsScannerViewModel_HiltModules;
import com.belvetec.ang.feature.donate.DonateConfigActivity_GeneratedInjector;
import com.belvetec.ang.feature.donate.DonateConfigViewModel_HiltModules;
import com.belvetec.ang.feature.github.GithubConfigActivity_GeneratedInjector;
import com.belvetec.ang.feature.github.GithubConfigViewModel_HiltModules;
import com.belvetec.ang.feature.ipScanner.IpScannerActivity_GeneratedInjector;
import com.belvetec.ang.feature.ipScanner.IpScannerViewModel_HiltModules;
import com.belvetec.ang.feature.laninfo.LanInfoActivity_GeneratedInjector;
import com.belvetec.ang.feature.laninfo.LanInfoViewModel_HiltModules;
import com.belvetec.ang.feature.logcat.LogcatActivity_GeneratedInjector;
import com.belvetec.ang.feature.logcat.LogcatViewModel_HiltModules;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueActivity_GeneratedInjector;
import com.belvetec.ang.feature.masqueGenerator.AddMasqueViewModel_HiltModules;
import com.belvetec.ang.feature.privacy.PrivacyPolicyActivity_GeneratedInjector;
import com.belvetec.ang.feature.privacy.PrivacyPolicyViewModel_HiltModules;
import com.belvetec.ang.feature.proxy.TelegramProxyActivity;
import com.belvetec.ang.feature.terms.TermsServiceActivity_GeneratedInjector;
import com.belvetec.ang.feature.terms.TermsServiceViewModel_HiltModules;
import com.belvetec.ang.feature.tunnel.TunnelConfigActivity_GeneratedInjector;
import com.belvetec.ang.feature.tunnel.TunnelConfigViewModel_HiltModules;
import com.belvetec.ang.feature.update.UpdateActivity_GeneratedInjector;
import com.belvetec.ang.feature.update.UpdateViewModel_HiltModules;
import com.belvetec.ang.feature.warpGenerator.AddWarpActivity;
import com.belvetec.ang.feature.warpSetting.WarpSettingActivity_GeneratedInjector;
import com.belvetec.ang.feature.warpSetting.WarpSettingViewModel_HiltModules;
import com.belvetec.ang.feature.youtube.YoutubeConfigActivity;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import jakarta.inject.Singleton;

import ui.warp.WarpGeneratorViewModel_HiltModules;
import ui.warp.GeneratedActivityBindings;

public final class AngApplication_HiltComponents {
  /**
   * Holds nested types only; the private constructor keeps the holder itself from being
   * instantiated.
   */
  private AngApplication_HiltComponents() {
  }

  /**
   * Child of FragmentC through ViewWithFragmentCBuilderModule; it installs no modules of its own,
   * so it resolves only ViewScoped bindings and those of FragmentC and its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Created per fragment from ActivityC; FragmentEntryPoint exposes the fragment's default
   * ViewModel factory pieces, and ViewWithFragmentComponentBuilderEntryPoint lets
   * ViewComponentManager fetch the ViewWithFragmentC builder from a fragment's component.
   */
  @Subcomponent(
    modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped annotation with ViewWithFragmentC but hangs off ActivityC instead of
   * FragmentC, so views built from it cannot reach fragment-scoped bindings.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built per ViewModel from ActivityRetainedC; each BindsModule contributes one ViewModel binding
   * that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint. All 15 BindsModules here
   * have a matching KeyModule in ActivityRetainedC, so adding a ViewModel means adding both
   * entries.
   */
  @Subcomponent(
    modules = {
        AddMasqueViewModel_HiltModules.BindsModule.class,
        WarpGeneratorViewModel_HiltModules.BindsModule.class,
        DnsScannerViewModel_HiltModules.BindsModule.class,
        DonateConfigViewModel_HiltModules.BindsModule.class,
        GithubConfigViewModel_HiltModules.BindsModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        IpScannerViewModel_HiltModules.BindsModule.class,
        LanInfoViewModel_HiltModules.BindsModule.class,
        LogcatViewModel_HiltModules.BindsModule.class,
        PrivacyPolicyViewModel_HiltModules.BindsModule.class,
        TelegramProxyViewModel_HiltModules.BindsModule.class,
        TermsServiceViewModel_HiltModules.BindsModule.class,
        TunnelConfigViewModel_HiltModules.BindsModule.class,
        UpdateViewModel_HiltModules.BindsModule.class,
        WarpSettingViewModel_HiltModules.BindsModule.class,
        YoutubeConfigViewModel_HiltModules.BindsModule.class
    }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per activity, child of ActivityRetainedC; its FragmentCBuilderModule and
   * ViewCBuilderModule make fragments and views its children. Each *Activity_GeneratedInjector
   * supertype adds the inject method for one activity, while the entry-point supertypes let
   * FragmentComponentManager and ViewComponentManager obtain child builders and let an activity
   * obtain its default ViewModel factory.
   */
  @Subcomponent(
    modules = {
        FragmentCBuilderModule.class,
        ViewCBuilderModule.class,
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
  )
  @ActivityScoped
  public abstract static class ActivityC
      implements DnsScannerActivity_GeneratedInjector, DonateConfigActivity_GeneratedInjector, GithubConfigActivity_GeneratedInjector, IpScannerActivity_GeneratedInjector, LanInfoActivity_GeneratedInjector, LogcatActivity_GeneratedInjector, AddMasqueActivity_GeneratedInjector, PrivacyPolicyActivity_GeneratedInjector, TermsServiceActivity_GeneratedInjector, TunnelConfigActivity_GeneratedInjector, UpdateActivity_GeneratedInjector, WarpSettingActivity_GeneratedInjector,  ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent, TelegramProxyEntryPoint, YoutubeConfigEntryPoint, GeneratedActivityBindings {
    // The @Override shows this method is declared by a supertype; keeping it abstract makes Dagger
    // implement it as members injection of AddWarpActivity, which has no *_GeneratedInjector in
    // this list.
    @Override
    public abstract void injectAddWarpActivity(AddWarpActivity activity);

    // Same pattern as above for TelegramProxyActivity, whose injector comes through the listed
    // entry-point interfaces rather than a *_GeneratedInjector.
    @Override
    public abstract void injectTelegramProxyActivity(TelegramProxyActivity activity);

    // Same pattern for YoutubeConfigActivity; removing any of these three leaves that activity
    // with no inject method on the component.
    @Override
    public abstract void injectYoutubeConfigActivity(YoutubeConfigActivity activity);

    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, which ActivityRetainedC
    // installs.
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of both ActivityC and ViewModelC, so activities and their ViewModels share its
   * ActivityRetainedScoped bindings across recreations of one activity. The KeyModules installed
   * here tell the ViewModel factory which ViewModel classes this tree can build; each pairs with a
   * BindsModule in ViewModelC.
   */
  @Subcomponent(
    modules = {
        AddMasqueViewModel_HiltModules.KeyModule.class,
        WarpGeneratorViewModel_HiltModules.KeyModule.class,
        ActivityCBuilderModule.class,
        ViewModelCBuilderModule.class,
        DnsScannerViewModel_HiltModules.KeyModule.class,
        DonateConfigViewModel_HiltModules.KeyModule.class,
        GithubConfigViewModel_HiltModules.KeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        HiltWrapper_ActivitySavedStateHandleModule.class,
        IpScannerViewModel_HiltModules.KeyModule.class,
        LanInfoViewModel_HiltModules.KeyModule.class,
        LogcatViewModel_HiltModules.KeyModule.class,
        PrivacyPolicyViewModel_HiltModules.KeyModule.class,
        TelegramProxyViewModel_HiltModules.KeyModule.class,
        TermsServiceViewModel_HiltModules.KeyModule.class,
        TunnelConfigViewModel_HiltModules.KeyModule.class,
        UpdateViewModel_HiltModules.KeyModule.class,
        WarpSettingViewModel_HiltModules.KeyModule.class,
        YoutubeConfigViewModel_HiltModules.KeyModule.class
    }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, which
    // SingletonC installs.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule;
   * FirebaseMessagingServiceImpl_GeneratedInjector is the only service injector it extends, so no
   * other service gets an inject method here.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements FirebaseMessagingServiceImpl_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
    modules = {
        ActivityRetainedCBuilderModule.class,
        ServiceCBuilderModule.class,
        AppModule.class,
        AppModule.NotificationModule.class,
        ApplicationContextModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        RepositoryModule.class
    }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements AngApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @Module(
    subcomponents = ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Lets callers request the generic ViewWithFragmentComponentBuilder and receive the builder
     * Dagger creates for ViewWithFragmentC.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, so each FragmentC is created from its activity's component.
   */
  @Module(
    subcomponents = FragmentC.class
  )
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, placing ViewC beside FragmentC under the activity.
   */
  @Module(
    subcomponents = ViewC.class
  )
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so ViewModels cannot inject
   * activity-scoped bindings and are not tied to one activity instance.
   */
  @Module(
    subcomponents = ViewModelC.class
  )
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making each ActivityC its child.
   */
  @Module(
    subcomponents = ActivityC.class
  )
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC; ActivityRetainedComponentManager reaches this builder through the
   * builder entry point SingletonC implements.
   */
  @Module(
    subcomponents = ActivityRetainedC.class
  )
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, so services see only singleton bindings plus their own ServiceScoped
   * ones.
   */
  @Module(
    subcomponents = ServiceC.class
  )
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
