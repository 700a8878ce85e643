package config;

/**
 * Build-time switch for the loyalty test headers that test back ends read. This build sets none,
 * so the interceptors that consult it leave requests unchanged.
 */
public final class DummyHeaderConfig {
    private static final boolean ENABLED = false;
    private static final String LOYALTY_KEY = "";
    private static final String LOYALTY_VALUE = "";
    private static final String LOYALTY2_KEY = "";
    private static final String LOYALTY2_VALUE = "";

    private DummyHeaderConfig() {
    }

    public static boolean isDummyHeaderEnabled() {
        return ENABLED;
    }

    public static String getLoyaltyDummyHeaderKey() {
        return LOYALTY_KEY;
    }

    public static String getLoyaltyDummyHeaderValue() {
        return LOYALTY_VALUE;
    }

    public static String getLoyalty2DummyHeaderKey() {
        return LOYALTY2_KEY;
    }

    public static String getLoyalty2DummyHeaderValue() {
        return LOYALTY2_VALUE;
    }
}
