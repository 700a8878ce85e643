package designsystem;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class CommonStringIds {
    public static int defaultErrorText = R.string.defaultErrorText;
}
