package common;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int errorDialogMessage = R.string.errorDialogMessage;
    public static int primaryButtonLabel = R.string.primaryButtonLabel;
}
