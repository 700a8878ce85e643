package com.cynorix.mobile.android.booking.legacy.flightsearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the flight search results screen (activity_flight_search_results_redesign),
 * a plain vertical scroll view.
 */
public class FlightSearchResultCustomScrollView extends ScrollView {

    public FlightSearchResultCustomScrollView(Context context) {
        super(context);
    }

    public FlightSearchResultCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightSearchResultCustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
