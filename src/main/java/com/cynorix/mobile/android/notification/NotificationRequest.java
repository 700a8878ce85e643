package com.cynorix.mobile.android.notification;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;

import java.util.Map;

/**
 * Registers one flight for status notifications on this device (the legacy, non push-v2 path):
 * the flight by departure airport, departure date (yyyy-MM-dd), airline code and flight number.
 */
public class NotificationRequest extends Request {

    private final String departureAirport;
    private final String departureDate;
    private final String airlineCode;
    private final String flightNumber;
    private final String deviceId;

    private NotificationRequest(String departureAirport, String departureDate, String airlineCode,
                                String flightNumber, String deviceId) {
        this.departureAirport = departureAirport;
        this.departureDate = departureDate;
        this.airlineCode = airlineCode;
        this.flightNumber = flightNumber;
        this.deviceId = deviceId;
    }

    public static NotificationRequest create(String departureAirport, String departureDate, String airlineCode,
                                             String flightNumber, String deviceId) {
        return new NotificationRequest(departureAirport, departureDate, airlineCode, flightNumber, deviceId);
    }

    public String getDepartureAirport() {
        return departureAirport;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String url() {
        return "/registerNotification";
    }

    @Override
    public String cacheKey() {
        return "notificationRegistration." + airlineCode + flightNumber + "." + departureDate;
    }

    @Override
    public String templateName() {
        return "notificationRegistration";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("departureAirport", departureAirport), pair("departureDate", departureDate),
                pair("airlineCode", airlineCode), pair("flightNumber", flightNumber), pair("deviceId", deviceId));
    }
}
