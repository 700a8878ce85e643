package designresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int textSizeLarge = R.dimen.textSizeLarge;
    public static int textSizeSmall = R.dimen.textSizeSmall;
    public static int textSizeSmallRedesign = R.dimen.textSizeSmallRedesign;
}
