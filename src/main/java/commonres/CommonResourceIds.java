package commonres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonResourceIds {
    public static int default_error_message = R.string.default_error_message;
    public static int default_error_title = R.string.default_error_title;
    public static int ok_button = R.string.ok_button;
}
