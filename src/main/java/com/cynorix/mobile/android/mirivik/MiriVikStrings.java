package com.cynorix.mobile.android.mirivik;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class MiriVikStrings {
    public static int seat_not_assigned = R.string.seat_not_assigned;
    public static int alert_title = com.cynorix.mobile.android.R.string.alert_title;
    public static int not_available = com.cynorix.mobile.android.R.string.not_available;
}
