package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class AppDrawableIds {
    public static int boardingPassIcon = R.drawable.boardingPassIcon;
    public static int boardingPassUnavailableIcon = R.drawable.boardingPassUnavailableIcon;
    public static int cancelIcon = R.drawable.cancelIcon;
    public static int checkInIcon = R.drawable.checkInIcon;
    public static int checkedInIcon = R.drawable.checkedInIcon;
    public static int kioskIcon = R.drawable.kioskIcon;
}
