package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class DrawableResourceIds {
    public static int allCompletedIcon = R.drawable.allCompletedIcon;
    public static int checkInCompleteIcon = R.drawable.checkInCompleteIcon;
    public static int itemBackground = R.drawable.itemBackground;
    public static int lockIcon = R.drawable.lockIcon;
    public static int partiallyStartedIcon = R.drawable.partiallyStartedIcon;
    public static int requirementIcon = R.drawable.requirementIcon;
    public static int visaNoteIcon = R.drawable.visaNoteIcon;
}
