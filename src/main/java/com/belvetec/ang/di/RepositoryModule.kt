/*
 * Maps each repository interface in the data package to its Impl class in Hilt's singleton
 * component, so consumers inject the interface and receive the implementation. Every binding pairs
 * @Binds with @Singleton, giving one shared instance per application component. This requires each
 * Impl to be injectable, for example through an @Inject constructor as YoutubeConfigRepositoryImpl
 * has. Adding a repository means adding its interface, its implementation and a matching abstract
 * method here.
 */
package com.belvetec.ang.di

import com.belvetec.ang.data.DnsScannerRepository
import com.belvetec.ang.data.DnsScannerRepositoryImpl
import com.belvetec.ang.data.DonateConfigRepository
import com.belvetec.ang.data.DonateConfigRepositoryImpl
import com.belvetec.ang.data.GithubConfigRepository
import com.belvetec.ang.data.GithubConfigRepositoryImpl
import com.belvetec.ang.data.IpScanResultRepository
import com.belvetec.ang.data.IpScanResultRepositoryImpl
import com.belvetec.ang.data.IpScannerRepository
import com.belvetec.ang.data.IpScannerRepositoryImpl
import com.belvetec.ang.data.MasqueGeneratorRepository
import com.belvetec.ang.data.MasqueGeneratorRepositoryImpl
import com.belvetec.ang.data.NetworkStatusRepository
import com.belvetec.ang.data.NetworkStatusRepositoryImpl
import com.belvetec.ang.data.TelegramProxyRepository
import com.belvetec.ang.data.TelegramProxyRepositoryImpl
import com.belvetec.ang.data.TunnelConfigRepository
import com.belvetec.ang.data.TunnelConfigRepositoryImpl
import com.belvetec.ang.data.UpdateRepository
import com.belvetec.ang.data.UpdateRepositoryImpl
import com.belvetec.ang.data.VpnStatusRepository
import com.belvetec.ang.data.VpnStatusRepositoryImpl
import com.belvetec.ang.data.WarpConfigRepository
import com.belvetec.ang.data.WarpConfigRepositoryImpl
import com.belvetec.ang.data.WarpGeneratorRepository
import com.belvetec.ang.data.WarpGeneratorRepositoryImpl
import com.belvetec.ang.data.YoutubeConfigRepository
import com.belvetec.ang.data.YoutubeConfigRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * The parameter type must be a subtype of the return type; callers ask for the return type,
     * and Hilt supplies the parameter's instance.
     */
    @Binds
    @Singleton
    abstract fun bindGithubConfigRepository(
        impl: GithubConfigRepositoryImpl
    ): GithubConfigRepository

    @Binds
    @Singleton
    abstract fun bindWarpConfigRepository(
        impl: WarpConfigRepositoryImpl
    ): WarpConfigRepository

    @Binds
    @Singleton
    abstract fun bindTunnelConfigRepository(
        impl: TunnelConfigRepositoryImpl
    ): TunnelConfigRepository

    @Binds
    @Singleton
    abstract fun bindMasqueGeneratorRepository(
        impl: MasqueGeneratorRepositoryImpl
    ): MasqueGeneratorRepository

    @Binds
    @Singleton
    abstract fun bindYoutubeConfigRepository(
        impl: YoutubeConfigRepositoryImpl
    ): YoutubeConfigRepository

    @Binds
    @Singleton
    abstract fun bindNetworkStatusRepository(
        impl: NetworkStatusRepositoryImpl
    ): NetworkStatusRepository

    @Binds
    @Singleton
    abstract fun bindVpnStatusRepository(
        impl: VpnStatusRepositoryImpl
    ): VpnStatusRepository

    @Binds
    @Singleton
    abstract fun bindDonateConfigRepository(
        impl: DonateConfigRepositoryImpl
    ): DonateConfigRepository

    @Binds
    @Singleton
    abstract fun bindUpdateRepository(
        impl: UpdateRepositoryImpl
    ): UpdateRepository

    @Binds
    @Singleton
    abstract fun bindWarpGeneratorRepository(
        impl: WarpGeneratorRepositoryImpl
    ): WarpGeneratorRepository

    @Binds
    @Singleton
    abstract fun bindTelegramProxyRepository(
        impl: TelegramProxyRepositoryImpl
    ): TelegramProxyRepository

    @Binds
    @Singleton
    abstract fun bindDnsScannerRepository(
        impl: DnsScannerRepositoryImpl
    ): DnsScannerRepository

    /**
     * Bindings are keyed by return type, so a second method returning the same interface in this
     * component would be rejected by Dagger at compile time as a duplicate binding.
     */
    @Binds
    @Singleton
    abstract fun bindIpScanResultRepository(
        impl: IpScanResultRepositoryImpl
    ): IpScanResultRepository

    /**
     * When changing an implementation class, only the parameter type here needs to change, because
     * consumers depend on the interface alone.
     */
    @Binds
    @Singleton
    abstract fun bindIpScannerRepository(
        impl: IpScannerRepositoryImpl
    ): IpScannerRepository
}
