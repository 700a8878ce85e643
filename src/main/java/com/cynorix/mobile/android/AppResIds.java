package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the string resource of the same name.
 */
public final class AppResIds {
    public static int maxDralavikSelectedMemberTitle = R.string.maxDralavikSelectedMemberTitle;
    public static int maxDralavikSelectedSubtitle = R.string.maxDralavikSelectedSubtitle;
    public static int maxDralavikSelectedTitle = R.string.maxDralavikSelectedTitle;
    public static int maxGiftCardsSelectedSubtitle = R.string.maxGiftCardsSelectedSubtitle;
    public static int maxGiftCardsSelectedTitle = R.string.maxGiftCardsSelectedTitle;
}
