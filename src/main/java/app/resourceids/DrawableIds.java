/*
 * Holds fixed integer drawable resource ids as public, non-final static fields.
 */
package app.resourceids;

public final class DrawableIds {

    public static int iconDrawableId = 2131231450;

    public static int bannerDrawableId = 2131231451;

    public static int logoDrawableId = 2131231452;

    public static int placeholderDrawableId = 2131231761;
}
