/*
 * Shows the user's watched flight legs. On each resume it reads the stored legs from a local
 * database and queues one flight-status request per leg in FlightStatusManager. It then runs the
 * batch as an RxJava stream, turns every returned leg into a view model and shows the deduplicated
 * list. The manager's request queue doubles as the in-progress flag, so it is cleared on
 * completion, on error and on pause. Four views (loader, empty state, error state and list
 * container) are toggled to show which state the screen is in.
 */
package com.cynorix.mobile.android.feeds.fragments.watching.legacy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.feeds.adapters.legacy.WatchingListAdapter;
import com.cynorix.mobile.android.feeds.models.FlightLegItem;
import com.cynorix.mobile.android.feeds.models.legacy.WatchFlightLegViewModel;
import com.cynorix.mobile.android.flightstatus.legacy.FlightStatusResultActivity;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatusLeg;
import com.cynorix.mobile.services.bean.flightstatus.GetFlightStatusResponse;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.manager.FlightStatusManager;

import app.analytics.AnalyticsFacade;
import app.trips.cache.DatabaseHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;

import logging.Logger2;

import okhttp3.ResponseBody;

/**
 * Implements PageVisibilityListener so that a tab becoming visible reports whether watches or the
 * empty state is showing.
 */
@Deprecated
public class WatchingFragment extends BaseFeedFragment implements PageVisibilityListener {
    private static final String TAG = WatchingFragment.class.getSimpleName();
    private WatchingListAdapter watchingListAdapter;
    /**
     * Handed to the adapter at construction, filled by the batch observer, and replaced by a
     * deduplicated copy before display; unwatch positions index this list.
     */
    private ArrayList<WatchFlightLegViewModel> flightStatusResponseList = new ArrayList<>();
    /**
     * Kept so onPause can dismiss an open unwatch confirmation.
     */
    private AlertDialog alertDialog;
    private FlightStatusManager flightStatusManager;
    /**
     * Kept so onPause can stop a batch that is still running.
     */
    private Disposable batchDisposable;

    public interface ItemRemovalListener {
        void onItemRemoved(int position);
    }

    @SuppressLint({"UnusedResources"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds2.fragmentWatching, container, false);
        // The manager is created per view and holds the queue of pending requests for this screen.
        flightStatusManager = FlightStatusManager.create(getContext());
        initializeListView(view);
        bindTryAgainClickListener(view);
        return view;
    }

    private void bindTryAgainClickListener(View view) {
        // Try again reruns the whole batch from the stored legs.
        view.findViewById(AppResourceIds.tryAgainButton).setOnClickListener(data -> fetchFlightDetailsInBatch());
    }

    /**
     * Hides the loader, the empty view and the list, and shows only the error view; getView must
     * be non-null, which the caller checks.
     */
    private void bachRequestUnsuccessful() {
        View view = getView();
        hideLoader(view);
        view.findViewById(AppResourceIds.emptyWatchesView).setVisibility(View.GONE);
        view.findViewById(AppResourceIds.flightWatchesContainer).setVisibility(View.GONE);
        view.findViewById(AppResourceIds.watchesErrorView).setVisibility(View.VISIBLE);
    }

