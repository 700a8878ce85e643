package com.cynorix.mobile.android.ibeacon;

import android.app.job.JobService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of StopBeaconJobWorker. Its onCreate injects the worker's context before the job
 * starts.
 */
abstract class Hilt_StopBeaconJobWorker extends JobService implements GeneratedComponentManagerHolder {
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
   * The injected flag makes a second call a no-op for this instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BeaconServiceInjector) generatedComponent()).injectStopBeaconJob(((StopBeaconJobWorker) UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * inject() must stay ahead of super.onCreate so the fields are set before any subclass code that
   * follows.
   */
  @Override
  @CallSuper
  public void onCreate() {
    inject();
    super.onCreate();
  }

  /**
   * The component manager is built lazily under a lock; the volatile field makes it visible to all
   * threads, so it is created only once.
   */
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
