package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStrings {
    public static int ERROR_DIALOG_BUTTON = R.string.ERROR_DIALOG_BUTTON;
    public static int expirationDateFormat = R.string.expirationDateFormat;
    public static int irop_mode_banner_title = R.string.irop_mode_banner_title;
    public static int trip_card_secondary_button = R.string.trip_card_secondary_button;
}
