/*
 * Hilt base class for RichNotificationJobWorker that supplies the service component and injects
 * fields during onCreate; Hilt_VirtualQueueNotificationJobWorker builds on it and overrides
 * inject.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_RichNotificationJobWorker extends JobService implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock first; only a null value enters the synchronized block, where it is
   * checked again before creating.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected and overridable: a subclass's override replaces this injection when onCreate calls
   * inject().
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((RichNotificationJobWorker_GeneratedInjector) generatedComponent()).injectRichNotificationJobWorker(((RichNotificationJobWorker) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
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
