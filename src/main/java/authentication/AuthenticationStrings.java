package authentication;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class AuthenticationStrings {
    public static int approve_action_title = R.string.approve_action_title;
    public static int authenticate_channel_name = R.string.authenticate_channel_name;
    public static int deny_action_title = R.string.deny_action_title;
    public static int notification_title = R.string.notification_title;
    public static int notification_title_big_style = R.string.notification_title_big_style;
    public static int ping_error_text = R.string.ping_error_text;
    public static int ping_error_title = R.string.ping_error_title;
}
