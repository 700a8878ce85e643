package com.cynorix.mobile.android.login;

/**
 * Resource ids (id) of the login screens, read under these names; each is the resource of the same name.
 */
public final class ViewIds {
    public static int biometricCheckbox = R.id.biometricCheckbox;
    public static int footer = R.id.footer;
    public static int lastNameInput = R.id.lastNameInput;
    public static int passwordInput = R.id.passwordInput;
    public static int promoCardContainer = R.id.promoCardContainer;
    public static int rememberMeCheckbox = R.id.rememberMeCheckbox;
    public static int usernameInput = R.id.usernameInput;

    private ViewIds() {
    }
}
