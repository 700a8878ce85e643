package resources;

/**
 * Resource ids read under these names; each is the style resource of that name.
 */
public final class BaseModuleThemeIds {
    public static int caldroidDialogStyle = R.style.caldroidDialogStyle;
    public static int checkBoxTextAppearance = R.style.checkBoxTextAppearance;
    public static int flightSearchIndexFragment = R.style.flightSearchIndexFragment;
    public static int labelTextAppearance = R.style.labelTextAppearance;
}
