package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the layout resource of the same name.
 */
public final class Layouts {
    public static int check_in_confirmation = R.layout.check_in_confirmation;
    public static int check_in_confirmation_passenger = R.layout.check_in_confirmation_passenger;
    public static int fragment_my_profile = R.layout.fragment_my_profile;
    public static int my_trips_activity = R.layout.my_trips_activity;
    public static int my_trips_fragment = R.layout.my_trips_fragment;
    public static int trip_overview_item = R.layout.trip_overview_item;
}
