/*
 * Loads the status of every bag tag in a tracking detail and handles the actions on the details
 * screen. loadDetails fills the view model with the detail, plus airport records when the detail
 * has booking context. It then stores the view model and starts fetchStatuses. fetchStatuses
 * issues one status request per tracking id and merges them, so a failing tag does not stop the
 * others. Each response goes into a shared list that is published once the merged stream ends.
 * toggleBagTracking uses the stored view model, so it relies on loadDetails having run first.
 */
package app.baggage2;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.baggage.BaggageTracker;
import com.cynorix.mobile.android.baggage.exception.InvalidResponseException;
import com.cynorix.mobile.android.baggage.model.BaggageTrackingDetailDto;
import com.cynorix.mobile.android.baggage.model.ExtendedFlightInfo;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;

import java.util.ArrayList;
import java.util.List;

import app.baggage3.BagStatusRowViewModel;
import app.baggage3.BaggageTrackingViewModel2;
import app.baggageview.BaggageTrackingView;
import networkerror.NetworkErrorParser;
import toggles.FeatureFlagChecker;
import app.recentsearch.RecentBagSearch;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionHelper.forEachInList;

/**
 * Presenter duties for bag tracking details.
 */
public class BagStatusDetailPresenter extends NavigationPresenter {
    /**
     * Tag passed to ErrorLogger when a response fails validation.
     */
    private static final String LOG_TAG = "o";
    private final IAirportDatabaseManager airportDatabaseManager;
    private final com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository;
    private final BaggageTrackingView view;
    private final BaggageTracker baggageTracker;
    private final com.cynorix.mobile.services.manager.BaggageRepository2 manager;
    private final FeatureFlagChecker featureFlagChecker;
    /**
     * Set only by loadDetails and read only by toggleBagTracking; it is null until loadDetails
     * runs.
     */
    private BaggageTrackingViewModel2 viewModel;

    public BagStatusDetailPresenter(IAirportDatabaseManager airportDatabaseManager,
                                    com.cynorix.mobile.android.baggage.repository.BaggageRepository2 repository,
                                    com.cynorix.mobile.services.manager.BaggageRepository2 manager,
                                    BaggageTrackingView view, BaggageTracker baggageTracker,
                                    FeatureFlagChecker featureFlagChecker) {
        super(view);
        this.airportDatabaseManager = airportDatabaseManager;
        this.repository = repository;
        this.view = view;
        this.baggageTracker = baggageTracker;
        this.manager = manager;
        this.featureFlagChecker = featureFlagChecker;
    }

    /**
     * The response is added to results before the check, so a response missing a tag number is
     * still published. Both the top-level tag number and the one inside getBaggageDO must be
     * non-empty. The exception is created only to give ErrorLogger a Throwable; it never leaves
     * this method, and the user sees the generic network-failure error.
     */
    private void validateResponse(BaggageTrackingViewModel2 viewModel, List results,
                                  BaggageStatusResponse response) {
        results.add(response);
        if (StringUtils2.isNullOrEmpty(response.getBagTagNumber()) || StringUtils2.isNullOrEmpty(response.getBaggageDO().getBagTagNumber())) {
            try {
                throw new InvalidResponseException("Bag Tag Number should not be null/empty");
            } catch (InvalidResponseException e) {
                ErrorLogger.logError(LOG_TAG, e);
                viewModel.showError(NetworkError.networkFailureError());
            }
        }
    }

    /**
     * Falls back to the generic network-failure error when the parser yields nothing, so showError
     * always receives an error.
     */
    private void handleError(Throwable error, BaggageTrackingViewModel2 viewModel) {
        Optional<NetworkError> maybeError = NetworkErrorParser.resolve(error);
        viewModel.showError(maybeError.isPresent() ? maybeError.get() : NetworkError.networkFailureError());
    }

    private void onResponseReceived(BaggageTrackingViewModel2 viewModel, List results,
                                    final BaggageStatusResponse response) throws Exception {
        validateResponse(viewModel, results, response);
    }

    /**
     * Reports the failed tag with the detail's last name. The throwable is ignored here, because
     * the merged stream's onError shows it.
     */
    private void onFetchError(BaggageTrackingDetailDto trackingDetail, String bagTagNumber,
                              Throwable throwable) throws Exception {
        repository.onBagTagSearchFailed(trackingDetail.getLastName(), bagTagNumber);
    }

    /**
     * Only builds the request chain and adds it to observables. Nothing runs until fetchStatuses
     * subscribes to the merge. The doOnNext and doOnError steps act per tag, before the merge.
     */
    private void fetchStatus(BaggageTrackingDetailDto trackingDetail,
                             BaggageTrackingViewModel2 viewModel,
                             List results, List observables, String bagTagNumber) {
        observables.add(manager.getBaggageStatusByBagTag(trackingDetail.getLastName(), bagTagNumber)
                .doOnNext(response -> onResponseReceived(viewModel, results, response))
                .doOnError(throwable -> onFetchError(trackingDetail, bagTagNumber, throwable)));
    }

