package baseresources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BaseStrings {
    public static int default_login_error = R.string.default_login_error;
    public static int error_dialog_button = R.string.error_dialog_button;
    public static int login_error_title = R.string.login_error_title;
}
