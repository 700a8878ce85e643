package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int full_screen_dialog = R.style.full_screen_dialog;
}
