package authresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the drawable resource of that name.
 */
public final class Drawables {
    public static int header_icon = R.drawable.header_icon;
    public static int header_image = R.drawable.header_image;
}
