package res;

import com.cynorix.mobile.android.R;

/**
 * Colour resource ids read under these names; each is the colour resource of the same name.
 */
public final class ColorIds {
    public static int disabledDateBackground = R.color.disabledDateBackground;
    public static int redesignTextColor = R.color.redesignTextColor;
    public static int textColor = R.color.textColor;
    public static int todayText = R.color.todayText;
}
