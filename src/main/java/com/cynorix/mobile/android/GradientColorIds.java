package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the color resource of the same name.
 */
public final class GradientColorIds {
    public static int diamond_primary = R.color.diamond_primary;
    public static int diamond_secondary = R.color.diamond_secondary;
    public static int gold_primary = R.color.gold_primary;
    public static int gold_secondary = R.color.gold_secondary;
    public static int member_primary = R.color.member_primary;
    public static int member_secondary = R.color.member_secondary;
    public static int platinum_primary = R.color.platinum_primary;
    public static int platinum_secondary = R.color.platinum_secondary;
    public static int silver_primary = R.color.silver_primary;
    public static int silver_secondary = R.color.silver_secondary;
}
