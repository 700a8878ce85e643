package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int boardingGradientColor = R.string.boardingGradientColor;
    public static int cancelledStatus = R.string.cancelledStatus;
    public static int delayedStatus = R.string.delayedStatus;
    public static int fallbackText = R.string.fallbackText;
    public static int groupLabel = R.string.groupLabel;
    public static int zoneLabel = R.string.zoneLabel;
}
