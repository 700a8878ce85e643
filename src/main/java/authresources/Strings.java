package authresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the id/string resource of that name.
 */
public final class Strings {
    public static int approve = R.string.approve;
    public static int deny = R.string.deny;
    public static int generic_error = R.string.generic_error;
    public static int header_icon_description = R.string.header_icon_description;
    public static int header_image_description = R.string.header_image_description;
    public static int header_title = R.id.header_title;
    public static int pn_push_sent_note = R.string.pn_push_sent_note;
    public static int tap_on_approve_layout = R.string.tap_on_approve_layout;
}
