/*
 * Fills the messaging service's pushHandler field: create stores a provider, and injectMembers
 * takes one handler from it and passes it to the static injectPushHandler, which assigns the field
 * directly.
 */
package com.evnevel.data.service;

import com.evnevel.data.push.PushHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FirebaseMessagingServiceImpl_MembersInjector implements MembersInjector<FirebaseMessagingServiceImpl> {
  private final Provider<PushHandler> pushHandlerProvider;

  private FirebaseMessagingServiceImpl_MembersInjector(Provider<PushHandler> pushHandlerProvider) {
    this.pushHandlerProvider = pushHandlerProvider;
  }

  @Override
  public void injectMembers(FirebaseMessagingServiceImpl instance) {
    // The provider is asked on every call, so injecting the same instance twice replaces its
    // handler with whatever the provider returns next.
    injectPushHandler(instance, pushHandlerProvider.get());
  }

  public static MembersInjector<FirebaseMessagingServiceImpl> create(
      Provider<PushHandler> pushHandlerProvider) {
    return new FirebaseMessagingServiceImpl_MembersInjector(pushHandlerProvider);
  }

  /**
   * Being static, this can run without an injector instance; the annotation records the qualified
   * name of the field it writes.
   */
  @InjectedFieldSignature("com.evnevel.data.service.FirebaseMessagingServiceImpl.pushHandler")
  public static void injectPushHandler(FirebaseMessagingServiceImpl instance,
      PushHandler pushHandler) {
    instance.pushHandler = pushHandler;
  }
}
