package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringIds {
    public static int loading = R.string.loading;
    public static int no_connection_title = R.string.no_connection_title;
}
