package commonres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringIds {
    public static int error_popup_message = R.string.error_popup_message;
    public static int error_popup_title = R.string.error_popup_title;
}
