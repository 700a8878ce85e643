package com.cynorix.mobile.android.notification.apiclient;

import android.content.Context;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.PassThroughCallback;
import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.notification.NotificationDeregistrationRequest;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;

/**
 * Sends flight notification registrations (the legacy, non push-v2 path), one request per flight.
 * A {@link Watching} hears of each registration that succeeds and of each that fails.
 */
public class NotificationRegistrar {

    /** Told the outcome of each registration. */
    public interface Watching {
        void onSuccess(NotificationRequest notificationRequest);

        void onError(ErrorResponse errorResponse);
    }

    private final SpiceRequestExecutor apiClient;

    public NotificationRegistrar(Context context, SpiceRequestExecutor apiClient) {
        this.apiClient = apiClient;
    }

    /** Registers each flight; the outcomes are not reported. A null list registers nothing. */
    public void register(List<NotificationRequest> notificationRequests) {
        register(notificationRequests, null);
    }

    public void register(List<NotificationRequest> notificationRequests, Watching watching) {
        if (notificationRequests == null) {
            return;
        }
        for (NotificationRequest notificationRequest : notificationRequests) {
            apiClient.executeRequest(notificationRequest, new ApiCallback<Object>() {
                @Override
                public Object responseToModel(String response) {
                    return response;
                }

                @Override
                public void onSuccess(Object model) {
                    if (watching != null) {
                        watching.onSuccess(notificationRequest);
                    }
                }

                @Override
                public void onFailure(ErrorResponse errorResponse) {
                    if (watching != null) {
                        watching.onError(errorResponse);
                    }
                }
            });
        }
    }

    /**
     * Cancels the registrations stored under the given keys, one request each; the outcomes are
     * not reported. A null list cancels nothing.
     */
    public void deRegister(List<String> registrationSequenceNumbers) {
        if (registrationSequenceNumbers == null) {
            return;
        }
        for (String registrationSequenceNumber : registrationSequenceNumbers) {
            apiClient.executeRequest(new NotificationDeregistrationRequest(registrationSequenceNumber), new PassThroughCallback());
        }
    }
}
