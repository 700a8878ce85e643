package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the id resource of the same name.
 */
public final class Ids {
    public static int add_trip = R.id.add_trip;
    public static int itinerary_page = R.id.itinerary_page;
    public static int my_trips_layout = R.id.my_trips_layout;
    public static int trip_overview = R.id.trip_overview;
    public static int trips_container = R.id.trips_container;
    public static int trips_list = R.id.trips_list;
    public static int view_title = R.id.view_title;
    public static int view_title_divider = R.id.view_title_divider;
}
