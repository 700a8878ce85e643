package colorres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int defaultIndicatorColor = R.color.defaultIndicatorColor;
}
