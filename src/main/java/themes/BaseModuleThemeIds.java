package themes;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int DialogTheme = R.style.DialogTheme;
    public static int alertDialogTheme = R.style.alertDialogTheme;
}
