package uikit;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int ic_flying_blue_logo_diamond = R.drawable.ic_flying_blue_logo_diamond;
    public static int ic_flying_blue_logo_diamond_extended = R.drawable.ic_flying_blue_logo_diamond_extended;
    public static int ic_flying_blue_logo_flying_ops = R.drawable.ic_flying_blue_logo_flying_ops;
    public static int ic_flying_blue_logo_gold = R.drawable.ic_flying_blue_logo_gold;
    public static int ic_flying_blue_logo_member = R.drawable.ic_flying_blue_logo_member;
    public static int ic_flying_blue_logo_platinum = R.drawable.ic_flying_blue_logo_platinum;
    public static int ic_member_notification = R.drawable.ic_member_notification;
}
