package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the color resource of the same name.
 */
public final class ColorResources {
    public static int StringIds = R.color.StringIds;
    public static int defaultTierColor = R.color.defaultTierColor;
    public static int diamondTierColor = R.color.diamondTierColor;
}
