package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class Strings {
    public static int emptyText = R.string.emptyText;
    public static int invalid_phone_error_message = R.string.invalid_phone_error_message;
    public static int invalid_phone_error_title = R.string.invalid_phone_error_title;
    public static int loading_message = R.string.loading_message;
    public static int whatsNewBody = R.string.whatsNewBody;
    public static int whatsNewHeader = R.string.whatsNewHeader;
    public static int whatsNewLinkText = R.string.whatsNewLinkText;
    public static int whatsNewTitle = R.string.whatsNewTitle;
}
