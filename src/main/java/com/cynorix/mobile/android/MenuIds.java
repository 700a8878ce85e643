package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the menu resource of the same name.
 */
public final class MenuIds {
    public static int devSettings = R.menu.devSettings;
    public static int flightStatusMenu = R.menu.flightStatusMenu;
}
