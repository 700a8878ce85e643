package com.cynorix.mobile.services.bean.errors.itinerary;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

/**
 * The error of a trip lookup (see ErrorBase). A record that holds merchandise but no itinerary is
 * merchandise-only: the trip screens show their own text for it.
 */
public class ItineraryError extends ErrorBase {

    private final boolean merchandiseOnly;

    public ItineraryError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
        if (response instanceof GetPNRResponse) {
            GetPNRResponse pnrResponse = (GetPNRResponse) response;
            merchandiseOnly = pnrResponse.getMerchandise() != null
                    && (pnrResponse.getItineraries() == null || pnrResponse.getItineraries().isEmpty());
        } else {
            merchandiseOnly = false;
        }
    }

    public boolean isMerchandiseOnly() {
        return merchandiseOnly;
    }
}
