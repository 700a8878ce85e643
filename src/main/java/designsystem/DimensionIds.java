package designsystem;

/**
 * Resource ids read under these names; each is the dimen resource of that name.
 */
public final class DimensionIds {
    public static int borderWidth = R.dimen.borderWidth;
    public static int passportIconSize = R.dimen.passportIconSize;
}
