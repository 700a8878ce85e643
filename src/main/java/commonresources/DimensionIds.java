package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int layover_icon_size = R.dimen.layover_icon_size;
}
