package elrerex;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class VectorIcons {
    public static int seatsIcon = R.drawable.seats_icon;
    public static int trackBagsIcon = R.drawable.track_bags_icon;
}
