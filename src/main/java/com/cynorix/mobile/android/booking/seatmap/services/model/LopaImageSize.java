package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * The size, in dp at scale 1, of a LOPA image (the plane outline or one seat icon), with the
 * vertical offset of the icon's anchor from its top edge.
 */
public class LopaImageSize {

    @Expose
    private float width;
    @Expose
    private float height;
    @Expose
    private float offsetY;

    public LopaImageSize(float width, float height, float offsetY) {
        this.width = width;
        this.height = height;
        this.offsetY = offsetY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getOffsetY() {
        return offsetY;
    }

    /** The same size multiplied by the map's scale factor. */
    public LopaImageSize adjusted(float scaleFactor) {
        return new LopaImageSize(width * scaleFactor, height * scaleFactor, offsetY * scaleFactor);
    }
}
