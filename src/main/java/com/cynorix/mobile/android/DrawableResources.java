package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class DrawableResources {
    public static int MODIFY_SEARCH_ICON = R.drawable.MODIFY_SEARCH_ICON;
    public static int appUpdateHeaderImage = R.drawable.appUpdateHeaderImage;
    public static int community_icon_smile = R.drawable.community_icon_smile;
    public static int completed_icon = R.drawable.completed_icon;
    public static int defaultTierIcon = R.drawable.defaultTierIcon;
    public static int diamondTierIcon = R.drawable.diamondTierIcon;
    public static int golden_troy_bar = R.drawable.golden_troy_bar;
    public static int noteIcon = R.drawable.noteIcon;
    public static int pending_icon = R.drawable.pending_icon;
    public static int seat_icon_background = R.drawable.seat_icon_background;
}
