/*
 * Maps a status string to a color id and an icon id, with DEFAULT as the fallback for any
 * unmatched value.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import com.cynorix.mobile.android.mirivik.DrawableResources;

import uiresources.ColorIds;

public enum FlightStatus {
    DEFAULT(ColorIds.flightStatusDefault, DrawableResources.drawableBoardingStatusIconH),
    CANCELLED(ColorIds.flightStatusCancelled, DrawableResources.drawableBoardingStatusIconI),
    /**
     * Diverted shares the cancelled icon but has its own color.
     */
    DIVERTED(ColorIds.flightStatusDiverted, DrawableResources.drawableBoardingStatusIconI),
    DELAYED(ColorIds.flightStatusDelayed, DrawableResources.drawableBoardingStatusIconG);

    private final int color;
    private final int icon;

    FlightStatus(int color, int icon) {
        this.color = color;
        this.icon = icon;
    }

    /**
     * Compares against constant names ignoring case, so "delayed" gives DELAYED, while null or an
     * unknown text such as "ontime" gives DEFAULT.
     */
    public static FlightStatus getFlightStatus(String status) {
        for (FlightStatus flightStatus : values()) {
            if (flightStatus.name().equalsIgnoreCase(status)) {
                return flightStatus;
            }
        }
        return DEFAULT;
    }

    public int getColor() {
        return color;
    }

    public int getIcon() {
        return icon;
    }
}