    /**
     * mergeDelayError lets every tag's request finish even if one fails, then signals a single
     * error at the end. For example, with three tags where the second fails, results holds two
     * responses. handleError shows the error, and doFinally then publishes the two responses,
     * since it runs after onError as well as after completion. With no tracking ids, the merge
     * completes at once and an empty list is published.
     */
    private void fetchStatuses(BaggageTrackingViewModel2 viewModel, BaggageTrackingDetailDto trackingDetail) {
        // Cleared first so that a refresh does not keep showing the previous error.
        viewModel.clearError();
        List observables = new ArrayList<>();
        List results = new ArrayList<>();
        forEachInList(bagTagNumber -> fetchStatus(trackingDetail, viewModel, results, observables, bagTagNumber), trackingDetail.getTrackingIds());

        io.reactivex.Observable.mergeDelayError(observables).doFinally(() -> publishResults(viewModel, results)).subscribe(new ResponseObserver<BaggageStatusResponse>() {
            @Override
            public void onError(Throwable error) {
                handleError(error, viewModel);
            }
        });
    }

    /**
     * Hands the collected responses to the view model, then resets its state. It runs once per
     * fetchStatuses call.
     */
    private static void publishResults(BaggageTrackingViewModel2 viewModel, List results) throws Exception {
        viewModel.onResponsesLoaded(results);
        viewModel.resetState();
    }

    /**
     * Clicks are ignored until the view model is loaded. A click is tracked only when selectItem
     * accepts the position.
     */
    public void onItemClicked(BaggageTrackingViewModel2 viewModel, int position) {
        if (viewModel.isLoaded() && viewModel.selectItem(position)) {
            baggageTracker.trackBagTagClick();
        }
    }

    public void loadDetails(Context context, BaggageTrackingViewModel2 viewModel,
                            BaggageTrackingDetailDto details) {
        baggageTracker.trackBagSearchResult();
        // Only the first tracking id is used to look up the recent search; get(0) throws if the
        // detail has no tracking ids.
        RecentBagSearch record = repository.findRecentSearch(details.getTrackingIds().get(0));

        // With booking context, the origin and destination airport records are read from the
        // airport database using the given Android context.
        if (details.hasPnrContext()) {
            viewModel.setTrackingDetailWithAirports(details,
                    airportDatabaseManager.getAirportsItem(context, details.getOrgCode()),
                    airportDatabaseManager.getAirportsItem(context, details.getDstCode()), record);
        } else {
            viewModel.setTrackingDetail(details, record);
        }

        // Stored before fetching so later screen actions such as toggleBagTracking work on this
        // view model.
        this.viewModel = viewModel;
        fetchStatuses(viewModel, details);
    }

    public void openDeliveryLink(BagStatusRowViewModel statusViewModel) {
        String deliveryLink = statusViewModel.getStatus2().getDeliveryLink();
        // Nothing happens when the status has no delivery link.
        if (!StringUtils2.isNullOrEmpty(deliveryLink)) {
            view.navigateToWebBagTracking(deliveryLink);
        }
    }

    public void openFlightStatus(ExtendedFlightInfo flightInfo) {
        baggageTracker.trackFlightNumberSearch();
        String flightNumber = flightInfo.getFlightNumber();
        String orgCode = flightInfo.getDepartureAirportCode();
        String dstCode = flightInfo.getArrivalAirportCode();
        String matchingDate = DateFormatter.formatDatePattern(flightInfo.getDepartureDate().getTime(), "MM/dd/yyyy");
        view.navigateToFlightStatusPage(flightNumber, orgCode, dstCode, matchingDate);
    }

    public void openReportStatus() {
        view.navigateToReportStatus();
    }

    /**
     * Does nothing while the bso flag is off. The View parameter shadows the field, so this.view
     * is needed to reach the navigation target.
     */
    public void openFileReport(View view) {
        if (featureFlagChecker.isFeatureEnabled("bso")) {
            baggageTracker.trackBsoSelection(true);
            this.view.navigateToFileReport();
        }
    }

    /**
     * Leaves the screen only when nothing has loaded yet.
     */
    public void navigateBackIfNeeded(BaggageTrackingViewModel2 viewModel2) {
        if (!viewModel2.isLoaded()) {
            view.navigateBack();
        }
    }

    /**
     * Gated by the same bso flag as openFileReport. It declines for the selected item's tracking
     * id, marks the result as declined, and calls notifyChange so bound views refresh.
     */
    public void toggleBagTracking(View view) {
        if (featureFlagChecker.isFeatureEnabled("bso")) {
            baggageTracker.trackBsoSelection(false);
            repository.declineBso(viewModel.getSelectedItem().getTrackingId());
            viewModel.getBagStatusResult().setBsoDeclined(true);
            viewModel.notifyChange();
        }
    }

    /**
     * Reuses the detail already held by the view model. It re-fetches the same tags without
     * loadDetails' tracking event, recent-search lookup or airport lookup.
     */
    public void refreshDetails(BaggageTrackingViewModel2 viewModel) {
        fetchStatuses(viewModel, viewModel.getTrackingDetail());
    }

    /**
     * Needs a selected item in the view model. Navigation happens before the click is tracked.
     */
    public void openMap(BaggageTrackingViewModel2 viewModel) {
        view.navigateToTrackOnMap(viewModel.getSelectedItem().getMapLocation());
        baggageTracker.trackMapButtonClick();
    }
}
