package w2;

/**
 * Resource ids read under these names; each is the id/style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int alternate_theme = R.style.alternate_theme;
    public static int button = R.style.button;
    public static int card = R.style.card;
    public static int companion_seat_text_appearance = R.style.companion_seat_text_appearance;
    public static int default_theme = R.style.default_theme;
    public static int dialog = R.style.dialog;
    public static int fixed_theme = R.style.fixed_theme;
    public static int header = R.id.header;
    public static int input = R.style.input;
    public static int list = R.style.list;
    public static int redesign_alternate_theme = R.style.redesign_alternate_theme;
    public static int redesign_button = R.style.redesign_button;
    public static int redesign_card = R.style.redesign_card;
    public static int redesign_default_theme = R.style.redesign_default_theme;
    public static int redesign_dialog = R.style.redesign_dialog;
    public static int redesign_header = R.style.redesign_header;
    public static int redesign_input = R.style.redesign_input;
    public static int redesign_list = R.style.redesign_list;
    public static int redesign_text = R.style.redesign_text;
    public static int redesign_toolbar = R.style.redesign_toolbar;
    public static int selected_seat_text_appearance = R.style.selected_seat_text_appearance;
    public static int text = R.id.text;
    public static int toolbar = R.style.toolbar;
    public static int x = R.style.x;
    public static int z = R.style.z;
}
