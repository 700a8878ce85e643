package resources;

/**
 * Resource ids read under these names; each is the color/string resource of that name.
 */
public final class ColorIds {
    public static int NOTIFICATION_COLOR = R.color.NOTIFICATION_COLOR;
    public static int alertText = R.color.alertText;
    public static int baggage_route_line = R.color.baggage_route_line;
    public static int brandD1SeatBackground = R.color.brandD1SeatBackground;
    public static int brandDcpSeatBackground = R.color.brandDcpSeatBackground;
    public static int brandFirstSeatBackground = R.color.brandFirstSeatBackground;
    public static int brandMainSeatBackground = R.color.brandMainSeatBackground;
    public static int companionSeatBackground = R.color.companionSeatBackground;
    public static int current_passenger = R.color.current_passenger;
    public static int defaultIndicatorColor = R.color.defaultIndicatorColor;
    public static int defaultSeatBackground = R.color.defaultSeatBackground;
    public static int disclaimerText = R.color.disclaimerText;
    public static int gradientBackground = R.color.gradientBackground;
    public static int info_window_background = R.color.info_window_background;
    public static int non_link_text = R.color.non_link_text;
    public static int other_passenger = R.color.other_passenger;
    public static int redesignSelectedRowColor = R.color.redesignSelectedRowColor;
    public static int seatMapBackground = R.color.seatMapBackground;
    public static int selectedRowColor = R.color.selectedRowColor;
    public static int selectedSeatBackground = R.color.selectedSeatBackground;
    public static int severity_high = R.color.severity_high;
    public static int severity_low = R.color.severity_low;
    public static int severity_medium = R.color.severity_medium;
    public static int titleDividerColor = R.color.titleDividerColor;
    public static int todayTextColor = R.color.todayTextColor;
}
