package commonres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class SharedStrings {
    public static int exitSearch = R.string.exitSearch;
}
