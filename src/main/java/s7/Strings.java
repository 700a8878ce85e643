package s7;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class Strings {
    public static int dateRangeFormat = R.string.dateRangeFormat;
    public static int heroImageDescription = R.string.heroImageDescription;
}
