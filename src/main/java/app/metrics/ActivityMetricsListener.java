package app.metrics;

/**
 * Callback that receives an ActivityMetrics value through onMetrics.
 */
public interface ActivityMetricsListener {

    void onMetrics(ActivityMetrics metrics);

}
