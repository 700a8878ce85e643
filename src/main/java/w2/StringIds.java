package w2;

/**
 * Resource ids read under these names; each is the id/string resource of that name.
 */
public final class StringIds {
    public static int S = R.string.S;
    public static int addCardText = R.string.addCardText;
    public static int bannerDateTime = R.string.bannerDateTime;
    public static int boardingStatusUnavailable = R.string.boardingStatusUnavailable;
    public static int boardingZonePending = R.string.boardingZonePending;
    public static int boardingZoneStatus = R.string.boardingZoneStatus;
    public static int brown_out_message = R.string.brown_out_message;
    public static int connectedCabinTitle = R.string.connectedCabinTitle;
    public static int currentlyUnableToProcess = R.string.currentlyUnableToProcess;
    public static int currently_unable_to_process = R.string.currently_unable_to_process;
    public static int defaultErrorTitle = R.string.defaultErrorTitle;
    public static int default_error_title = R.string.default_error_title;
    public static int destination_and_origin_cannot_be_the_same = R.string.destination_and_origin_cannot_be_the_same;
    public static int dialog_ok_button = R.string.dialog_ok_button;
    public static int errorTitle = R.string.errorTitle;
    public static int female_full_string = R.string.female_full_string;
    public static int female_gender_code = R.string.female_gender_code;
    public static int findTripHelpTitle = R.string.findTripHelpTitle;
    public static int genericErrorMessage = R.string.genericErrorMessage;
    public static int hearingImpairedSelected = R.string.hearingImpairedSelected;
    public static int male_full_string = R.string.male_full_string;
    public static int male_gender_code = R.string.male_gender_code;
    public static int noConnectionErrorMessage = R.string.noConnectionErrorMessage;
    public static int noInternetMessage = R.string.noInternetMessage;
    public static int no_email_app = R.string.no_email_app;
    public static int o0 = R.string.o0;
    public static int ok = R.string.ok;
    public static int on_time_performance_title = R.string.onTimePerformanceTitle;
    public static int pl_baggage_scanner = R.string.pl_baggage_scanner;
    public static int pl_credit_card_scanner = R.string.pl_credit_card_scanner;
    public static int pl_gift_card_scanner = R.string.pl_gift_card_scanner;
    public static int pl_mrz_scanner = R.string.pl_mrz_scanner;
    public static int select_gender_string = R.string.select_gender_string;
    public static int uikit_no_internet_error = R.string.uikit_no_internet_error;
    public static int undisclosed_full_string = R.string.undisclosed_full_string;
    public static int undisclosed_gender_code = R.string.undisclosed_gender_code;
    public static int unspecified_full_string = R.string.unspecified_full_string;
    public static int unspecified_gender_code = R.string.unspecified_gender_code;
    public static int viewMoreBannersCount = R.string.viewMoreBannersCount;
}
