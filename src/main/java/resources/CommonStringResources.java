package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringResources {
    public static int default_title = R.string.default_title;
    public static int finalButtonText = R.string.finalButtonText;
    public static int loading = R.string.loading;
    public static int no_internet_connection_title = R.string.no_internet_connection_title;
}
