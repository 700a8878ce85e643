package tracking;

/**
 * Timings of time spent on a screen ("Login"), kept by screen name with the other named timings
 * of {@link analytics.AnalyticsTracker}; {@link #stop(String)} ends the named screen's timing.
 */
public final class ScreenTracker extends analytics.AnalyticsTracker {

    private ScreenTracker() {
    }

    public static void stop(String screenName) {
        end(screenName);
    }
}
