package resources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class ExploreStrings {
    public static int exp_elevateTravelTitle = R.string.exp_elevateTravelTitle;
}
