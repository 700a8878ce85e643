package authresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringRes2 {
    public static int authentication_attempt_limit_exceeded_message = R.string.authentication_attempt_limit_exceeded_message;
    public static int authentication_attempt_limit_exceeded_title = R.string.authentication_attempt_limit_exceeded_title;
    public static int dismiss = R.string.dismiss;
    public static int mfa_error_view_content_description = R.string.mfa_error_view_content_description;
    public static int otp_attempt_limit_exceeded_message = R.string.otp_attempt_limit_exceeded_message;
    public static int otp_expired_message = R.string.otp_expired_message;
    public static int resend_code = R.string.resend_code;
    public static int resend_code_description = R.string.resend_code_description;
}
