package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the menu resource of the same name.
 */
public final class MenuResourceIds {
    public static int whatsNewMenu = R.menu.whatsNewMenu;
}
