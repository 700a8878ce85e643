package elrerex;

/**
 * Resource ids read under these names; each is the drawable/string resource of that name.
 */
public final class DrawableIds {
    public static int _f3_svg_airplane = R.drawable._f3_svg_airplane;
    public static int arrivalActionIcon = R.drawable.arrival_action_icon;
    public static int boardingStatusIcon = R.drawable.boarding_status_icon;
    public static int cardHeaderIcon = R.drawable.card_header_icon;
    public static int cardTypeIcon = R.drawable.card_type_icon;
    public static int departureOnlyActionIcon = R.drawable.departure_only_action_icon;
    public static int digitalId = R.drawable.digital_id;
    public static int digitalIdIndicatorIcon = R.drawable.digital_id_indicator_icon;
    public static int drawableK = R.drawable.drawable_k;
    public static int drawableL = R.drawable.drawable_l;
    public static int drawableLowerT = R.drawable.drawable_lower_t;
    public static int drawableLowerY = R.drawable.drawable_lower_y;
    public static int drawableM = R.drawable.drawable_m;
    public static int drawableQ = R.drawable.drawable_q;
    public static int emptyWatchListIcon = R.drawable.empty_watch_list_icon;
    public static int firstChoiceIcon = R.drawable.first_choice_icon;
    public static int fixedWidthPillIcon = R.drawable.fixed_width_pill_icon;
    public static int flightIcon = R.drawable.flight_icon;
    public static int homeAsUpIndicator = R.drawable.home_as_up_indicator;
    public static int ic_accessible_services = R.drawable.ic_accessible_services;
    public static int ic_boarding_pass = R.drawable.ic_boarding_pass;
    public static int ic_layover = R.drawable.ic_layover;
    public static int ic_plane = R.drawable.ic_plane;
    public static int ic_trending_up_24_png = R.drawable.ic_trending_up_24_png;
    public static int invalidFlightIcon = R.drawable.invalid_flight_icon;
    public static int listItemIcon = R.drawable.list_item_icon;
    public static int logo = R.string.logo;
    public static int logo_medallion_elite = R.drawable.logo_medallion_elite;
    public static int previewAirportIcon = R.drawable.preview_airport_icon;
    public static int previewWeatherIcon = R.drawable.preview_weather_icon;
    public static int redEyeIcon = R.drawable.red_eye_icon;
    public static int seatIcon = R.drawable.seat_icon;
    public static int secondChoiceIcon = R.drawable.second_choice_icon;
    public static int thirdChoiceIcon = R.drawable.third_choice_icon;
    public static int touchlessIcon = R.drawable.touchless_icon;
    public static int tracker_header_icon = R.drawable.tracker_header_icon;
    public static int tsaDigitalIdIcon = R.drawable.tsa_digital_id_icon;
    public static int tsaGray = R.drawable.tsa_gray;
    public static int tsaGreen = R.drawable.tsa_green;
    public static int tsaPrecheck = R.drawable.tsa_precheck;
    public static int tsaPrecheckIcon = R.drawable.tsa_precheck_icon;
    public static int tsaPrecheckWithDigitalId = R.drawable.tsa_precheck_with_digital_id;
    public static int tsaPrecheckWithDigitalIdIcon = R.drawable.tsa_precheck_with_digital_id_icon;
    public static int visibility = R.drawable.visibility;
}
