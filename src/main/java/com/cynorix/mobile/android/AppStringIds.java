package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class AppStringIds {
    public static int alert_button_ok = R.string.alert_button_ok;
    public static int errorDialogButton = R.string.errorDialogButton;
    public static int view_seat_map = R.string.view_seat_map;
    public static int issued_before = com.cynorix.mobile.android.R.string.issued_before;
    public static int other_payment_options = com.cynorix.mobile.android.R.string.other_payment_options;
}
