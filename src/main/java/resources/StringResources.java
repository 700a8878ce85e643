package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringResources {
    public static int add = R.string.add;
    public static int cv_error_no_internet = R.string.cv_error_no_internet;
    public static int settings_item = R.string.settings_item;
}
