package resources;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int bag_status_arrived_details = R.dimen.bag_status_arrived_details;
    public static int bag_status_arrived_label = R.dimen.bag_status_arrived_label;
    public static int bag_status_checked_details = R.dimen.bag_status_checked_details;
    public static int bag_status_checked_label = R.dimen.bag_status_checked_label;
    public static int bag_status_delayed_details = R.dimen.bag_status_delayed_details;
    public static int bag_status_delayed_label = R.dimen.bag_status_delayed_label;
    public static int bag_status_en_route_details = R.dimen.bag_status_en_route_details;
    public static int bag_status_en_route_label = R.dimen.bag_status_en_route_label;
    public static int baggage_route_width = R.dimen.baggage_route_width;
    public static int cardHeaderGradientHeight = R.dimen.cardHeaderGradientHeight;
    public static int closeIconSize = R.dimen.closeIconSize;
    public static int disclaimerIconSize = R.dimen.disclaimerIconSize;
    public static int headerTopPadding = R.dimen.headerTopPadding;
    public static int iconSize = R.dimen.iconSize;
    public static int icon_size = R.dimen.icon_size;
    public static int menuIconSize = R.dimen.menuIconSize;
    public static int peekHeight = R.dimen.peekHeight;
    public static int pricingDisclaimerIconSize = R.dimen.pricingDisclaimerIconSize;
    public static int seatWidth = R.dimen.seatWidth;
    public static int small_body_font_size = R.dimen.small_body_font_size;
    public static int spacerWeight = R.dimen.spacerWeight;
    public static int total_value_text_size = R.dimen.total_value_text_size;
    public static int value_text_size = R.dimen.value_text_size;
}
