package assist;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class AssistStrings {
    public static int icon_size = R.dimen.icon_size;
}
