package sharedres;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int pax_details_top_margin = R.dimen.pax_details_top_margin;
}
