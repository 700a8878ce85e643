package com.cynorix.mobile.android.baggage.viewmodel;

import com.cynorix.mobile.android.R;

/**
 * Text colours of the bag tracker for each phase: the current status, the latest event's time and
 * the status title. Arrived reads green, a delayed bag red, the phases on the way blue.
 */
public enum BaggageTrackerTextColors {
    CHECKED(R.color.delta_dark_blue),
    ENROUTE(R.color.delta_dark_blue),
    ARRIVED(R.color.delta_green),
    DELAYED(R.color.dark_red);

    private final int statusColor;

    BaggageTrackerTextColors(int statusColor) {
        this.statusColor = statusColor;
    }

    public int getCurrentStatusColor() {
        return statusColor;
    }

    public int getLatestEventTimeColor() {
        return R.color.darkGrayBase;
    }

    public int getCurrentStatusTitleColor() {
        return statusColor;
    }
}
