package sharedres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int back_dialog_message = R.string.back_dialog_message;
    public static int back_dialog_negative_button = R.string.back_dialog_negative_button;
    public static int back_dialog_positive_button = R.string.back_dialog_positive_button;
    public static int back_dialog_title = R.string.back_dialog_title;
    public static int fare_change_cancel_button = R.string.fare_change_cancel_button;
    public static int resLowerT0 = R.string.resLowerT0;
    public static int reshop_invalid_details_title = R.string.reshop_invalid_details_title;
    public static int reshop_title = R.string.reshop_title;
}
