package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringRes2 {
    public static int OTP_EMAIL_DEVICE = R.string.OTP_EMAIL_DEVICE;
    public static int OTP_FLY_DELTA_DEVICE = R.string.OTP_FLY_DELTA_DEVICE;
    public static int OTP_PRIMARY_TAG = R.string.OTP_PRIMARY_TAG;
    public static int OTP_SMS_DEVICE = R.string.OTP_SMS_DEVICE;
    public static int db_mfa_setup_email_title = R.string.db_mfa_setup_email_title;
    public static int db_mfa_setup_enable_fly_delta_app = R.string.db_mfa_setup_enable_fly_delta_app;
    public static int db_mfa_setup_enable_push_in_app = R.string.db_mfa_setup_enable_push_in_app;
    public static int db_mfa_setup_fly_delta_app_title = R.string.db_mfa_setup_fly_delta_app_title;
    public static int db_mfa_setup_push_in_app_title = R.string.db_mfa_setup_push_in_app_title;
    public static int enter_phone_number = R.string.enter_phone_number;
    public static int invalid_phone_number = R.string.invalid_phone_number;
}
