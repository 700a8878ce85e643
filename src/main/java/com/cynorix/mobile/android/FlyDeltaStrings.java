package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class FlyDeltaStrings {
    public static int biometricDisableDialogMessage = R.string.biometricDisableDialogMessage;
    public static int biometricDisableDialogTitle = R.string.biometricDisableDialogTitle;
    public static int no = R.string.no;
    public static int yes = R.string.yes;
}
