package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int accept_new_flight = R.string.accept_new_flight;
    public static int alternate_phone_number_message = R.string.alternate_phone_number_message;
    public static int complimentary_upgrade_dismiss = R.string.complimentary_upgrade_dismiss;
    public static int day_diff_text = R.string.day_diff_text;
    public static int defaultErrorTitle = R.string.defaultErrorTitle;
    public static int departure_arrival_unavailable = R.string.departure_arrival_unavailable;
    public static int find_alternative_flights = R.string.find_alternative_flights;
    public static int generalErrorTitle = R.string.generalErrorTitle;
    public static int keep_original_flight = R.string.keep_original_flight;
    public static int loadingMessage = R.string.loadingMessage;
    public static int noInternetMessage = R.string.noInternetMessage;
    public static int phone_number = R.string.phone_number;
    public static int phone_number_message = R.string.phone_number_message;
    public static int state_abbreviation = R.string.state_abbreviation;
    public static int view_boarding_pass = R.string.view_boarding_pass;
}
