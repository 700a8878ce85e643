package com.cynorix.mobile.android.notification;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;

import java.util.Map;

/**
 * Cancels one flight status registration of the legacy path (see {@link NotificationRequest}),
 * named by the registration key stored with it.
 */
public class NotificationDeregistrationRequest extends Request {

    private final String registrationSequenceNumber;

    public NotificationDeregistrationRequest(String registrationSequenceNumber) {
        this.registrationSequenceNumber = registrationSequenceNumber;
    }

    @Override
    public String url() {
        return "/unregisterNotification";
    }

    @Override
    public String cacheKey() {
        return "notificationDeregistration." + registrationSequenceNumber;
    }

    @Override
    public String templateName() {
        return "notificationDeregistration";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("registrationSequenceNumber", registrationSequenceNumber));
    }
}
