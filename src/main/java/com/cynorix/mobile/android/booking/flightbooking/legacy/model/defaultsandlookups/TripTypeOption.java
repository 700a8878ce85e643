/*
 * One selectable option, a value string plus a default flag, used for both the journey and shop
 * type lists; the presenter matches the value "MILES" ignoring case.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TripTypeOption implements ProguardJsonMappable {
    @Expose
    private String value;
    @Expose
    private boolean isDefaulted;

    public String getValue() {
        return value;
    }

    public boolean isDefaulted() {
        return isDefaulted;
    }
}
