package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int baselineDropDownItemLayout = R.layout.baseline_drop_down_item_layout;
    public static int spinnerDropdownItem = R.layout.spinner_dropdown_item;
    public static int spinnerItem = R.layout.spinner_item;
}
