package resources;

/**
 * Resource ids read under these names; each is the id resource of that name.
 */
public final class BaseStringIds {
    public static int arrivalTimeLabel = R.id.arrivalTimeLabel;
    public static int departureTimeLabel = R.id.departureTimeLabel;
}
