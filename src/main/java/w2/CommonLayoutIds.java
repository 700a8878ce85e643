package w2;

/**
 * Resource ids read under these names; each is the layout resource of that name.
 */
public final class CommonLayoutIds {
    public static int actionable_banner_view = R.layout.actionable_banner_view;
    public static int actionable_fcu_banner_view = R.layout.actionable_fcu_banner_view;
    public static int dropDownItem = R.layout.drop_down_item;
}
