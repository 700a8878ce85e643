package app.metrics;

import android.app.Activity;

/**
 * Produces ActivityMetrics for a given Android Activity.
 */
public interface ActivityMetricsProvider {

    ActivityMetrics getMetrics(Activity activity);

}
