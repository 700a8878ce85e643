package res;

import com.cynorix.mobile.android.R;

/**
 * Drawable resource ids read under these names; each is the drawable resource of the same name.
 */
public final class DrawableIds {
    public static int cab_color_bar_white_divider = R.drawable.cab_color_bar_white_divider;
}
