/*
 * Shows the recent bag searches and turns a chosen one into a lookup. It keeps its own reference
 * to the same repository it passes to the base class and reads recent searches from it. A
 * selection goes through the inherited trackOrNavigate, which reads the search type and inputs
 * from the view model.
 */
package app.baggage2;

import app.analytics.AnalyticsFacade;
import app.baggage3.BagSearchViewModel2;
import app.baggageview.BagSearchNavigator;

public class BagSearchByRecordPresenter extends BagSearchPresenterBase {
    private com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository;
    private final AnalyticsFacade trackingAnalytics;

    public BagSearchByRecordPresenter(com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository, BagSearchNavigator navigator,
                                      com.cynorix.mobile.services.manager.BaggageRepository2 manager, AnalyticsFacade trackingAnalytics) {
        super(navigator, manager, repository);
        this.repository = repository;
        this.trackingAnalytics = trackingAnalytics;
    }

    /**
     * Returning false means a failed lookup from this screen is never reported to the repository
     * by the base class's error path.
     */
    @Override
    boolean requiresLastName() {
        return false;
    }

    public void searchByRecord(BagSearchViewModel2 searchViewModel2) {
        repository.loadRecentSearches();
        searchViewModel2.updateResults(repository.getRecentSearches());
    }

    public void retryWithTracking(BagSearchViewModel2 searchViewModel2) {
        // Unlike searchByRecord, this pushes the current list again without calling
        // loadRecentSearches first.
        searchViewModel2.updateResults(repository.getRecentSearches());
        trackingAnalytics.trackRecentSearch();
    }

    public void selectRecord(BagSearchViewModel2 searchViewModel2, int selectedIndex) {
        searchViewModel2.setSelectedIndex(selectedIndex);
        trackOrNavigate(searchViewModel2);
    }
}
