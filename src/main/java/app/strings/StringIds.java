package app.strings;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int errorDialogTitle = R.string.errorDialogTitle;
}
