package com.cynorix.mobile.android.core.domain.booking.seatmap.services;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Advisory shown above a seat map: a header, a body (which may hold links) and a footer. Any of
 * them may be absent.
 */
public class SeatMapAdvisoryModel implements ProguardJsonMappable {
    @Expose
    private String header;
    @Expose
    private String body;
    @Expose
    private String footer;

    public String getHeader() {
        return header;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }
}
