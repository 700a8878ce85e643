package w2;

/**
 * Resource ids read under these names; each is the bool resource of that name.
 */
public final class BooleanResourceIds {
    public static int enableInternationPhoneFormat = R.bool.enableInternationPhoneFormat;
    public static int is_tablet = R.bool.is_tablet;
}
