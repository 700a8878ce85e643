package appresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int calendarDialogStyle = R.style.calendarDialogStyle;
}
