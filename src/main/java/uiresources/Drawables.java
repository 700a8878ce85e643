package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int _f3_svg_car = R.drawable._f3_svg_car;
    public static int _f3_svg_hotel = R.drawable._f3_svg_hotel;
}
