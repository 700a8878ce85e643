package themecolors;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int background_color = R.color.background_color;
}
