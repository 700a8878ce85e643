package elrerex;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class AirlineStringResources {
    public static int airportPairFormat = R.string.airportPairFormat;
    public static int buttonIconContentDescription = R.string.buttonIconContentDescription;
    public static int buttonImageDescription = R.string.buttonImageDescription;
    public static int iconContentDescription = R.string.iconContentDescription;
    public static int invalidInitialIndex = R.string.invalidInitialIndex;
    public static int invalidItemFraction = R.string.invalidItemFraction;
    public static int invalidOvershootFraction = R.string.invalidOvershootFraction;
    public static int noLayovers = R.string.noLayovers;
    public static int progressBarPercentageError = R.string.progressBarPercentageError;
    public static int touchlessIconDescription = R.string.touchlessIconDescription;
}
