package resources;

/**
 * Resource ids read under these names; each is the raw resource of that name.
 */
public final class RawResourceIds {
    public static int optInPreferences = R.raw.opt_in_preferences;
    public static int profileGraphQl = R.raw.profile_graph_ql;
}
