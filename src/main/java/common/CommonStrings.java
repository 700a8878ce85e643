package common;

/**
 * Resource ids read under these names; each is the color/string resource of that name.
 */
public final class CommonStrings {
    public static int alertText = R.color.alertText;
    public static int book_a_flight = R.string.book_a_flight;
    public static int double_tap_to_activate = R.string.double_tap_to_activate;
    public static int logoutTitle = R.string.logoutTitle;
    public static int positiveButton = R.string.positiveButton;
    public static int promotionButtonTitle = R.string.promotionButtonTitle;
}
