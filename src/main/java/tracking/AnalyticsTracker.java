package tracking;

/** The login, profile and concierge timings; see {@link analytics.AnalyticsTracker}. */
public final class AnalyticsTracker extends analytics.AnalyticsTracker {

    private AnalyticsTracker() {
    }
}