    /**
     * Queues one request per stored FlightLegItem, using today's date and the leg's departure date
     * reparsed and re-formatted as yyyy-MM-dd. Any exception that escapes is logged and not
     * rethrown, so the caller decides what to show by checking whether any requests were queued.
     */
    private void createRequests() {
        DatabaseHelper cacheHelper = new DatabaseHelper(getActivity());
        try {
            CollectionUtils2.forEachInList((item) -> flightStatusManager.addRequest(
                    new FlightStatusByLegRequestBody.Builder().withTodayDate(formatDate(new Date()))
                            .withLegDepartureDate(formatDate(DateFormatter.parseCalendar(
                                    item.getDepartureDateWithTimeZone(), "yyyy-MM-dd").getTime()))
                            .withLegDepartureAirportCode(item.getDepartureAirportCode())
                            .withLegArrivalAirportCode(item.getArrivalAirportCode())
                            .withFlightNumber(item.getFlightNumber())
                            .withRetrieveInboundFlightStatus(true)
                            .withAirlineCode("VS")
                            .withRetrieveAmenities(true)
                            .withAmenitiesCabinCode("")
                            .withRetrieveFlightPerformance(true)
                            .withRetrieveFlightPosition(true)
                            .withLimitByAirportCodes(true)
                            .withRetrieveFlightUsingSamePlane(true)
                            .build()), FlightLegItem.retrieveAll(cacheHelper));
        } catch (Exception e) {
            Logger2.logThrowable(TAG, e, 6);
        }
    }

    /**
     * The queue is cleared whenever a batch ends or the screen pauses, so a non-empty queue means
     * a batch is queued or running.
     */
    private boolean isAnyBatchRequestInProgress() {
        return !flightStatusManager.getRequests().isEmpty();
    }

