package elrerex;

/**
 * Resource ids read under these names; each is the plurals resource of that name.
 */
public final class PluralStringResources {
    public static int layovers = R.plurals.layovers;
}
