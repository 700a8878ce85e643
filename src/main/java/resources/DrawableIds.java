package resources;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int BRAND_COLOR_DRAWABLE = R.drawable.brand_color_drawable;
    public static int MESSAGE_US_CHAT_ICON = R.drawable.message_us_chat_icon;
    public static int alertIcon = R.drawable.alert_icon;
    public static int biometricCheckInImage = R.drawable.biometric_check_in_image;
    public static int businessTravelProgramIcon = R.drawable.business_travel_program_icon;
    public static int ic_close = R.drawable.ic_close;
    public static int ic_nugget_dm = R.drawable.ic_nugget_dm;
    public static int ic_nugget_foundation = R.drawable.ic_nugget_foundation;
    public static int ic_nugget_gm = R.drawable.ic_nugget_gm;
    public static int ic_nugget_member = R.drawable.ic_nugget_member;
    public static int ic_nugget_personal = R.drawable.ic_nugget_personal;
    public static int ic_nugget_pm = R.drawable.ic_nugget_pm;
    public static int ic_recent_searches = R.drawable.ic_recent_searches;
    public static int ic_severity_high = R.drawable.ic_severity_high;
    public static int ic_severity_low = R.drawable.ic_severity_low;
    public static int ic_severity_medium = R.drawable.ic_severity_medium;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int notificationIconBadged = R.drawable.notification_icon_badged;
    public static int passportRetryAlertImage = R.drawable.passport_retry_alert_image;
    public static int pathStartCap = R.drawable.path_start_cap;
    public static int placeholderImage = R.drawable.placeholder_image;
    public static int plannedPathEndCap = R.drawable.planned_path_end_cap;
    public static int propSale = R.drawable.prop_sale;
    public static int redesignRowBackground = R.drawable.redesign_row_background;
    public static int redesignSelectedRowBackground = R.drawable.redesign_selected_row_background;
    public static int severityHighIcon = R.drawable.severity_high_icon;
    public static int severityLowIcon = R.drawable.severity_low_icon;
    public static int severityMediumIcon = R.drawable.severity_medium_icon;
    public static int torchOff = R.drawable.torch_off;
    public static int torchOn = R.drawable.torch_on;
    public static int touchLessCheckInImage = R.drawable.touch_less_check_in_image;
    public static int travelledPathEndCap = R.drawable.travelled_path_end_cap;
}
