package commonui;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int dropDownItemLayout = R.layout.drop_down_item_layout;
}
