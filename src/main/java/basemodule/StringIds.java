package basemodule;

/**
 * Resource ids read under these names; each is the string resource of that name.
 */
public final class StringIds {
    public static int empty_string = R.string.empty_string;
}
