package res;

import com.cynorix.mobile.android.R;

/**
 * String resource ids of the lounge screens, read under these names; each is the string resource of the same name.
 */
public final class SkyClubStrings {
    public static int crowd_density_icon_content_description = R.string.crowd_density_icon_content_description;
    public static int drinks_icon_content_description = R.string.drinks_icon_content_description;
    public static int empty_list = R.string.empty_list;
    public static int food_icon_content_description = R.string.food_icon_content_description;
    public static int hours = R.string.hours;
    public static int near_gate = R.string.near_gate;
    public static int outlet_icon_content_description = R.string.outlet_icon_content_description;
    public static int screen_icon_content_description = R.string.screen_icon_content_description;
    public static int shower_icon_content_description = R.string.shower_icon_content_description;
    public static int wifi_icon_content_description = R.string.wifi_icon_content_description;
}
