package com.cynorix.mobile.android.util.onclick;

import android.content.Context;
import android.view.View;

import java.util.Calendar;

/**
 * Turns a tap on a recent search row into the search it stands for: a route (origin,
 * destination, date and, for flight schedules, the time of day) or a flight number with its
 * route and date. The screen hears of it through its {@link OnRecentSearchListener}.
 */
public class RecentSearchesOnClickUtil {

    /** Hears which recent search the user picked. */
    public interface OnRecentSearchListener {
        void onRecentSearch(RecentSearch search);
    }

    /** A recent search: a flight number, or none for a route search. */
    public static class RecentSearch {
        private final String flightNumber;
        private final String origin;
        private final String destination;
        private final Calendar flightDate;
        private final String flightSchedulesTimeOfDay;

        RecentSearch(String flightNumber, String origin, String destination, Calendar flightDate,
                     String flightSchedulesTimeOfDay) {
            this.flightNumber = flightNumber;
            this.origin = origin;
            this.destination = destination;
            this.flightDate = flightDate;
            this.flightSchedulesTimeOfDay = flightSchedulesTimeOfDay;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }

        public Calendar getFlightDate() {
            return flightDate;
        }

        public String getFlightSchedulesTimeOfDay() {
            return flightSchedulesTimeOfDay;
        }
    }

    private final Context context;
    private OnRecentSearchListener onRecentSearchListener;

    public RecentSearchesOnClickUtil(Context context) {
        this.context = context;
    }

    public void setOnRecentSearchListener(OnRecentSearchListener onRecentSearchListener) {
        this.onRecentSearchListener = onRecentSearchListener;
    }

    /** The click listener of one recent search row. */
    public class RecentSearchesOnClickListener implements View.OnClickListener {

        private final RecentSearch search;

        /** A route search, with the flight schedules' time of day. */
        public RecentSearchesOnClickListener(String origin, String destination, Calendar flightDate, String timeOfDay) {
            search = new RecentSearch(null, origin, destination, flightDate, timeOfDay);
        }

        /** A flight number search. */
        public RecentSearchesOnClickListener(String flightNumber, String origin, String destination, Calendar flightDate) {
            search = new RecentSearch(flightNumber, origin, destination, flightDate, null);
        }

        @Override
        public void onClick(View view) {
            if (onRecentSearchListener != null) {
                onRecentSearchListener.onRecentSearch(search);
            }
        }
    }
}
