package login;

import com.cynorix.mobile.android.R;

/**
 * String resource ids of the login screen, read under these names.
 */
public final class StringIds {
    public static int accountHelp = R.string.accountHelp;
    public static int accountHelpLogin = R.string.accountHelpLogin;
    public static int accountHelpTitle = R.string.accountHelpTitle;
    public static int biometricDialogBody = R.string.biometricDialogMessage;
    public static int biometricDialogConfirm = R.string.enable_biometric_confirm;
    public static int biometricDialogDismiss = R.string.enable_biometric_decline;
    public static int biometricDialogTitle = R.string.biometricDialogTitle;
    public static int biometricsCheckbox = R.string.biometricsCheckbox;
    public static int contactUs = R.string.contact_us;
    public static int continueAsGuest = R.string.continueAsGuest;
    public static int forgotLogin = R.string.forgotLogin;
    public static int forgotPassword = R.string.forgotPassword;
    public static int lastNameError = R.string.lastNameError;
    public static int logIn = R.string.logIn;
    public static int passwordError = R.string.passwordError;
    public static int privacyPolicy = R.string.privacyPolicy;
    public static int purchaseMilesTitle = R.string.purchaseMilesTitle;
    public static int reShopDescription = R.string.reShopDescription;
    public static int rememberMe = R.string.rememberMe;
    public static int userNameError = R.string.userNameError;

    private StringIds() {
    }
}
