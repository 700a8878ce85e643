package app.baggageview;

/**
 * Opens the manual bag search (by tag number or file reference).
 */
public interface ManualSearchNavigator {
    void navigateToManualBagSearch();
}
