package banner;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class BannerStrings {
    public static int loading = R.string.loading;
}
