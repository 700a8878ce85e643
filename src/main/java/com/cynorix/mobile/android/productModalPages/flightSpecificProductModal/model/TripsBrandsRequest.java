/*
 * Request body for the trips brands call. It carries fixed app, channel and page identifiers plus
 * the legs given to the constructor.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * {@link ProguardJsonMappable} representation of a trips brands request.
 */
public class TripsBrandsRequest implements ProguardJsonMappable {
    /**
     * These constants are instance fields, not static, so Gson still writes them into the JSON
     * body.
     */
    @Expose
    private final String appID = "mobile";
    @Expose
    private final String channelID = "mobile";
    @Expose
    private final String pageID = "MOB-FSPM";
    @Expose
    private List<Leg> legList;

    public TripsBrandsRequest(List<Leg> legList) {
        this.legList = legList;
    }
}
