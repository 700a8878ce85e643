/*
 * Hilt base class for CustomAppNotificationJobWorker. It creates the service component manager on
 * first use and injects the worker's fields in onCreate before JobService.onCreate runs.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_CustomAppNotificationJobWorker extends JobService implements GeneratedComponentManagerHolder {
  /**
   * The volatile field plus the lock give double-checked lazy creation, so concurrent callers get
   * one manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject idempotent, so repeated onCreate or subclass calls inject only once.
   */
  private boolean injected = false;

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((CustomAppNotificationJobWorker_GeneratedInjector) generatedComponent()).injectCustomAppNotificationJobWorker(((CustomAppNotificationJobWorker) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    // Injection comes before super.onCreate so fields are ready when later lifecycle code runs.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
