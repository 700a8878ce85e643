package commonresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int error_dialog = R.layout.error_dialog;
}
