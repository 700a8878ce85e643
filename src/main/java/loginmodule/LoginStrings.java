package loginmodule;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class LoginStrings {
    public static int biometric_cancel = R.string.biometric_cancel;
    public static int biometric_subtitle = R.string.biometric_subtitle;
    public static int biometric_title = R.string.biometric_title;
    public static int info_dialog_button = R.string.info_dialog_button;
    public static int info_dialog_message = R.string.info_dialog_message;
    public static int info_dialog_title = R.string.info_dialog_title;
    public static int progress_message = R.string.progress_message;
}
