package res;

import com.cynorix.mobile.android.R;

/**
 * Font resource ids read under these names; each is the font resource of that name in snake case.
 */
public final class FontIds {
    public static int titleFont = R.font.title_font;
}
