package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int advisoryDialogTheme = R.style.advisoryDialogTheme;
    public static int dialogTheme = R.style.dialogTheme;
    public static int linkTextAppearance = R.style.linkTextAppearance;
}
