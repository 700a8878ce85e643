package baseresources;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int dialogTheme = R.style.dialogTheme;
    public static int statusTextCancelled = R.style.statusTextCancelled;
    public static int statusTextDefault = R.style.statusTextDefault;
    public static int statusTextYellow = R.style.statusTextYellow;
    public static int watchDialogTheme = R.style.watchDialogTheme;
}
