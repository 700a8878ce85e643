package com.cynorix.mobile.android.itineraries.presenters;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;
import com.cynorix.mobile.services.manager.IropManager;

import app.analytics.AnalyticsFacade;
import app.dravonix.alternates.IropView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import networkerror.NetworkErrorParser;
import okhttp3.ResponseBody;

/**
 * Accepts the protection flight that an irregular operation (IROP) offers for a trip, from the
 * legacy flight details screen's accept dialog: shows progress while the request runs, then the
 * error or success dialog, and reloads the trip once the airline has accepted it.
 */
public class AcceptProtectionPresenter {
    private final IropView view;
    private final IropManager iropManager;
    private final AnalyticsFacade analytics;
    private final AcceptProtectionParams params;
    private final ItineraryManager itineraryManager;

    public AcceptProtectionPresenter(IropView view, IropManager iropManager, AnalyticsFacade analytics,
                                     AcceptProtectionParams params, ItineraryManager itineraryManager) {
        this.view = view;
        this.iropManager = iropManager;
        this.analytics = analytics;
        this.params = params;
        this.itineraryManager = itineraryManager;
    }

    /**
     * Sends the accept request for the lead passenger's record locator; the progress message is
     * shown until the answer arrives on the main thread.
     */
    public void acceptProtection(String progressDialogMessage) {
        view.showIropLoader(progressDialogMessage);
        // The disrupted itinerary is named by its id, as the trip details screen sends it.
        IropRequestBody requestBody = new IropRequestBody(params.firstName, params.lastName, params.recordLocator, params.itineraryId, null);
        iropManager.acceptProtection(requestBody).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        view.hideIropLoader();
                        analytics.trackIropAccepted(IropType.parse(params.iropType));
                        // The accepted flight replaces the disrupted one in the stored trip; the
                        // refresh broadcast redraws the screen.
                        itineraryManager.requestPnrByConfirmation(params.recordLocator, params.firstName, params.lastName, false);
                        view.showIropSuccessDialog(view::dismissIropSuccessDialog, com.cynorix.mobile.android.ResourceIds3.iropSuccessResource);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideIropLoader();
                        Optional<NetworkError> networkError = NetworkErrorParser.resolve(throwable);
                        String errorMessage = "";
                        String errorTitle = "";
                        if (networkError.isPresent()) {
                            errorMessage = networkError.get().getErrorMessage(view.getAppContext().getResources());
                            errorTitle = networkError.get().getErrorTitle(view.getAppContext().getResources());
                        }
                        analytics.trackErrorMessage("my_trips", errorMessage);
                        view.showIropErrorDialog(errorMessage, errorTitle);
                    }
                });
    }

    /**
     * The trip the accept request is for: the lead passenger's names, the record locator, the
     * disrupted itinerary with its IROP type, and the segment being protected.
     */
    public static class AcceptProtectionParams {
        private final String firstName;
        private final String lastName;
        private final String recordLocator;
        private final String itineraryId;
        private final String iropType;
        private final String segmentId;

        public AcceptProtectionParams(String firstName, String lastName, String recordLocator, String itineraryId,
                                      String iropType, String segmentId) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.recordLocator = recordLocator;
            this.itineraryId = itineraryId;
            this.iropType = iropType;
            this.segmentId = segmentId;
        }
    }
}
