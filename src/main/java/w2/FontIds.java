package w2;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontIds {
    public static int highlightFont = R.font.highlight_font;
}