    /**
     * Runs on completion and shows the list state. Copying through a HashSet drops duplicate legs
     * according to WatchFlightLegViewModel's equality, but it does not keep order. The adapter is
     * then refreshed with the new list object.
     */
    private void displayFlightDetailList() {
        View view = getView();
        hideLoader(view);
        view.findViewById(AppResourceIds.watchesErrorView).setVisibility(View.GONE);
        view.findViewById(AppResourceIds.emptyWatchesView).setVisibility(View.GONE);
        ListView listView = view.findViewById(AppResourceIds.watchingListView);
        flightStatusResponseList = new ArrayList<>(new HashSet<>(flightStatusResponseList));
        watchingListAdapter.refreshResponseList(flightStatusResponseList);
        view.findViewById(AppResourceIds.flightWatchesContainer).setVisibility(View.VISIBLE);
        // The instanceof check skips rows whose item is not a leg model, such as the footer row.
        listView.setOnItemClickListener((parent, textView, position, id) -> {
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof WatchFlightLegViewModel) {
                navigateToFlightStatus(((WatchFlightLegViewModel) item).getFlightStatusLeg());
            }
        });
    }

    /**
     * Does nothing without a view. Otherwise it shows the loader and, when nothing is queued,
     * builds requests from the database. If at least one was queued, it clears the previous
     * results and starts the batch; if none were queued, it shows the empty state. When a batch is
     * already queued, it also hides the loader and shows the empty view instead of starting a
     * second batch.
     */
    private void fetchFlightDetailsInBatch() {
        View view = getView();
        if (Objects.nonNull(view)) {
            showLoader(view);
            if (!isAnyBatchRequestInProgress()) {
                createRequests();
                if (isAnyBatchRequestInProgress()) {
                    flightStatusResponseList.clear();
                    // The stream built from the manager's queued requests is subscribed with the
                    // observer below, and the disposable is kept for onPause.
                    batchDisposable = Observable.E(flightStatusManager.buildRequests())
                            .subscribeWith((DisposableObserver<ResponseBody>) getBatchRequestObserver());
                } else {
                    hideLoader(view);
                    view.findViewById(AppResourceIds.flightWatchesContainer).setVisibility(View.GONE);
                    view.findViewById(AppResourceIds.emptyWatchesView).setVisibility(View.VISIBLE);
                }
            } else {
                hideLoader(view);
                view.findViewById(AppResourceIds.flightWatchesContainer).setVisibility(View.GONE);
                view.findViewById(AppResourceIds.emptyWatchesView).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Formats a date as yyyy-MM-dd for the request body.
     */
    private String formatDate(Date date) {
        return DateFormatter.formatDatePattern(date, "yyyy-MM-dd");
    }

    /**
     * onNext parses each response body and appends one view model per leg of every flight status
     * in it. onError logs the failure, empties the queue and shows the error view. onComplete
     * empties the queue and shows the list, but only while the view exists.
     */
    private Observer<ResponseBody> getBatchRequestObserver() {
        return new DisposableObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                try {
                    GetFlightStatusResponse flightStatusResponse =
                            JSONResponseFactory.parseFlightStatusResponse(response.string());
                    CollectionUtils2.forEachInList((status) -> addLegsFromStatus(status),
                            flightStatusResponse.getFlightStatus());
                } catch (IOException e) {
                    // A body that cannot be read ends the subscription and goes through the same
                    // error path as a stream failure.
                    dispose();
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger2.logMessage(TAG, e.getMessage());
                flightStatusManager.clearRequests();
                if (Objects.nonNull(getView())) {
                    bachRequestUnsuccessful();
                }
            }

            private void addLegsFromStatus(FlightStatus status) {
                CollectionUtils2.forEachInList((leg) -> addLeg(leg), status.getFlightStatusLegs());
            }

            private void addLeg(FlightStatusLeg leg) {
                // Looks up the departure airport for every leg; requireContext throws if the
                // fragment is no longer attached.
                AirportsItem airportsItem = IAirportDatabaseManager.getAirportDatabaseInstance(requireContext())
                        .getAirportsItem(getContext(), leg.getDepartureAirportCode());
                // The current time is given to the view model alongside the leg and airport.
                WatchFlightLegViewModel watchFlightLegViewModel = new WatchFlightLegViewModel(leg, airportsItem, Calendar.getInstance().getTime());
                flightStatusResponseList.add(watchFlightLegViewModel);
            }

            @Override
            public void onComplete() {
                if (Objects.nonNull(getView())) {
                    flightStatusManager.clearRequests();
                    displayFlightDetailList();
                }
            }
        };
    }

    private void hideLoader(View view) {
        view.findViewById(AppResourceIds.loadingIndicator).setVisibility(View.GONE);
    }

    private void initializeListView(View view) {
        ListView listView = view.findViewById(AppResourceIds.watchingListView);
        // The footer is inflated without a parent, and its add button is wired up before the
        // footer is attached to the list.
        LinearLayout listFooterLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(ResourceIds2.watchingListFooter, null);
        listFooterLayout.findViewById(AppResourceIds.addWatchFooterButton)
                .setOnClickListener((plusView) -> navigateToWatchFlights());
        listView.addFooterView(listFooterLayout);
        // The adapter's callback receives a row position and asks for confirmation. Confirming
        // dismisses the dialog, removes the leg at that position, and refreshes the view;
        // cancelling only dismisses.
        watchingListAdapter = new WatchingListAdapter(getActivity(), flightStatusResponseList,
                position -> {
                    AlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());
                    builder.setMessage(ResourceIds3.unwatchFlightMessage).setPositiveButton(ResourceIds3.unwatchConfirmButton, (alertDialog, which) -> {
                        DialogHelper.dismissAny(alertDialog);
                        unwatchFlight(position);
                        reloadView(view);
                    }).setNegativeButton(ResourceIds3.unwatchCancelButton, (layoutView, which) -> DialogHelper.dismissAny(layoutView));
                    // The shown dialog is kept in the field so that onPause can dismiss it.
                    alertDialog = builder.show();
                });
        listView.setAdapter(watchingListAdapter);
    }

    /**
     * Both branches open FlightStatusResultActivity with airline code VS and the flight number.
     * With the zulu_flight_status toggle on, only the scheduled departure, formatted as
     * yyyy-MM-dd, is sent as the date. With it off, the arrival and departure airport codes are
     * sent together with the raw scheduled departure value.
     */
    private void navigateToFlightStatus(FlightStatusLeg flightStatusLeg) {
        Intent flightStatusIntent;
        if (togglesManager.isFeatureEnabled("zulu_flight_status")) {
            flightStatusIntent = new Intent(getActivity(), FlightStatusResultActivity.class);
            flightStatusIntent.putExtra("com.cynorix.mobile.android.flightDate",
                    DateFormatter.formatDateOnly(flightStatusLeg.getDepartureLocalTimeScheduled(), "yyyy-MM-dd"));
        } else {
            flightStatusIntent = new Intent(getActivity(), FlightStatusResultActivity.class);
            flightStatusIntent.putExtra("com.cynorix.mobile.android.arriving",
                    flightStatusLeg.getArrivalAirportCode());
            flightStatusIntent.putExtra("com.cynorix.mobile.android.departing",
                    flightStatusLeg.getDepartureAirportCode());
            flightStatusIntent.putExtra("com.cynorix.mobile.android.flightDate",
                    flightStatusLeg.getDepartureLocalTimeScheduled());
        }
        flightStatusIntent.putExtra("com.cynorix.mobile.android.airlineCode", "VS");
        flightStatusIntent.putExtra("com.cynorix.mobile.android.flightNumber",
                flightStatusLeg.getFlightNumber());
        startActivity(flightStatusIntent);
    }

    private void navigateToWatchFlights() {

    }

    /**
     * Disposing stops a running batch before onComplete or onError can clear the queue, so the
     * queue is cleared here; otherwise the next resume would see a batch as in progress and show
     * the empty state.
     */
    @Override
    public void onPause() {
        super.onPause();
        DialogHelper.dismissDialog(alertDialog);
        if (batchDisposable != null) {
            batchDisposable.dispose();
        }
        flightStatusManager.clearRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches all watched legs.
        fetchFlightDetailsInBatch();
    }

    /**
     * Notifies the adapter after a removal and switches to the empty state once the list has no
     * legs left.
     */
    private void reloadView(View view) {
        watchingListAdapter.notifyDataSetChanged();
        if (flightStatusResponseList.isEmpty()) {
            view.findViewById(AppResourceIds.flightWatchesContainer).setVisibility(View.GONE);
            view.findViewById(AppResourceIds.emptyWatchesView).setVisibility(View.VISIBLE);
        }
    }

    private void showLoader(View view) {
        view.findViewById(AppResourceIds.loadingIndicator).setVisibility(View.VISIBLE);
    }

    /**
     * Deletes the stored leg matching the flight number, scheduled departure and both airport
     * codes, then removes it from the list. A position outside the list throws before anything is
     * deleted.
     */
    private void unwatchFlight(int clickedPosition) {
        FlightStatusLeg traveledFlightLeg =
                flightStatusResponseList.get(clickedPosition).getFlightStatusLeg();
        FlightLegItem.deleteByCriteria(new DatabaseHelper(getActivity()),
                traveledFlightLeg.getFlightNumber(),
                traveledFlightLeg.getDepartureLocalTimeScheduled(),
                traveledFlightLeg.getDepartureAirportCode(),
                traveledFlightLeg.getArrivalAirportCode());
        flightStatusResponseList.remove(clickedPosition);
    }

    /**
     * Sends a watching event when the list container is visible and a watching-empty event
     * otherwise; needs an attached activity.
     */
    @Override
    public void onPageVisible(int position) {
        AnalyticsFacade tracker = new AnalyticsFacade(getActivity().getApplication());
        if (areFlightWatchesVisible()) {
            tracker.trackWatching();
        } else {
            tracker.trackWatchingEmpty();
        }
    }

    /**
     * Needs a non-null view; the list container's visibility stands for whether any watches are
     * shown.
     */
    private boolean areFlightWatchesVisible() {
        return getView().findViewById(AppResourceIds.flightWatchesContainer).getVisibility() == View.VISIBLE;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button watchTrips = view.findViewById(AppResourceIds.watchFlightsButton);
        // Wires the header button to the same action as the footer's add button.
        watchTrips.setOnClickListener((addIcon) -> navigateToWatchFlights());
    }
}
