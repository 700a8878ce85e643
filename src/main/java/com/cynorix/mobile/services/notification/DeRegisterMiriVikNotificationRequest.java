/*
 * Describes one call that unregisters update notifications for a booking: the relative path, the
 * template name, and the request mappings that fill it with the booking's locator and the device
 * id. Both values are fixed at construction.
 */
package com.cynorix.mobile.services.notification;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.Map;

public class DeRegisterMiriVikNotificationRequest extends Request {

    private final String confirmationNumber;
    private final String deviceId;

    public DeRegisterMiriVikNotificationRequest(String confirmationNumber, String deviceId) {
        this.confirmationNumber = confirmationNumber;
        this.deviceId = deviceId;
    }

    @Override
    public String url() {
        return "/unregisterUpdateNotifications";
    }

    @Override
    public String cacheKey() {
        // Example: "ABC123" gives "miriVikNotificationDeRegistrationABC123". deviceId is not
        // part of the key.
        return String.format("%s%s", "miriVikNotificationDeRegistration", confirmationNumber);
    }

    @Override
    public String templateName() {
        return "miriVikNotificationDeRegistration";
    }

    @Override
    public Map requestMappings() {
        // The confirmation number is sent under the name recordLocator, while the device id keeps
        // its own name.
        return CollectionUtils2.toMap(
                CollectionUtils2.pair("recordLocator", confirmationNumber),
                CollectionUtils2.pair("deviceId", deviceId)
        );
    }
}
