package resources;

/**
 * Resource ids read under these names; each is the color/string resource of that name.
 */
public final class ColorResources {
    public static int WHITE = R.color.WHITE;
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int dl_accent = R.color.dl_accent;
    public static int dl_accent_50 = R.color.dl_accent_50;
    public static int dl_accent_70 = R.color.dl_accent_70;
    public static int dl_default = R.color.dl_default;
    public static int dl_prominent = R.color.dl_prominent;
    public static int dl_tertiary = R.color.dl_tertiary;
    public static int dl_tertiary_50 = R.color.dl_tertiary_50;
    public static int errorIcon = R.color.errorIcon;
    public static int linkColor = R.color.linkColor;
    public static int uikit_progress_spinner = R.color.uikit_progress_spinner;
    public static int trip_details_click_label = com.cynorix.mobile.android.R.string.trip_details_click_label;
    public static int trip_details_card = com.cynorix.mobile.android.R.string.trip_details_card;
}
