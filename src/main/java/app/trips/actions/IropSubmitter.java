/*
 * Runs an irop request that keeps the original flight. It builds a request body from the params,
 * shows a loader, calls IropManager on the io scheduler and handles the single result on the UI
 * scheduler. On success it records analytics, asks the itinerary store to reload the trip by
 * confirmation number and names, and shows a success dialog; on failure it records the error
 * message and shows an error dialog. The view supplies the loader, the dialogs and the app
 * resources used for error texts.
 */
package app.trips.actions;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.Callback;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;
import com.cynorix.mobile.services.manager.IropManager;

import app.analytics.AnalyticsFacade;
import app.dravonix.alternates.IropView;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import networkerror.NetworkErrorParser;
import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.ResponseBody;

/**
 * Responsible for submitting Irop Requests. Silo of all the boilerplate code that
 * needs to be done in the UI layer when requesting irops.
 */
public class IropSubmitter {
    private final IropView view;
    private final IropManager tripsService;
    private final IropRequestParams requestParams;
    private final AnalyticsFacade analytics;
    private final ItineraryManager tripsStore;

    public IropSubmitter(IropView view, IropManager tripsService, AnalyticsFacade analytics, IropRequestParams requestParams, ItineraryManager tripsStore) {
        this.view = view;
        this.tripsService = tripsService;
        this.requestParams = requestParams;
        this.analytics = analytics;
        this.tripsStore = tripsStore;
    }

    public IropRequestBody buildRequestBody() {
        // The body takes the first name, last name, confirmation number and ticket number from the
        // params; the irop type is read only for the success analytics event.
        return new IropRequestBody(requestParams.getFirstName(), requestParams.getLastName(), requestParams.getConfirmationNumber(),requestParams.getTicketNumber(),null);
    }

    /**
     * Submits an irop request; the result is observed on the first given scheduler,
     * or on the UI scheduler when none is given.
     */
    public void submit(String progressDialogMessage, Scheduler... scheduler) {
        final Scheduler uiScheduler = scheduler != null && scheduler.length > 0 ? scheduler[0] : AndroidSchedulers.mainThread();
        view.showIropLoader(progressDialogMessage);
        final IropRequestBody requestBody = buildRequestBody();
        // The network call is subscribed on the io scheduler, so the view callbacks in the
        // observer run on the chosen UI scheduler rather than the network thread.
        tripsService.keepOriginalFlight(requestBody).toObservable().subscribeOn(Schedulers.io()).observeOn(uiScheduler).subscribe(createObserver());
    }

    private Observer<ResponseBody> createObserver() {
        return new ResponseObserver<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                view.hideIropLoader();

                Optional<NetworkError> networkError = NetworkErrorParser.resolve(e);
                // Both strings default to empty, so when the throwable cannot be resolved to a
                // NetworkError, the analytics event and the error dialog still fire, with empty
                // text.
                String errorMessage = "";
                String errorTitle = "";

                if (networkError.isPresent()) {
                    NetworkError networkErrorObj = networkError.get();
                    errorMessage = networkErrorObj.getErrorMessage(view.getAppContext().getResources());
                    errorTitle = networkErrorObj.getErrorTitle(view.getAppContext().getResources());
                }

                analytics.trackErrorMessage("my_trips", errorMessage);
                view.showIropErrorDialog(errorMessage, errorTitle);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Hides the loader first, then reloads the trip into the store and shows the
                // success dialog, whose dismiss action calls back into the view.
                trackIropSuccess();

                tripsStore.requestPnrByConfirmation(requestParams.getConfirmationNumber(), requestParams.getFirstName(), requestParams.getLastName(), false);

                view.showIropSuccessDialog(createDismissSuccessAction(), com.cynorix.mobile.android.ResourceIds3.iropSuccessResource);
            }
        };
    }

    private Callback createDismissSuccessAction() {
        return view::dismissIropSuccessDialog;
    }

    private void trackIropSuccess() {
        view.hideIropLoader();
        analytics.trackIropAccepted(IropType.parse(this.requestParams.getIropType()));
    }

}
