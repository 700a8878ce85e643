package w2;

/**
 * Resource ids read under these names; each is the array resource of that name.
 */
public final class ArrayIds {
    public static int gender_options = R.array.gender_options;
}
