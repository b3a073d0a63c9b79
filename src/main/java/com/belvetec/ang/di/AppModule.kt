package com.belvetec.ang.di

import storage.SharedPrefs
import com.evnevel.core.notification.AppNotificationManager
import com.belvetec.ang.notification.AppNotificationManagerImpl
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The only SharedPrefs instance for the app. Every injected SharedPrefs, including the
     * repositories', shares it.
     */
    @Provides
    @Singleton
    fun providePreferenceStorage(): SharedPrefs = SharedPrefs()

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class NotificationModule {

        @Binds
        abstract fun bindNotificationManager(
            impl: AppNotificationManagerImpl
        ): AppNotificationManager
    }
}
