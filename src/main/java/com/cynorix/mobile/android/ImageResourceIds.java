package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the drawable resource of the same name.
 */
public final class ImageResourceIds {
    public static int whatsNewImage1 = R.drawable.whatsNewImage1;
    public static int whatsNewImage2 = R.drawable.whatsNewImage2;
    public static int whatsNewImage3 = R.drawable.whatsNewImage3;
    public static int whatsNewImage4 = R.drawable.whatsNewImage4;
    public static int whatsNewImage5 = R.drawable.whatsNewImage5;
}
