package strings;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringRes2 {
    public static int cd_email_verify_screen = R.string.cd_email_verify_screen;
    public static int cd_icon_email = R.string.cd_icon_email;
    public static int cd_icon_laptop = R.string.cd_icon_laptop;
    public static int cd_primary_button_content_description_send_verification = R.string.cd_primary_button_content_description_send_verification;
    public static int cd_secondary_btn_skip = R.string.cd_secondary_btn_skip;
    public static int email_edit_link_title = R.string.email_edit_link_title;
    public static int email_send_verification = R.string.email_send_verification;
    public static int email_verify_description = R.string.email_verify_description;
    public static int email_verify_subtitle = R.string.email_verify_subtitle;
    public static int failureMessage = R.string.failureMessage;
    public static int failureTitle = R.string.failureTitle;
    public static int mfa_enrollment_title = R.string.mfa_enrollment_title;
    public static int mobile_application_name = R.string.mobile_application_name;
    public static int pushErrorMessage = R.string.pushErrorMessage;
    public static int skip_for_now = R.string.skip_for_now;
    public static int verifiedMessage = R.string.verifiedMessage;
}
