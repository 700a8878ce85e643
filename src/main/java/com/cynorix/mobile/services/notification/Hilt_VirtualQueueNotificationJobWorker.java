/*
 * Hilt layer for VirtualQueueNotificationJobWorker on top of RichNotificationJobWorker, reusing
 * the parent's component through GeneratedComponentManagerHolder.
 */
package com.cynorix.mobile.services.notification;

import androidx.annotation.CallSuper;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_VirtualQueueNotificationJobWorker extends RichNotificationJobWorker {
  private boolean injected = false;

  /**
   * Its own flag keeps this override from injecting twice when onCreate in a parent class calls
   * inject() again.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((VirtualQueueNotificationJobWorker_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVirtualQueueNotificationJobWorker(((VirtualQueueNotificationJobWorker) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  @CallSuper
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
