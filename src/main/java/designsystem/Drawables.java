package designsystem;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int alert_icon = R.drawable.alert_icon;
    public static int xp_card_background = R.drawable.xp_card_background;
}
