package resources;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontIds {
    public static int action_bar_title = R.font.action_bar_title;
    public static int detailsFont = R.font.details_font;
    public static int fare_amount = R.font.fare_amount;
    public static int fare_change_link = R.font.fare_change_link;
    public static int titleFont = R.font.title_font;
}
