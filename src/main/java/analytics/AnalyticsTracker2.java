package analytics;

/** The shopping, check-in and login timings; see {@link AnalyticsTracker}. */
public final class AnalyticsTracker2 extends AnalyticsTracker {

    private AnalyticsTracker2() {
    }
}
