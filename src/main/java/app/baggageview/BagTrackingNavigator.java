package app.baggageview;

/**
 * The bag tracking list: opens one passenger's bag tracking, or the manual bag search.
 */
public interface BagTrackingNavigator extends ManualSearchNavigator, BagSearchNavigator {
}
