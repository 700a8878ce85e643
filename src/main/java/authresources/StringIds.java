package authresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int otp_resend_code_label = R.string.otp_resend_code_label;
    public static int otp_time_remaining = R.string.otp_time_remaining;
    public static int otp_verify_now_button_title = R.string.otp_verify_now_button_title;
    public static int phone_verification_hint = R.string.phone_verification_hint;
    public static int phone_verification_incorrect_verification_code_accessibility = R.string.phone_verification_incorrect_verification_code_accessibility;
    public static int resend_code_cta_content_description = R.string.resend_code_cta_content_description;
    public static int secondary_text = R.string.secondary_text;
    public static int skip_mfa_link_content_description = R.string.skip_mfa_link_content_description;
    public static int verification_code_header = R.string.verification_code_header;
    public static int verification_code_header_content_description = R.string.verification_code_header_content_description;
    public static int verify_code_cta_content_description = R.string.verify_code_cta_content_description;
}
