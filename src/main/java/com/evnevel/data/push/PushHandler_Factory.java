/*
 * Builds PushHandler instances for Dagger: create stores a provider of the notification manager,
 * and get pulls a manager from it and passes it to newInstance.
 */
package com.evnevel.data.push;

import com.evnevel.core.notification.AppNotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushHandler_Factory implements Factory<PushHandler> {
  private final Provider<AppNotificationManager> notificationManagerProvider;

  private PushHandler_Factory(Provider<AppNotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public PushHandler get() {
    // Each call constructs a new handler, and whether the manager is shared depends on the
    // provider given to create.
    return newInstance(notificationManagerProvider.get());
  }

  public static PushHandler_Factory create(
      Provider<AppNotificationManager> notificationManagerProvider) {
    return new PushHandler_Factory(notificationManagerProvider);
  }

  /**
   * Takes a manager directly, so callers that already hold one skip the provider.
   */
  public static PushHandler newInstance(AppNotificationManager notificationManager) {
    return new PushHandler(notificationManager);
  }
}
