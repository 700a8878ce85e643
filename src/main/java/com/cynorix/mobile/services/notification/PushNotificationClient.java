/*
 * Unregisters this device from push notifications for one booking. deRegister reads the stored
 * device id and, if one exists, sends the request by one of two routes picked by the constructor
 * flag: an RxJava Single run on the IO scheduler and observed on the main thread, or a request
 * handed to the Spice executor.
 */
package com.cynorix.mobile.services.notification;

import com.cynorix.apiclient.PassThroughCallback;
import com.cynorix.apiclient.SpiceRequestExecutor;

import app.checkin.storage.GcmDeviceIdStore;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PushNotificationClient {
    private final GcmDeviceIdStore fcmRepository;
    private final SpiceRequestExecutor unboundSpiceApiClient;
    private final DeRegisterNotificationDataSource deRegisterNotificationDataSource;
    /**
     * Chosen at construction; true selects the Rx data source, false the Spice request.
     */
    private boolean isZuluZenutilsUnregister;

    public PushNotificationClient(boolean isZuluZenutilsUnregister, GcmDeviceIdStore fcmRepository,
                                  SpiceRequestExecutor unboundSpiceApiClient, DeRegisterNotificationDataSource deRegisterNotificationDataSource) {
        this.fcmRepository = fcmRepository;
        this.isZuluZenutilsUnregister = isZuluZenutilsUnregister;
        this.unboundSpiceApiClient = unboundSpiceApiClient;
        this.deRegisterNotificationDataSource = deRegisterNotificationDataSource;
    }

    private DisposableSingleObserver<DeRegisterNotificationResponse> deRegisterNotificationResponseObserver() {
        // Both success and error are ignored, so a failed request is neither reported nor retried
        // here.
        return new DisposableSingleObserver<DeRegisterNotificationResponse>() {
            @Override
            public void onSuccess(DeRegisterNotificationResponse deRegisterNotificationResponse) {
                // do nothing
            }


            @Override
            public void onError(Throwable e) {
                // do nothing

            }
        };
    }

    public void deRegister(String confirmationNumber) {
        String gcmDeviceId = fcmRepository.getGcmDeviceId();
        // Without a stored device id there is nothing to unregister, so no request is sent.
        if (gcmDeviceId != null) {
            if (isZuluZenutilsUnregister) {
                deRegisterNotificationDataSource
                        .deRegisterNotificationViaRXSingle(new DeRegisterNotificationAirlineRequest(new DeRegisterUpdateNotificationRequest(confirmationNumber, gcmDeviceId)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deRegisterNotificationResponseObserver());
            } else {
                // Same confirmation number and device id as the Rx route, sent with a pass-through
                // callback.
                unboundSpiceApiClient.executeRequest(new DeRegisterMiriVikNotificationRequest(confirmationNumber, gcmDeviceId), new PassThroughCallback());
            }
        }
    }
}
