package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the bool resource of that name.
 */
public final class BooleanResourceIds {
    public static int isTablet = R.bool.isTablet;
    public static int is_tablet = R.bool.is_tablet;
}
