/*
 * Hilt-generated interface through which the component injects dependencies into
 * RichNotificationJobWorker.
 */
package com.cynorix.mobile.services.notification;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = RichNotificationJobWorker.class
)
public interface RichNotificationJobWorker_GeneratedInjector {
  void injectRichNotificationJobWorker(RichNotificationJobWorker richNotificationJobWorker);
}
