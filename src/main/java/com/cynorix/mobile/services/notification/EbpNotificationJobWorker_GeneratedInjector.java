/*
 * Hilt_EbpNotificationJobWorker casts its component to this to inject the worker.
 */
package com.cynorix.mobile.services.notification;

public interface EbpNotificationJobWorker_GeneratedInjector {
  void injectEbpNotificationJobWorker(EbpNotificationJobWorker ebpNotificationJobWorker);
}
