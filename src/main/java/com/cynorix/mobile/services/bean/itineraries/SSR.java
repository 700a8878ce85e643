package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A special service request a passenger holds on one segment of a trip, as the PNR service
 * returns it: the SSR code (a special meal's code, for one) and the segment's number.
 */
public class SSR implements Serializable {

    private static final long serialVersionUID = 1L;

    @Expose
    private String code;
    @Expose
    private String segmentNumber;

    public String getCode() {
        return code;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }
}
