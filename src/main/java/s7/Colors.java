package s7;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class Colors {
    public static int heroGradientDefault = R.color.heroGradientDefault;
}
