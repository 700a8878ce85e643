package dimens;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int banner_icon_size = R.dimen.banner_icon_size;
    public static int bottomSheetPeekHeight = R.dimen.bottomSheetPeekHeight;
    public static int chip_height = R.dimen.chip_height;
    public static int chip_horizontal_padding = R.dimen.chip_horizontal_padding;
    public static int email_icon_size = R.dimen.email_icon_size;
    public static int headerIconSize = R.dimen.headerIconSize;
    public static int iconSize = R.dimen.iconSize;
    public static int icon_size = R.dimen.icon_size;
    public static int methodIconSize = R.dimen.methodIconSize;
    public static int negativeResultIconSize = R.dimen.negativeResultIconSize;
}
