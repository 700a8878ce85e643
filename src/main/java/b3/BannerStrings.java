package b3;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BannerStrings {
    public static int loading_loading_info = R.string.loading_loading_info;
}
