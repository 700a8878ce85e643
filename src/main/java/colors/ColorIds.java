package colors;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color/drawable resource of that name.
 */
public final class ColorIds {
    public static int companionSeatBackground = R.color.companionSeatBackground;
    public static int companionSeatText = R.color.companionSeatText;
    public static int defaultSeatBackground = R.color.defaultSeatBackground;
    public static int defaultSeatText = R.color.defaultSeatText;
    public static int gradientEnd = R.color.gradientEnd;
    public static int gradientStart = R.color.gradientStart;
    public static int headerBackground = R.color.headerBackground;
    public static int headerGradientEnd = R.color.headerGradientEnd;
    public static int headerGradientStart = R.color.headerGradientStart;
    public static int highlightColor = R.color.highlightColor;
    public static int seatLink = R.color.seatLink;
    public static int selectedSeatBackground = R.color.selectedSeatBackground;
    public static int selectedSeatText = R.color.selectedSeatText;
    public static int upgradeAvailableColor = R.color.upgradeAvailableColor;
    public static int upgradeUnavailableColor = R.color.upgradeUnavailableColor;
}
