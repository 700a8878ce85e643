package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BannerStrings {
    public static int submitLabel = R.string.submitLabel;
    public static int tryAgain = R.string.tryAgain;
}
