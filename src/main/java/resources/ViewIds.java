package resources;

/**
 * Resource ids read under these names; each is the id resource of that name.
 */
public final class ViewIds {
    public static int alertButton = R.id.alertButton;
    public static int alertMessage = R.id.alertMessage;
    public static int alertTitle = R.id.alertTitle;
    public static int alertTitleContainer = R.id.alertTitleContainer;
    public static int cancelable_offline_notification = R.id.cancelable_offline_notification;
    public static int close_button = R.id.close_button;
    public static int dismissButton = R.id.dismissButton;
    public static int errorMessage = R.id.errorMessage;
    public static int errorTitle = R.id.errorTitle;
    public static int more_details_button = R.id.more_details_button;
    public static int notification_container = R.id.notification_container;
    public static int notification_content_description = R.id.notification_content_description;
    public static int notification_content_title = R.id.notification_content_title;
    public static int notification_icon = R.id.notification_icon;
    public static int notification_message = R.id.notification_message;
    public static int offline_content_root = R.id.offline_content_root;
    public static int offline_notification_message = R.id.offline_notification_message;
    public static int okButton = R.id.okButton;
    public static int one_line_notification = R.id.one_line_notification;
    public static int one_line_notification_container = R.id.one_line_notification_container;
    public static int one_line_notification_message = R.id.one_line_notification_message;
    public static int primaryButton = R.id.primaryButton;
    public static int secondaryButton = R.id.secondaryButton;
    public static int service_alert_notification_layout = R.id.service_alert_notification_layout;
    public static int service_notification_close = R.id.service_notification_close;
    public static int severity_bar = R.id.severity_bar;
    public static int slidingTabViewPager = R.id.slidingTabViewPager;
}
