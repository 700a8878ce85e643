package dimenresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int error_icon_size = R.dimen.error_icon_size;
}
