package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int delta_spinner_list_item = R.layout.delta_spinner_list_item;
}
