package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class SharedStringIds {
    public static int emailFooterText = R.string.emailFooterText;
}
