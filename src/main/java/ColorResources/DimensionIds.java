package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int airlineLogoSize = R.dimen.airlineLogoSize;
    public static int amenityIconSize = R.dimen.amenityIconSize;
    public static int attributedTextLineHeight = R.dimen.attributedTextLineHeight;
    public static int bullet_icon_size = R.dimen.bullet_icon_size;
    public static int infoIconSize = R.dimen.infoIconSize;
    public static int redEyeIconSize = R.dimen.redEyeIconSize;
    public static int service_icon_size = R.dimen.service_icon_size;
    public static int wingCenterMargin = R.dimen.wingCenterMargin;
    public static int wingEndHeight = R.dimen.wingEndHeight;
    public static int wingEndPadding = R.dimen.wingEndPadding;
}
