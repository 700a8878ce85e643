package resources;

/**
 * Resource ids read under these names; each is the font resource of that name.
 */
public final class FontResources {
    public static int action_bar_title_font = R.font.action_bar_title_font;
}
