package drawables;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class DrawableIds {
    public static int chevronDown = R.drawable.chevron_down;
    public static int chevronUp = R.drawable.chevron_up;
    public static int headerIcon = R.drawable.header_icon;
    public static int notificationsBadgeIcon = R.drawable.notifications_badge_icon;
    public static int notificationsIcon = R.drawable.notifications_icon;
}
