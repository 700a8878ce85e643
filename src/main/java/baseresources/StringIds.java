package baseresources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int alert_title = R.string.alert_title;
    public static int book_a_flight = R.string.book_a_flight;
    public static int browserNotFoundError = R.string.browserNotFoundError;
    public static int checkout_title = R.string.checkout_title;
    public static int currentlyUnableToProcess = R.string.currentlyUnableToProcess;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int defaultErrorTitle = R.string.defaultErrorTitle;
    public static int default_error_title = R.string.default_error_title;
    public static int dialogButtonLabel = R.string.dialogButtonLabel;
    public static int dialog_button_text = R.string.dialog_button_text;
    public static int dialog_ok = R.string.dialog_ok;
    public static int emptyString = R.string.emptyString;
    public static int labelNoInternet = R.string.labelNoInternet;
    public static int leave_booking_cancel = R.string.leave_booking_cancel;
    public static int leave_booking_confirm = R.string.leave_booking_confirm;
    public static int leave_booking_message = R.string.leave_booking_message;
    public static int leave_booking_title = R.string.leave_booking_title;
    public static int modifySearchContentDescription = R.string.modifySearchContentDescription;
    public static int networkErrorMessage = R.string.networkErrorMessage;
    public static int noInternetMessage = R.string.noInternetMessage;
    public static int oopsWeAreSorry = R.string.oopsWeAreSorry;
    public static int passenger_info_required_title = R.string.passenger_info_required_title;
    public static int positive_button = R.string.positive_button;
    public static int tech_diff_error = R.string.tech_diff_error;
    public static int filter = com.cynorix.mobile.android.R.string.filter;
    public static int noNetworkConnection = com.cynorix.mobile.android.R.string.noNetworkConnection;
}
