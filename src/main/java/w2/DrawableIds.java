package w2;

/**
 * Resource ids read under these names; each is the drawable/id/string resource of that name.
 */
public final class DrawableIds {
    public static int affiliateCardHeader = R.drawable.affiliate_card_header;
    public static int background = R.drawable.background;
    public static int badge = R.drawable.badge;
    public static int banner = R.drawable.banner;
    public static int chevron = R.drawable.chevron;
    public static int emptyIcon = R.drawable.empty_icon;
    public static int icon = R.id.icon;
    public static int logo = R.string.logo;
    public static int notification_icon_alternate = R.drawable.notification_icon_alternate;
    public static int notification_icon_default = R.drawable.notification_icon_default;
    public static int pinFieldError = R.drawable.pin_field_error;
    public static int placeholder = R.id.placeholder;
    public static int redesign_background = R.drawable.redesign_background;
    public static int redesign_badge = R.drawable.redesign_badge;
    public static int redesign_banner = R.drawable.redesign_banner;
    public static int redesign_chevron = R.drawable.redesign_chevron;
    public static int redesign_icon = R.drawable.redesign_icon;
    public static int redesign_logo = R.drawable.redesign_logo;
    public static int redesign_placeholder = R.drawable.redesign_placeholder;
}
