/*
 * Hilt module for the singleton component that supplies the app-wide KeyValueStore and, through a
 * nested abstract module, binds AppNotificationManagerImpl as the AppNotificationManager
 * implementation.
 */
package com.belvetec.ang.di

import app.config.KeyValueStore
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
     * The only KeyValueStore instance for the app. Every injected KeyValueStore, including the
     * repositories', shares it.
     */
    @Provides
    @Singleton
    fun providePreferenceStorage(): KeyValueStore = KeyValueStore()

    @Module
    @InstallIn(SingletonComponent::class)
    abstract class NotificationModule {

        // This binding has no @Singleton, so how long a notification manager instance lives
        // follows whatever scope AppNotificationManagerImpl itself declares.
        @Binds
        abstract fun bindNotificationManager(
            impl: AppNotificationManagerImpl
        ): AppNotificationManager
    }
}
