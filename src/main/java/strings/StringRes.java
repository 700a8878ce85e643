package strings;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringRes {
    public static int countryLabel = R.string.countryLabel;
    public static int done_text = R.string.done_text;
    public static int editPhoneNumberDescription = R.string.editPhoneNumberDescription;
    public static int editPhoneNumberTitle = R.string.editPhoneNumberTitle;
    public static int ok = R.string.ok;
    public static int phoneNumberDescription = R.string.phoneNumberDescription;
    public static int phoneNumberLabel = R.string.phoneNumberLabel;
    public static int ping_mfa_conduit_error = R.string.ping_mfa_conduit_error;
    public static int ping_mfa_conduit_user_message = R.string.ping_mfa_conduit_user_message;
    public static int ping_mfa_error_dialog_desc = R.string.ping_mfa_error_dialog_desc;
    public static int ping_mfa_error_dialog_title = R.string.ping_mfa_error_dialog_title;
    public static int sendVerificationCode = R.string.sendVerificationCode;
    public static int smsIconDescription = R.string.smsIconDescription;
}
