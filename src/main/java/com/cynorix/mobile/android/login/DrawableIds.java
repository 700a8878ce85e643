package com.cynorix.mobile.android.login;

/**
 * Resource ids (drawable) of the login screens, read under these names; each is the resource of the same name.
 */
public final class DrawableIds {
    public static int res_icon_base = R.drawable.res_icon_base;
    public static int res_icon_fourth = R.drawable.res_icon_fourth;
    public static int res_icon_second = R.drawable.res_icon_second;
    public static int res_icon_third = R.drawable.res_icon_third;
    public static int tripHeaderBackground = R.drawable.tripHeaderBackground;

    private DrawableIds() {
    }
}
