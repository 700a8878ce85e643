/*
 * Loads a flight receipt for one passenger segment and order, then renders it or shows a generic
 * error. loadDetails shows the loader and picks one of two sources by the "zulu_receipts" flag.
 * Both sources end the same way: they hide the loader and then pass the result to showDetails or
 * call showError. showDetails checks isValid before building a FlightReceiptViewModel3 from the
 * details and the shared ResourceHelper. Subscriptions go into the CompositeDisposable passed in,
 * so its owner decides when pending loads are cancelled.
 */
package receipts.presenter;

import com.cynorix.mobile.android.core.domain.receipts.request.MyTripReceiptDetailsRequest;
import com.cynorix.mobile.android.receipts.dorlefen.ReceiptsDataSource;
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.receipts.repository.MyTripsDataSource;
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3;
import com.cynorix.mobile.android.receipts.views.ReceiptDetailsView;
import com.cynorix.mobile.android.receipts.views.TermsView;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.GenericErrorResponse;

import app.analytics.AnalyticsFacade;
import toggles.FeatureFlagChecker;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

/**
 * Presenter for the receipt details page.
 */

public class FlightReceiptPresenter {

    private ReceiptDetailsView view;
    private TermsView receiptsView;
    private MyTripsDataSource tripsDataSource;
    private FeatureFlagChecker featureFlags;
    /**
     * Shared with the caller; every load adds its subscription here rather than keeping its own
     * handle.
     */
    private CompositeDisposable disposables;
    private ResourceHelper resources;

    public FlightReceiptPresenter(ReceiptDetailsView view, TermsView receiptsView,
                                  MyTripsDataSource tripsDataSource, FeatureFlagChecker featureFlags,
                                  CompositeDisposable disposables, ResourceHelper resources) {
        this.view = view;
        this.receiptsView = receiptsView;
        this.tripsDataSource = tripsDataSource;
        this.featureFlags = featureFlags;
        this.disposables = disposables;
        this.resources = resources;
    }

    private FlightReceiptViewModel3 toViewModel(FlightReceiptDetails receiptDetails) {
        return new FlightReceiptViewModel3(receiptDetails, resources);
    }

    /**
     * Success callback for the flag-enabled path; the loader is hidden before showDetails, so an
     * invalid result still ends with the loader gone and the error dialog up.
     */
    private void onDetailsLoaded(FlightReceiptDetails receiptDetails) throws Exception {
        view.hideLoader();
        showDetails(receiptDetails);
    }

    /**
     * The throwable is not inspected: every failure on this path maps to the same generic error
     * dialog.
     */
    private void onDetailsFailed(Throwable throwable) throws Exception {
        view.hideLoader();
        showError();
    }

    private void showError() {
        view.showErrorDialog(new GenericErrorResponse(resources));
    }

    public void loadDetails(String passengerSegmentId, String orderId, String flightStatusUrl) {
        view.showLoader();

        // Both flags are read at call time, so a flag change takes effect on the next load without
        // building a new presenter; "shim_rewrite_receipts" is only passed through to the data
        // source.
        if (featureFlags.isFeatureEnabled("zulu_receipts")) {
            Disposable disposable = new ReceiptsDataSource()
                    .getZuluMyTripReceiptResponse(
                            passengerSegmentId,
                            orderId,
                            flightStatusUrl,
                            featureFlags.isFeatureEnabled("shim_rewrite_receipts"))
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::onDetailsLoaded, this::onDetailsFailed);
            disposables.add(disposable);
        } else {

            // The older path registers the subscription through doOnSubscribe, because subscribing
            // with an observer object returns no Disposable that could be added afterwards.
            tripsDataSource.getReceiptDetailsViaRXSingle(new MyTripReceiptDetailsRequest(passengerSegmentId,
                    orderId, flightStatusUrl))
                    .doOnSubscribe(d -> disposables.add(d))
                    .subscribe(new ResponseObserver<FlightReceiptDetails>() {
                        @Override
                        public void onNext(FlightReceiptDetails receiptDetails) {
                            view.hideLoader();
                            showDetails(receiptDetails);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            view.hideLoader();
                            showError();
                        }
                    });
        }
    }

    /**
     * Public so callers can render details they already hold; a model whose isValid is false never
     * reaches the view model and produces the error dialog instead.
     */
    public void showDetails(FlightReceiptDetails receiptDetails) {

        if (!receiptDetails.isValid()) {
            showError();
        } else {
            view.renderReceiptDetails(toViewModel(receiptDetails));
        }
    }

    /**
     * StringUtils.isEmpty is true for both null and "", so a missing URL leaves the screen
     * unchanged instead of opening an empty terms page.
     */
    public void onTermsRequested(FlightReceiptViewModel3 viewModel) {
        String termsUrl = viewModel.getDetailsUrl();
        if (!StringUtils.isEmpty(termsUrl)) {
            receiptsView.showTermsAndConditions(termsUrl);
        }
    }

    /**
     * Ending the flow is delegated entirely to the navigator argument; the presenter keeps no
     * reference to it.
     */
    public void finishFlow(AnalyticsFacade navigator) {
        navigator.endFlow();
    }
}
