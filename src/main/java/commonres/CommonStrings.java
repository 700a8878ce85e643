package commonres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStrings {
    public static int offline_error_message = R.string.offline_error_message;
    public static int offline_error_title = R.string.offline_error_title;
}
