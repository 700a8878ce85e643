package ColorResources;

import com.cynorix.mobile.android.R;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontIds {
    public static int colouredLinkFont = R.font.coloured_link_font;
    public static int linkFont = R.font.link_font;
}
