/*
 * Drives the manual bag search form. It fills in the last name from a session or by hand, takes a
 * scanned bag tag, and switches between bag-tag and file-reference search. On search it validates
 * the input, tracks it, stores it as a recent search and hands it to the inherited
 * trackOrNavigate. Returning true from requiresLastName makes failed lookups get reported to the
 * repository.
 */
package app.baggage2;

import com.cynorix.mobile.android.baggage.model.BagSearchType;
import com.cynorix.mobile.android.baggage.repository.BaggageRepository2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;

import java.util.Date;
import java.util.Map;

import app.analytics.AnalyticsFacade;
import app.baggage3.BagSearchViewModel;
import app.baggageview.BagsSearchView;
import app.recentsearch.RecentBagSearch;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper.entry;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper.toMap;

/**
 * Search presenter for Bag Tag Search View.
 */
public class BagTagSearchPresenter extends BagSearchPresenterBase {

    private BagsSearchView barcodeNavigator;
    private BaggageRepository2 recentSearchRepository;
    private AnalyticsFacade trackingAnalytics;

    public BagTagSearchPresenter(BagsSearchView navigator, BaggageRepository2 recentSearchRepository,
                                 AnalyticsFacade trackingAnalytics, com.cynorix.mobile.services.manager.BaggageRepository2 manager) {
        super(navigator, manager, recentSearchRepository);
        this.barcodeNavigator = navigator;
        this.recentSearchRepository = recentSearchRepository;
        this.trackingAnalytics = trackingAnalytics;
    }

    /**
     * The input goes into the third slot of RecentBagSearch for a bag-tag search and the second
     * slot otherwise, with the other slot left empty. The timestamp is the current time formatted
     * with a numeric zone offset.
     */
    private void saveRecentSearch(BagSearchViewModel base) {
        Date date = new Date();
        String formattedDate = DateFormatter.formatDatePattern(date, "yyyy-MM-dd HH:mm:ssZ");
        RecentBagSearch searchRecord;

        if (base.getSearchType() == BagSearchType.BAG_TAG) {
            searchRecord = new RecentBagSearch(base.getLastName(), "", base.getTrackingNumber(), formattedDate, 0, false);
        } else {
            searchRecord = new RecentBagSearch(base.getLastName(), base.getTrackingNumber(), "", formattedDate, 0, false);
        }

        recentSearchRepository.addRecentSearch(searchRecord);
    }

    @Override
    boolean requiresLastName() {
        return true;
    }

    /**
     * The analytics event is sent even when session is null; in that case the last name is simply
     * left unchanged.
     */
    public void applySessionName(BagSearchViewModel viewModel, IUserSession session) {
        trackingAnalytics.trackProfileNameApplied();

        if (session != null) {
            viewModel.setLastName(session.getLastName());
        }
    }

    public void setLastName(BagSearchViewModel viewModel, String name) {
        viewModel.setLastName(name);
    }

    public void openBarcodeScanner() {
        barcodeNavigator.openBarcodeScanner();
    }

    /**
     * A scanned tag always switches the form to bag-tag search, whatever type was selected before.
     */
    public void applyBagTag(BagSearchViewModel viewModel, String bagTag) {
        trackingAnalytics.trackBagScan();
        viewModel.updateTrackingInput(bagTag);
        viewModel.setSearchType(BagSearchType.BAG_TAG);
    }

    /**
     * Invalid input stops here, before any tracking or saving. The recent search is saved before
     * trackOrNavigate, so it is stored even if the lookup later fails.
     */
    public void search(BagSearchViewModel viewModel) {
        if (!viewModel.isInputValid()) {
            viewModel.showInputError();
            return;
        }

        trackingAnalytics.trackBaggageSearch();
        saveRecentSearch(viewModel);
        trackOrNavigate(viewModel);
    }

    /**
     * Id 0 maps to bag tag and 1 to file reference. Any other id gives null, which is passed to
     * setSearchType as is. The map is rebuilt on each call.
     */
    public void selectSearchType(BagSearchViewModel viewModel, int checkedId) {
        Map<Integer, BagSearchType> btnToSearchType = toMap(
                entry(0, BagSearchType.BAG_TAG),
                entry(1, BagSearchType.FILE_REF));
        BagSearchType searchType = btnToSearchType.get(checkedId);
        viewModel.setSearchType(searchType);
    }

}
