package com.cynorix.mobile.android.bso.baggage;

/** Map marker drawables of the bag-tracking map: the bag's current place and its destination. */
public final class DrawableResources {
    public static final int CURRENT_LOCATION_ICON = R.drawable.current_location_icon;
    public static final int DESTINATION_ICON = R.drawable.destination_icon;

    private DrawableResources() {
    }
}
