package sharedresources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int buttonRole = R.string.buttonRole;
    public static int continue_text = R.string.continue_text;
    public static int defaultMessage = R.string.defaultMessage;
}
