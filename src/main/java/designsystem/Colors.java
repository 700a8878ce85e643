package designsystem;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class Colors {
    public static int passenger_header_text = R.color.passenger_header_text;
    public static int standby_background = R.color.standby_background;
    public static int standby_no_seats_background = R.color.standby_no_seats_background;
}
