package baseresources;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontIds {
    public static int regularFont = R.font.regular_font;
    public static int selectedFont = R.font.selected_font;
}
