package com.cynorix.mobile.android.login;

/**
 * Resource ids (string) of the login screens, read under these names; each is the resource of the same name.
 */
public final class StringIds {
    public static int BIOMETRIC_AUTH_TITLE = R.string.BIOMETRIC_AUTH_TITLE;
    public static int BIOMETRIC_INFO_MESSAGE = R.string.BIOMETRIC_INFO_MESSAGE;
    public static int BIOMETRIC_LOGIN_TITLE = R.string.BIOMETRIC_LOGIN_TITLE;
    public static int BIOMETRIC_PROMPT_DESCRIPTION = R.string.BIOMETRIC_PROMPT_DESCRIPTION;
    public static int CANCEL_BIOMETRIC_ENABLE = R.string.CANCEL_BIOMETRIC_ENABLE;
    public static int DIALOG_OK_BUTTON = R.string.DIALOG_OK_BUTTON;
    public static int RESET_SECRET_PIN_LINK_STRING = R.string.RESET_SECRET_PIN_LINK_STRING;
    public static int SECRET_PIN_LINK_STRING = R.string.SECRET_PIN_LINK_STRING;
    public static int SIGN_IN_LINK_STRING = R.string.SIGN_IN_LINK_STRING;
    public static int accountHelp = R.string.accountHelp;
    public static int contactUs = R.string.contact_us;
    public static int continueAsGuest = R.string.continueAsGuest;
    public static int dialogPositiveButton = R.string.dialogPositiveButton;
    public static int forgotLogin = R.string.forgotLogin;
    public static int forgotPassword = R.string.forgotPassword;
    public static int fullNameFormat = R.string.fullNameFormat;
    public static int guestTitle = R.string.guestTitle;
    public static int lastName = R.string.lastName;
    public static int logIn = R.string.logIn;
    public static int loyalty_promo_background_description = R.string.loyalty_promo_background_description;
    public static int loyalty_promo_button_description = R.string.loyalty_promo_button_description;
    public static int loyalty_promo_button_label = R.string.loyalty_promo_button_label;
    public static int loyalty_promo_first_bullet_text = R.string.loyalty_promo_first_bullet_text;
    public static int loyalty_promo_first_icon_description = R.string.loyalty_promo_first_icon_description;
    public static int loyalty_promo_second_bullet_text = R.string.loyalty_promo_second_bullet_text;
    public static int loyalty_promo_second_icon_description = R.string.loyalty_promo_second_icon_description;
    public static int loyalty_promo_third_bullet_text = R.string.loyalty_promo_third_bullet_text;
    public static int loyalty_promo_third_icon_description = R.string.loyalty_promo_third_icon_description;
    public static int loyalty_promo_title = R.string.loyalty_promo_title;
    public static int password = R.string.password;
    public static int privacyPolicy = R.string.privacyPolicy;
    public static int reShopDescription = R.string.reShopDescription;
    public static int rememberMe = R.string.rememberMe;
    public static int skyMilesLogin = R.string.skyMilesLogin;
    public static int skyMilesNumber = R.string.skyMilesNumber;
    public static int skyMilesTitle = R.string.skyMilesTitle;
    public static int tripHeaderImageDescription = R.string.tripHeaderImageDescription;
    public static int useBiometrics = R.string.useBiometrics;
    public static int username = R.string.username;

    private StringIds() {
    }
    public static int loggingInMessage = com.cynorix.mobile.android.R.string.logging_in_message;
}
