package resources;

/**
 * Resource ids read under these names; each is the bool resource of that name.
 */
public final class BooleanResources {
    public static int isTablet = R.bool.isTablet;
}
