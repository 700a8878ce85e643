package theme;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorIds {
    public static int default_badge_background = R.color.default_badge_background;
    public static int flight_available_text = R.color.flight_available_text;
    public static int flight_unavailable_text = R.color.flight_unavailable_text;
    public static int seat_map_background = R.color.seat_map_background;
    public static int standby_badge_background = R.color.standby_badge_background;
}
