package resources;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class Dimens {
    public static int default_200_dp = R.dimen.default_200_dp;
}
