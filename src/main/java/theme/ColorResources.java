package theme;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the color resource of that name.
 */
public final class ColorResources {
    public static int advisoryDisabledColor = R.color.advisoryDisabledColor;
    public static int advisoryEnabledColor = R.color.advisoryEnabledColor;
    public static int amountDisabledColor = R.color.amountDisabledColor;
    public static int amountEnabledColor = R.color.amountEnabledColor;
}
