package theme;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int bottom_navigation_height = R.dimen.bottom_navigation_height;
    public static int legs_horizontal_margin = R.dimen.legs_horizontal_margin;
    public static int legs_top_margin = R.dimen.legs_top_margin;
}
