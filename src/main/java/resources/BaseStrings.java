package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BaseStrings {
    public static int textNotifications = R.string.textNotifications;
}
