package res;

import com.cynorix.mobile.android.R;

/**
 * Style resource ids read under these names; each is the style resource of the same name.
 */
public final class BaseModuleThemeIds {
    public static int calendarDialogTheme = R.style.calendarDialogTheme;
    public static int calendarTheme = R.style.calendarTheme;
}
