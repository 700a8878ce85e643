package sharedresources;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringIds {
    public static int get_same_tier_status = R.string.get_same_tier_status;
}
