package tracing;

/** The same timings as {@link analytics.AnalyticsTracker}, under the name these screens import. */
public final class AnalyticsTracker2 extends analytics.AnalyticsTracker {

    private AnalyticsTracker2() {
    }
}
