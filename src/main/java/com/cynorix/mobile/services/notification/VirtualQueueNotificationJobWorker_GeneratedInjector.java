/*
 * Hilt-generated interface the component uses to inject VirtualQueueNotificationJobWorker; the
 * annotation ties it to that class.
 */
package com.cynorix.mobile.services.notification;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = VirtualQueueNotificationJobWorker.class
)
public interface VirtualQueueNotificationJobWorker_GeneratedInjector {
  void injectVirtualQueueNotificationJobWorker(
      VirtualQueueNotificationJobWorker virtualQueueNotificationJobWorker);
}
