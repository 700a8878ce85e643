package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringResources {
    public static int dialog_delta = R.string.dialog_delta;
}
