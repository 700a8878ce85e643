package theme;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int default_brand_gradient = R.drawable.default_brand_gradient;
    public static int overlay_background = R.drawable.overlay_background;
}
