package sharedresources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class SharedStrings {
    public static int flightNumberFormat = R.string.flightNumberFormat;
}
