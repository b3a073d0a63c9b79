/*
 * Base class that injects the Firebase messaging service when it starts. onCreate calls inject
 * before the superclass setup. inject gets the service component through a lazily created
 * component manager and casts it to the generated injector interface. The injected flag skips the
 * injector call when inject is called again on the same instance.
 */
package com.evnevel.data.service;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_FirebaseMessagingServiceImpl extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking on a volatile field lets only one thread create the manager, while
    // later calls return without taking the lock.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FirebaseMessagingServiceImpl_GeneratedInjector) generatedComponent()).injectFirebaseMessagingServiceImpl(UnsafeCasts.<FirebaseMessagingServiceImpl>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs first so the fields are set before the superclass's onCreate starts.
    inject();
    super.onCreate();
  }
}
