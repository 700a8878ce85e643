package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int boldText = R.color.boldText;
    public static int checkbox_text_color = R.color.checkbox_text_color;
    public static int flightStatusCancelled = R.color.flightStatusCancelled;
    public static int flightStatusDefault = R.color.flightStatusDefault;
    public static int flightStatusDelayed = R.color.flightStatusDelayed;
    public static int flightStatusDiverted = R.color.flightStatusDiverted;
    public static int highlightedText = R.color.highlightedText;
    public static int zoneBackground = R.color.zoneBackground;
}
