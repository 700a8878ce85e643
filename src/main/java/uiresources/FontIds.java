package uiresources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontIds {
    public static int bold = R.font.bold;
    public static int regular = R.font.regular;
}
