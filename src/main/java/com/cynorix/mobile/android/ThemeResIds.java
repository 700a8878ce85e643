package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the resource of the same name and type.
 */
public final class ThemeResIds {

    public static final class Colors {
        public static int diamond_medallion = R.color.diamond_medallion;
        public static int general_member = R.color.general_member;
        public static int gold_medallion = R.color.gold_medallion;
        public static int platinum_medallion = R.color.platinum_medallion;
        public static int silver_medallion = R.color.silver_medallion;
        public static int tier_360 = R.color.tier_360;
        public static int tier_360_primary = R.color.tier_360_primary;
        public static int tier_360_secondary = R.color.tier_360_secondary;
    }
}
