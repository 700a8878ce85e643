package com.cynorix.mobile.android.baggage.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** Where a bag event happened, in degrees. */
public class GeoPosition implements ProguardJsonMappable, Serializable {

    @Expose
    private double latitude;

    @Expose
    private double longitude;

    public GeoPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
