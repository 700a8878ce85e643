/*
 * Service-scoped Hilt component that injects the beacon service, the notification services, the
 * banner and display helpers, and the notification job workers. It is built through the
 * service-component builder entry point that DeltaAppEntryComponent exposes.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.ibeacon.BeaconServiceInjector;
import com.cynorix.mobile.android.notification.NotificationServiceInjector;
import com.cynorix.mobile.android.notification.display.NotificationDisplayInjector;
import com.cynorix.mobile.android.notificationbanner.NotificationBannerInjector;
import com.cynorix.mobile.android.mirivik.notification.MiriVikNotificationInjector;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobWorker_GeneratedInjector;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker_GeneratedInjector;
import com.cynorix.mobile.services.notification.RichNotificationJobWorker_GeneratedInjector;
import com.cynorix.mobile.services.notification.VirtualQueueNotificationJobWorker_GeneratedInjector;

import dagger.hilt.internal.GeneratedComponent;
import hiltscopes.ServiceScopeComponent;

/**
 * Declares no methods itself; each inject method comes from one of the implemented injector
 * interfaces and is filled in by the concrete subclass.
 */
public abstract class DeltaJobWorkerComponent implements BeaconServiceInjector,
        NotificationServiceInjector,
        NotificationDisplayInjector,
        NotificationBannerInjector,
        MiriVikNotificationInjector,
        CustomAppNotificationJobWorker_GeneratedInjector,
        EbpNotificationJobWorker_GeneratedInjector,
        RichNotificationJobWorker_GeneratedInjector,
        VirtualQueueNotificationJobWorker_GeneratedInjector,
        ServiceScopeComponent,
        GeneratedComponent { }
