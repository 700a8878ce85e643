/*
 * Runs a search for alternate itineraries and then loads further pages of results into the view.
 * Each call takes either an RxJava datasource path (when useSuggestedFlights is set) or a
 * callback-based repository path, and both end in one of two inner observers. The initial search
 * clears the cached result, shows a loader and tells listeners it is starting.
 * AlternateSearchObserver passes success and error into PublishSubjects observed on the injected
 * scheduler, then caches the result and renders it. MoreItinerariesObserver appends each later
 * page to that cached result, so paging relies on a finished search. dispose() cancels every
 * subscription collected in disposables.
 */
package app.dravonix.alternates;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cynorix.apiclient.JacksonModelCallback;
import com.cynorix.mobile.android.basemodule.network.exceptions.Rx2DorleFenException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.aclirop.IropApiDatasource;
import com.cynorix.mobile.android.core.domain.aclirop.request.AlternateItinerariesRequest;
import com.cynorix.mobile.trips.irop.domain.IropAlternateItineraries;
import com.cynorix.mobile.trips.irop.domain.IropAlternateItinerary;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.ErrorResponse;
import app.dravonix.alternates.IropView;
import app.analytics.AnalyticsFacade;
import app.dravonix.IropAlternateItinerariesCallback;
import app.dravonix.IropAlternateItinerariesService;
import app.alternates.AlternateItineraryViewModel;
import app.rx.IoScheduler;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class AlternateItinerariesPresenter {

    private final IropView view;

    /**
     * Collects the Rx datasource subscriptions and each search observer's searchDisposables. Per
     * RxJava's CompositeDisposable, anything added after dispose() is disposed at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final List<IropAlternateItinerariesCallback> listeners;

    private final IropAlternateItinerariesService repository;

    /**
     * Result of the latest successful search and the target for appended pages. It is null from
     * the start of a new search until that search succeeds.
     */
    private IropAlternateItineraries itineraries;

    private final ResourceHelper resources;

    private final AnalyticsFacade analytics;

    /**
     * Picks the datasource path over the repository path in both fetch methods.
     */
    private boolean useSuggestedFlights;

    private IropApiDatasource apiDatasource;

    private Scheduler scheduler;


    public AlternateItinerariesPresenter(IropView view, List<IropAlternateItinerariesCallback> listeners, IropAlternateItinerariesService repository, ResourceHelper resources, AnalyticsFacade analytics, boolean useSuggestedFlights, IropApiDatasource apiDatasource, Scheduler scheduler) {
        this.view = view;
        this.listeners = listeners;

        this.repository = repository;

        this.resources = resources;

        this.analytics = analytics;
        this.useSuggestedFlights = useSuggestedFlights;
        this.apiDatasource = apiDatasource;
        this.scheduler = scheduler;
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer as the error handler of subscribe.
     */
    private void failSearch(AlternateSearchObserver observer, Throwable e) throws Exception {
        observer.onFailure(toErrorResponse(e));
    }

    private void failMore(MoreItinerariesObserver observer, Throwable e) throws Exception {
        observer.onFailure(toErrorResponse(e));
    }

    public void dispose() {
        // The null and isDisposed checks make repeated calls do nothing.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    private void notifyPreExecute() {
        for (IropAlternateItinerariesCallback listener : listeners) {
            listener.preExecute();
        }
    }

    public void fetchAlternateItineraries(AlternateItinerariesRequest alternateItinerariesRequest) {
        // Clearing the cache first means a page response that arrives during this search is
        // dropped by MoreItinerariesObserver.onSuccess.
        itineraries = null;
        view.showLoader();
        AlternateSearchObserver observer = new AlternateSearchObserver();
        notifyPreExecute();
        if (useSuggestedFlights) {
            // Subscription runs on the IO scheduler, and results are delivered on the injected
            // scheduler where the view is touched.
            disposables.add(apiDatasource.fetchSuggestedFlights(alternateItinerariesRequest)
                    .observeOn(scheduler)
                    .subscribeOn(IoScheduler.get())
                    .subscribe(observer::onSuccess, e -> failSearch(observer, e)));
        } else {
            // Offset 0 asks the repository for the first page, using the request's custom
            // departure date and time.
            repository.requestAlternateItineraries(alternateItinerariesRequest.getFirstName(), alternateItinerariesRequest.getLastName(), alternateItinerariesRequest.getRecordLocator(), alternateItinerariesRequest.getOrigin(),
                    alternateItinerariesRequest.getDestination(), alternateItinerariesRequest.getCustomDepartureDate(), alternateItinerariesRequest.getCustomDepartureTime(), 0, observer);
        }
    }

    /**
     * Unlike the initial search, this keeps the cached result and does not notify listeners. Its
     * page is merged into the result of the earlier search.
     */
    public void fetchMoreItineraries(String firstName, String lastName, String recordLocator, String origin, String destination, String departureDate, String departureTime, int offset, String flightId) {
        view.showMoreItinerariesLoader();
        MoreItinerariesObserver moreItinerariesObserver = new MoreItinerariesObserver();
        if (useSuggestedFlights) {
            disposables.add(apiDatasource.fetchSuggestedFlights(new AlternateItinerariesRequest(firstName, lastName, recordLocator, origin, destination, departureDate, departureTime, offset, 5, true, flightId))
                    .observeOn(scheduler)
                    .subscribeOn(IoScheduler.get())
                    .subscribe(moreItinerariesObserver::onSuccess, e -> failMore(moreItinerariesObserver, e)));
        } else {
            repository.requestAlternateItineraries(firstName, lastName, recordLocator, origin, destination, departureDate, departureTime, offset, moreItinerariesObserver);
        }
    }

    @VisibleForTesting
    ErrorResponse toErrorResponse(Throwable e) {
        if (e instanceof Rx2DorleFenException) {
            Rx2DorleFenException airlineException = (Rx2DorleFenException) e;
            if (airlineException.getError() != null) {
                Object serviceError = airlineException.getError();
                if (serviceError instanceof NetworkError) {
                    NetworkError networkError = (NetworkError) serviceError;
                    String title = networkError.getErrorTitle(resources.getResources());
                    return new ErrorResponse(networkError.getErrorMessage(), title);
                }
            }
        }
        return new ErrorResponse((String) null);
    }

    public void fetchIfIdle(AlternateItinerariesRequest alternateItinerariesRequest) {
        // Nothing happens while the view reports a search in progress. Otherwise the old See more
        // button is removed before the new search starts.
        if (!view.isAlternateItinerariesLoading()) {
            view.removeSeeMoreItinerariesButton();
            fetchAlternateItineraries(alternateItinerariesRequest);
        }
    }


    public void showItineraries(IropAlternateItineraries itineraries) {
        view.hideLoader();
        List<AlternateItineraryViewModel> itineraryItems = createItineraryItems(itineraries);
        view.renderSuggestedItineraries(itineraryItems, itineraries);
        // The See more button is added only when the result reports more flights.
        if (itineraries.hasMoreFlights()) {
            view.addSeeMoreItinerariesButton(itineraries);
        }
    }

    public void showItineraryDetails(IropAlternateItinerary alternateItinerary) {
        view.showAlternateItineraryDetails(alternateItinerary);
    }

    @NonNull
    private List<AlternateItineraryViewModel> createItineraryItems(IropAlternateItineraries itineraries) {
        List<AlternateItineraryViewModel> itineraryItems = new ArrayList<>();
        for (IropAlternateItinerary alternateItinerary : itineraries.getItineraries()) {
            itineraryItems.add(new AlternateItineraryViewModel(alternateItinerary));
        }
        return itineraryItems;
    }

    /**
     * Handles page responses. Unlike the search observer, it does not check the response status.
     */
    private class MoreItinerariesObserver extends JacksonModelCallback<IropAlternateItineraries> {

        @Override
        public Class<IropAlternateItineraries> getModelClass() {
            return IropAlternateItineraries.class;
        }

        @Override
        public void onSuccess(IropAlternateItineraries body) {
            // With no cached search (cleared by a newer search, or never set), the page is
            // discarded and only the loader is hidden.
            if (itineraries == null) {
                view.hideMoreItinerariesLoader();
                return;
            }
            itineraries.appendAlternateItineraries(body.getItineraries());
            // The page's flag replaces the cached one, so the last page decides whether the button
            // stays.
            itineraries.setHasMoreFlights(body.hasMoreFlights());
            renderMoreItineraries(itineraries, body.getItineraries().isEmpty());
        }

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            // The error is shown in place, and the user is not sent back as on a failed first
            // search.
            if (StringUtils2.isEmpty(errorResponse.getErrorMessage())) {
                errorResponse.setErrorMessage(resources.getString(ResourceIds3.trips_irop_search_unavailable));
            }
            view.hideMoreItinerariesLoader();
            view.showError(errorResponse);
            analytics.trackErrorMessage("irop", errorResponse.getErrorMessage());
        }

        /**
         * The second argument is true when the page was empty. The list is then left as it is, and
         * only the loader and button are updated. Example: 5 cached plus a page of 5 with no more
         * flights gives 10 view models and removes the button.
         */
        private void renderMoreItineraries(IropAlternateItineraries iropAlternateItineraries, boolean moreItineraries) {
            view.hideMoreItinerariesLoader();
            removeButtonIfExhausted();
            if (!moreItineraries) {
                List<AlternateItineraryViewModel> itineraryItems = createItineraryItems(iropAlternateItineraries);
                view.updateSuggestedItineraries(itineraryItems, iropAlternateItineraries);
            }
        }

        private void removeButtonIfExhausted() {
            // Reads the field, which onSuccess has already checked for null.
            if (!itineraries.hasMoreFlights()) {
                view.removeSeeMoreItinerariesButton();
            }
        }
    }

    /**
     * A new instance is made for each search. Results from either fetch path are pushed into
     * subjects, so all handling runs on the injected scheduler.
     */
    private class AlternateSearchObserver extends JacksonModelCallback<IropAlternateItineraries> {

        PublishSubject<IropAlternateItineraries> successSubject;
        PublishSubject<ErrorResponse> errorSubject;
        /**
         * Holds the two subject subscriptions. Removing it from disposables disposes them both.
         */
        final CompositeDisposable searchDisposables = new CompositeDisposable();

        public AlternateSearchObserver() {
            // Registered first so that presenter dispose() also cancels this search's
            // subscriptions.
            disposables.add(searchDisposables);
            successSubject = PublishSubject.create();
            // A PublishSubject drops values emitted before anyone subscribes, so both
            // subscriptions are made here, before the observer is handed to a fetch path.
            successSubject.observeOn(scheduler).subscribe(createSuccessObserver());

            errorSubject = PublishSubject.create();
            errorSubject.observeOn(scheduler).subscribe(createErrorObserver());
        }

        private Observer<ErrorResponse> createErrorObserver() {
            return new ResponseObserver<ErrorResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    searchDisposables.add(disposable);
                }

                @Override
                public void onNext(ErrorResponse error) {
                    // Removal disposes both subject subscriptions, so only the first result,
                    // success or error, is ever handled.
                    disposables.remove(searchDisposables);
                    String errorMessage;
                    if (StringUtils2.isEmpty(error.getErrorMessage())) {
                        errorMessage = resources.getString(ResourceIds3.trips_irop_search_unavailable);
                    } else {
                        errorMessage = error.getErrorMessage();
                    }
                    view.showErrorAndGoBack(errorMessage, error.getErrorTitle());
                    analytics.trackErrorMessage("irop", errorMessage);
                }


            };
        }

        private Observer<IropAlternateItineraries> createSuccessObserver() {
            return new ResponseObserver<IropAlternateItineraries>() {

                @Override
                public void onSubscribe(Disposable disposable) {
                    searchDisposables.add(disposable);
                }

                @Override
                public void onNext(IropAlternateItineraries alternateItinerariesResponse) {
                    // Ends both subscriptions, as in the error observer.
                    disposables.remove(searchDisposables);
                    // Cached before rendering so that fetchMoreItineraries can append to it.
                    itineraries = alternateItinerariesResponse;
                    // An empty list tracks the screen and shows a dialog, and listeners hear about
                    // it only through the dialog's callback. A non-empty list is rendered and
                    // reported as a full success.
                    if (itineraries.getItineraries().isEmpty()) {
                        handleSuccessResponse(itineraries);
                    } else {
                        showItineraries(itineraries);
                        notifyListenersSuccess(itineraries);
                    }
                }
            };
        }

        @Override
        public Class<IropAlternateItineraries> getModelClass() {
            return IropAlternateItineraries.class;
        }

        @Override
        public void onSuccess(IropAlternateItineraries body) {
            // The status is compared case-insensitively, so "success" passes. Any other status, or
            // null, becomes an error with the search-unavailable message.
            if ("SUCCESS".equalsIgnoreCase(body.getStatus())) {
                successSubject.onNext(body);
            } else {
                errorSubject.onNext(new ErrorResponse(resources.getString(ResourceIds3.trips_irop_search_unavailable)));
            }
        }

        @Override
        public void onFailure(ErrorResponse errorResponse) {
            // Passed on unchanged. The error observer fills in a missing message.
            errorSubject.onNext(errorResponse);
        }

        private void handleSuccessResponse(IropAlternateItineraries body) {
            analytics.trackScreen(resources.getString(ResourceIds3.irop_alternate_itineraries_screen));
            promptNoItineraries(body);
        }

        private void promptNoItineraries(IropAlternateItineraries body) {
            // The dialog is handed the notification to run, so whether and when listeners are told
            // is up to the view.
            view.showNoItinerariesDialog(body, () -> notifyListenersPartial(body));
        }

        /**
         * True only for a non-null result with an itinerary list and alternate searches whose
         * origins are present.
         */
        private boolean hasItineraries(IropAlternateItineraries itineraries) {
            return itineraries != null
                    && itineraries.getItineraries() != null
                    && itineraries.getIropAlternateSearches() != null
                    && itineraries.getIropAlternateSearches().getOrigins() != null;

        }

        /**
         * Reached only with an empty itinerary list, so the check turns on the list and the search
         * origins being non-null. Every listener gets the same outcome.
         */
        private void notifyListenersPartial(IropAlternateItineraries body) {
            for (IropAlternateItinerariesCallback listener : listeners) {
                if (hasItineraries(body)) {
                    listener.postExecutePartialSuccess(body);
                } else {
                    listener.invalidResponse();
                }
            }
        }

        private void notifyListenersSuccess(IropAlternateItineraries body) {
            for (IropAlternateItinerariesCallback listener : listeners) {
                listener.postExecuteSuccess(body);
            }
        }
    }

}
