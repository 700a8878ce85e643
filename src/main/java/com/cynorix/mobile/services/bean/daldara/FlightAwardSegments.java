package com.cynorix.mobile.services.bean.daldara;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.ResourceIds3;

public class FlightAwardSegments extends ActivitySegments implements ProguardJsonMappable {
    /**
     * @param context Context from where the resource values will be retrieved
     * @return Summary text line that shows the cities and airport codes for the origin and destination
     */
    public String getFullSummaryText(Context context) {
        // The resource string must take six arguments in this order: origin city, state, code,
        // then destination city, state, code.
        return context.getString(ResourceIds3.fullSummaryText, getOrgCity(), getOrgState(),
                getOrigAirportCode(), getDestCity(), getDestState(), getDestAirportCode());
    }
}
