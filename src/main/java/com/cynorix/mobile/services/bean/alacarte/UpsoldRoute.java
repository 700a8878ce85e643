package com.cynorix.mobile.services.bean.alacarte;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** One flight segment an upsell (upgrade) offer covers: its airports and segment id. */
public class UpsoldRoute implements Serializable {

    @Expose
    private String origin;
    @Expose
    private String destination;
    @Expose
    private String segmentId;

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getSegmentId() {
        return segmentId;
    }
}
