package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class Drawables {
    public static int special_bag_icon = R.drawable.special_bag_icon;
}
