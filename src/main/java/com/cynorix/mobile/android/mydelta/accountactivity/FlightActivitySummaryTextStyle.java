package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Colour scheme of a flight activity's airport summary (codes and arrows) built by
 * FlightActivitySummaryTextBuilder: white on the details card, light blue in the activity list.
 */
public enum FlightActivitySummaryTextStyle {
    WHITE,
    LIGHT_BLUE
}
