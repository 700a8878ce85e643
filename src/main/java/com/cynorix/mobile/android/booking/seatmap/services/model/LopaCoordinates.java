package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * Where a seat sits on the LOPA plane image, in dp at scale 1 from its top left corner.
 */
public class LopaCoordinates {

    @Expose
    private float x;
    @Expose
    private float y;

    public LopaCoordinates(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
