package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class AppResources {
    public static int Qh = R.string.Qh;
    public static int T0 = R.string.T0;
    public static int U8 = R.string.U8;
    public static int V8 = R.string.V8;
    public static int acknowledgeLabel = R.string.acknowledgeLabel;
    public static int alert_button = R.string.alert_button;
    public static int all_passengers_checked_in = R.string.all_passengers_checked_in;
    public static int bags_label = R.string.bags_label;
    public static int boarding_pass_unavailable = R.string.boarding_pass_unavailable;
    public static int check_in_confirmation = R.string.check_in_confirmation;
    public static int check_in_passenger_count_title_case = R.string.check_in_passenger_count_title_case;
    public static int check_in_successful_all_passengers_title_case = R.string.check_in_successful_all_passengers_title_case;
    public static int check_in_successful_title_case = R.string.check_in_successful_title_case;
    public static int checked_in_label = R.string.checked_in_label;
    public static int checked_in_passengers_progress = R.string.checked_in_passengers_progress;
    public static int confirmation_header_title = R.string.confirmation_header_title;
    public static int dismissLabel = R.string.dismissLabel;
    public static int done_button = R.string.done_button;
    public static int flight_seat_origin_destination = R.string.flight_seat_origin_destination;
    public static int footer_link = R.string.footer_link;
    public static int i94_message = R.string.i94_message;
    public static int i94_required = R.string.i94_required;
    public static int infant_checked_bags = R.string.infant_checked_bags;
    public static int military_bags_icon_description = R.string.military_bags_icon_description;
    public static int my_trips = R.string.my_trips;
    public static int ok = R.string.ok;
    public static int partial_check_in_button = R.string.partial_check_in_button;
    public static int passenger_checked_in = R.string.passenger_checked_in;
    public static int passenger_full_name = R.string.passenger_full_name;
    public static int seat_departure_arrival = R.string.seat_departure_arrival;
    public static int seat_label = R.string.seat_label;
    public static int seat_not_assigned = R.string.seat_not_assigned;
    public static int topAppBarTitle = R.string.topAppBarTitle;
    public static int trip_details_button = R.string.trip_details_button;
    public static int view_boarding_pass = R.string.view_boarding_pass;
    public static int visa_alert_passenger_prefix = R.string.visa_alert_passenger_prefix;
    public static int visa_alert_title = R.string.visa_alert_title;
    public static int visa_required_for = R.string.visa_required_for;
}
