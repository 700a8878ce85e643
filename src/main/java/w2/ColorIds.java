package w2;

/**
 * Resource ids read under these names; each is the color/id resource of that name.
 */
public final class ColorIds {
    public static int J = R.color.J;
    public static int L0 = R.color.L0;
    public static int V = R.color.V;
    public static int W = R.color.W;
    public static int accent = R.color.accent;
    public static int background = R.color.background;
    public static int border = R.color.border;
    public static int companion_seat_color = R.color.companion_seat_color;
    public static int darkGrayBase = R.color.darkGrayBase;
    public static int divider = R.color.divider;
    public static int exit_icon_tint = R.color.exit_icon_tint;
    public static int expandedBackground = R.color.expandedBackground;
    public static int highlight = R.color.highlight;
    public static int link = R.color.link;
    public static int primary = R.color.primary;
    public static int redesign_accent = R.color.redesign_accent;
    public static int redesign_border = R.color.redesign_border;
    public static int redesign_divider = R.color.redesign_divider;
    public static int redesign_icon_tint = R.color.redesign_icon_tint;
    public static int redesign_link = R.color.redesign_link;
    public static int redesign_primary = R.color.redesign_primary;
    public static int redesign_secondary = R.color.redesign_secondary;
    public static int redesign_text = R.color.redesign_text;
    public static int seat_map_background = R.color.seat_map_background;
    public static int seat_map_background_redesign = R.color.seat_map_background_redesign;
    public static int secondary = R.color.secondary;
    public static int selected_seat_color = R.color.selected_seat_color;
    public static int text = R.id.text;
}
