package com.cynorix.mobile.android;

/**
 * Resource ids read under these names; each is the color resource of the same name.
 */
public final class AppColors {
    public static int promotionGradientCenter = R.color.promotionGradientCenter;
    public static int promotionGradientEdge = R.color.promotionGradientEdge;
}
