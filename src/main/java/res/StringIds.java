package res;

import com.cynorix.mobile.android.R;

/**
 * String resource ids read under these names; each is the string resource of the same name.
 */
public final class StringIds {
    public static int accountActivityFilterTitle = R.string.accountActivityFilterTitle;
    public static int defaultErrorTitle = R.string.defaultErrorTitle;
    public static int groupLabel = R.string.groupLabel;
    public static int zoneLabel = R.string.zoneLabel;
}
