package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStrings {
    public static int defaultErrorMessage = R.string.defaultErrorMessage;
    public static int errorDialogTitle = R.string.errorDialogTitle;
}
