package com.cynorix.mobile.android.baggage.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One event of a bag's history (checked in, loaded, arrived, mishandled file created, ...): when,
 * where, what, and the flight it belongs to. Serializable, because the map screen gets the history
 * as an intent extra.
 */
public class BagStatus implements ProguardJsonMappable, Serializable {

    /** How the service writes event times, e.g. "Mar 27, 2016 01:27:00 PM". */
    static final String DATE_PATTERN = "MMM dd, yyyy hh:mm:ss a";

    @Expose
    private String statusDate;

    @Expose
    private String status;

    @Expose
    private String statusCode;

    @Expose
    private String statusDetails;

    @Expose
    private GeoPosition geoPosition;

    @Expose
    private boolean showDeliveryLink;

    @Expose
    private String deliveryLink;

    @Expose
    private ExtendedFlightInfo extendedFlightInfo;

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusDetails() {
        return statusDetails;
    }

    /** The event time, or null when it is missing or unreadable. */
    public Calendar getStatusDate() {
        return parseDate(statusDate);
    }

    public GeoPosition getGeoPosition() {
        return geoPosition;
    }

    public boolean shouldShowDeliveryLink() {
        return showDeliveryLink;
    }

    public String getDeliveryLink() {
        return deliveryLink;
    }

    public ExtendedFlightInfo getExtendedFlightInfo() {
        return extendedFlightInfo;
    }

    static Calendar parseDate(String text) {
        if (text == null || text.isEmpty()) return null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
