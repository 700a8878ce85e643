package resources;

/**
 * Resource ids read under these names; each is the bool resource of that name.
 */
public final class BooleanResourceIds {
    public static int isTablet = R.bool.isTablet;
    public static int translucentSystemBarsEnabled = R.bool.translucentSystemBarsEnabled;
}
