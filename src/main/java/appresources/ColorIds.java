package appresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int currentDateTextColor = R.color.currentDateTextColor;
    public static int disabledDateBackground = R.color.disabledDateBackground;
}
