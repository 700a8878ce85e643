/*
 * Handles a silent push that asks the app to refresh one booking's EBPs, running as an Android
 * JobService. onStartJob checks and parses the JSON payload from the job extras. handleEbpUpdate
 * then looks up the booking's upgrade options, builds one request per option whose payload
 * passengers are checked in, and sends them all together through EbpService. The job ends through
 * workerCallback, which calls jobFinished; onStopJob clears that callback and requestInfo, so a
 * later end of the network call is ignored. Segments are found through the trip repository and the
 * segment filter, matched by origin and destination.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import androidx.annotation.VisibleForTesting;

import app.analytics.AnalyticsFacade;
import app.flight.FlightStatusLists;
import app.insights.CustomerInsights;
import app.mirivik.MiriVikTripRepository;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.JobCallback;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.mirivik.models.BasePassenger;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.services.EbpService;
import com.cynorix.mobile.android.mirivik.services.models.RetrieveUpdatedEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.UpdatedEbpRequest;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import flightmap.ItineraryFlightFilter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import logging.Logger2;

import okhttp3.ResponseBody;

import json.GsonProvider;

import trips.MessageIdSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Background service/job worker for updating passenger EBPs.
 */
public class EbpNotificationJobWorker extends Hilt_EbpNotificationJobWorker {

    private static final String TAG = "EbpNotificationJobWorker";

    /**
     * Extras key whose string value holds the JSON payload; both the validity check and onStartJob
     * read it.
     */
    final public static String NOTIFICATION_PAYLOAD_KEY = "dynEbpUpdate";

    /**
     * Three placeholders: the multi-leg flag, the upgrade option's label, and the active-leg
     * origin, which is empty when the toggle is off or no active leg is found.
     */
    private static final String EBP_EVENT_FORMAT = "RetrieveEBP Updated BackgroundFetch - isMultiLeg:%s,TripOrigin:%s,ActiveLegOrigin:%s";

    /**
     * Set in onCreate and cleared in onStopJob; every completion path checks it through
     * callbackStillValid before use.
     */
    private JobCallback workerCallback;

    /**
     * Built once in onCreate and attached to every outgoing request; cleared in onStopJob.
     */
    private RequestInfo requestInfo;

    /**
     * Used by the system, which then runs onCreate to inject fields and build the callback and
     * requestInfo.
     */
    public EbpNotificationJobWorker() {

    }

    /**
     * Lets tests supply every dependency plus the callback and requestInfo; onCreate would replace
     * the supplied callback and requestInfo with its own.
     */
    @VisibleForTesting
    EbpNotificationJobWorker(
            MessageIdSource itineraryRepository,
            ItineraryFlightFilter upcomingItineraryManager,
            AnalyticsFacade omniture,
            MiriVikTripRepository miriVikItineraryProvider,
            EbpService ebpManager,
            ToggleManager environmentsManager,
            JobCallback workerCallback,
            RequestInfo requestInfo
    ) {
        this.itineraryRepository = itineraryRepository;
        this.upcomingItineraryManager = upcomingItineraryManager;
        this.omniture = omniture;
        this.miriVikItineraryProvider = miriVikItineraryProvider;
        this.ebpManager = ebpManager;
        this.environmentsManager = environmentsManager;
        this.workerCallback = workerCallback;
        this.requestInfo = requestInfo;
    }

    /**
     * Injected fields are package-private so EbpNotificationJobWorker_MembersInjector can assign
     * them directly.
     */
    @Inject
    MessageIdSource itineraryRepository;
    @Inject
    ItineraryFlightFilter upcomingItineraryManager;
    @Inject
    AnalyticsFacade omniture;
    @Inject
    MiriVikTripRepository miriVikItineraryProvider;
    @Inject
    EbpService ebpManager;
    @Inject
    ToggleManager environmentsManager;

    @Override
    public void onCreate() {
        // super.onCreate runs Hilt injection first, so the injected fields are set before any job
        // starts.
        super.onCreate();
        // Both outcomes call jobFinished with reschedule false, so a failed update is logged but
        // not retried.
        workerCallback = new JobCallback() {
            @Override
            public void onJobComplete(JobParameters params) {
                Logger2.debug(TAG, "Job Completed successfully.");
                jobFinished(params, false);
            }

            @Override
            public void onJobError(JobParameters params, Throwable throwable) {
                Logger2.error(TAG, throwable);
                jobFinished(params, false);
            }
        };

        requestInfo = RequestInfo.create(AppInfo2.create(getApplicationContext()),
                DeviceInfoProvider.create());
    }

    /**
     * Returning true tells the system the work goes on asynchronously and jobFinished will come
     * from workerCallback; false ends the job at once when the extras are invalid.
     */
    @Override
    public boolean onStartJob(JobParameters params) {

        Logger2.debug(TAG, "Received ebp update silent notification");

        if (!hasValidJobExtras(params.getExtras())) {
            Logger2.debug(TAG, "The correct extra is not present, finishing job.");
            return false;
        }

        // Counted only for payloads that passed validation.
        omniture.trackEbpSilentNotificationReceived();

        String notificationPayload = params.getExtras().getString(NOTIFICATION_PAYLOAD_KEY);

        // The payload is parsed a second time here; validation has already shown it is non-null
        // with a confirmation number and customer ids.
        EbpNotificationPayload payload = GsonProvider.getGson()
                .fromJson(notificationPayload, EbpNotificationPayload.class);

        handleEbpUpdate(payload, params);

        return true;
    }

    /**
     * Returning false asks the system not to reschedule; nulling the callback makes later observer
     * events and early returns skip jobFinished.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        requestInfo = null;
        workerCallback = null;
        return false;
    }

    /**
     * A missing or null extra is replaced by an empty string before parsing. Valid means the
     * parsed payload is non-null, has a non-empty confirmation number and has at least one
     * customer id.
     */
    private boolean hasValidJobExtras(PersistableBundle bundle){
        String payloadString = bundle.containsKey(NOTIFICATION_PAYLOAD_KEY) && bundle.getString(NOTIFICATION_PAYLOAD_KEY) != null ?
                bundle.getString(NOTIFICATION_PAYLOAD_KEY) : "";
        EbpNotificationPayload payload = GsonProvider.getGson()
                .fromJson(payloadString, EbpNotificationPayload.class);
        return payload != null && !StringUtils2.isNullOrEmpty(payload.getConfirmationNumber()) &&
                payload.getCustomerIds() != null && !payload.getCustomerIds().isEmpty();
    }

    /**
     * Each upgrade option for the confirmation number yields at most one request, and options
     * whose request is null are dropped. If there are no options or no requests, the job completes
     * without a network call; otherwise all requests go out in one retrieveUpdatedEbps call whose
     * observer ends the job.
     */
    private void handleEbpUpdate(EbpNotificationPayload payload, JobParameters params) {

        String recordLocator = payload.getConfirmationNumber();
        List<String> customerIds = payload.getCustomerIds();

        List<UpgradeOptionDetails> upgradeOptions = miriVikItineraryProvider.getTripsForConfirmationNumber(recordLocator);
        List<RetrieveUpdatedEbpOciRequest> requestList = new ArrayList<>();

        if (upgradeOptions.isEmpty()) {
            if (callbackStillValid()) {
                workerCallback.onJobComplete(params);
            }
            return;
        }

        CollectionUtils2.forEachInList(upgradeOption ->
                addRequest(getRetrieveUpdatedEbpRequest(recordLocator, customerIds, upgradeOption), requestList), upgradeOptions);

        if (requestList.isEmpty()) {
            if (callbackStillValid()) {
                workerCallback.onJobComplete(params);
            }
            return;
        }

        // The observer reacts only to completion or error; response bodies are ignored.
        ebpManager.retrieveUpdatedEbps(requestList).subscribe(getUpdatedEbpObserver(params));
    }

    private void addRequest(RetrieveUpdatedEbpOciRequest request, List<RetrieveUpdatedEbpOciRequest> requestList) {
        if (request != null) {
            requestList.add(request);
        }
    }

    /**
     * A segment matches when its origin equals the option's label and its destination equals the
     * option's code; for label ABC and code DEF only an ABC to DEF segment matches, and the first
     * one wins. Returns null when the trip or segment is absent.
     */
    private ItineraryInfo findMatchingItinerary(String recordLocator, UpgradeOptionDetails upgradeOption) {
        Optional<TripInfo> optionalTripInfo = itineraryRepository.getTrip(recordLocator);
        if (!optionalTripInfo.isPresent()) {
            return null;
        }

        TripInfo tripInfo = optionalTripInfo.get();
        List<ItineraryInfo> itineraryInfos = upcomingItineraryManager.getSegmentsFor(tripInfo);

        return itineraryInfos.stream()
                .filter(itinerary -> itinerary.getOriginCode().equals(upgradeOption.getLabel()) && itinerary.getDestinationCode().equals(upgradeOption.getCode()))
                .findFirst()
                .orElse(null);
    }

    /**
     * A flight with a null or empty status never forms part of a matching pair in
     * findNextActiveFlightOrigin.
     */
    private boolean hasValidStatus(Flight flight) {
        return flight != null && !StringUtils2.isNullOrEmpty(flight.getStatus());
    }

    /**
     * Scans adjacent pairs and returns the next flight's origin at the first pair where the
     * current flight's status is in the active list and the next one's is not. For flights A (in
     * the list), B (not in the list), C, it returns B's origin. Zero or one flight, or no such
     * pair, gives an empty string.
     */
    private String findNextActiveFlightOrigin(List<Flight> segmentFlights) {
        if (segmentFlights == null || segmentFlights.isEmpty()) {
            return "";
        }

        // Stopping at size minus one keeps i + 1 in range.
        for (int i = 0; i < segmentFlights.size() - 1; i++) {
            Flight currentFlight = segmentFlights.get(i);
            Flight nextFlight = segmentFlights.get(i + 1);

            if (hasValidStatus(currentFlight) && isFlightBeyondBoardingStatus(currentFlight.getStatus()) &&
                    hasValidStatus(nextFlight) && !isFlightBeyondBoardingStatus(nextFlight.getStatus())) {
                return nextFlight.getOriginCode();
            }
        }

        return "";
    }

    /**
     * Returns null, and records no analytics, when no payload customer is checked in on the
     * matched segment. With the toggle on, the origin comes from flight statuses; otherwise, or
     * when that lookup gives an empty string, it falls back to the option's label.
     */
    private RetrieveUpdatedEbpOciRequest getRetrieveUpdatedEbpRequest(String recordLocator, List<String> customerIds, UpgradeOptionDetails upgradeOption) {

        String origin = "";

        boolean eligibleForOriginCheckToggle = environmentsManager.isToggleOn("today_retrieve_updated_ebp");
        if (eligibleForOriginCheckToggle) {
            origin = getOriginCodeBasedOnFlightStatus(recordLocator, upgradeOption);
        }

        // For label ABC with no active leg found, tripOrigin is ABC; if the segment's first flight
        // is in the active list and its second starts at XYZ, tripOrigin is XYZ.
        String tripOrigin = StringUtils2.isNullOrEmpty(origin) ? upgradeOption.getLabel() : origin;

        List<String> checkedInCustomerIds = getCheckedInCustomerIds(customerIds, recordLocator, upgradeOption);
        if (checkedInCustomerIds.isEmpty()) {
            return null;
        }
        // This lookup assumes the trip and matching segment exist, which the non-empty result
        // above has just shown.
        List<Passenger> checkedInPassengers = getCheckedInPassengerList(customerIds, recordLocator, upgradeOption);
        omniture.trackEbpUpdateRequested();
        // The logged active-leg origin is the raw status-based origin, empty when the toggle is
        // off, not the fallback tripOrigin.
        trackEbpUpdateRequest(recordLocator, upgradeOption, origin);

        return new RetrieveUpdatedEbpOciRequest(
                requestInfo, new UpdatedEbpRequest(recordLocator, tripOrigin, checkedInCustomerIds, checkedInPassengers)
        );

    }

    /**
     * Multi-leg means the matching segment has more than one flight; any exception during the
     * lookup is swallowed and counts as single-leg.
     */
    private boolean isMultilegItinerary(String recordLocator, UpgradeOptionDetails upgradeOption) {
        try {
            ItineraryInfo matchingItinerary = findMatchingItinerary(recordLocator, upgradeOption);
            return matchingItinerary != null && matchingItinerary.getFlights() != null &&
                    matchingItinerary.getFlights().size() > 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Formats the event text and sends it to CustomerInsights under the fixed id 1694; for example
     * true, ABC, XYZ gives isMultiLeg:true,TripOrigin:ABC,ActiveLegOrigin:XYZ.
     */
    private void trackEbpUpdateRequest(String recordLocator, UpgradeOptionDetails upgradeOption, String activeLegOrigin) {
        boolean isMultiLeg = isMultilegItinerary(recordLocator, upgradeOption);

        String logMessage = String.format(EBP_EVENT_FORMAT,
                isMultiLeg, upgradeOption.getLabel(), activeLegOrigin);

        CustomerInsights.INSTANCE.trackEvent(1694, logMessage);
    }

    /**
     * Ids come out in the order of the booking's passenger list, once per matching passenger, even
     * if the payload repeats an id. Empty when the trip or matching segment is missing.
     */
    private List<String> getCheckedInCustomerIds(List<String> customerIds, String recordLocator, UpgradeOptionDetails upgradeOption) {
        Optional<TripInfo> optionalTripInfo = itineraryRepository.getTrip(recordLocator);
        if (!optionalTripInfo.isPresent()) {
            return new ArrayList<>();
        }
        TripInfo tripInfo = optionalTripInfo.get();

        List<ItineraryInfo> itineraryInfos = upcomingItineraryManager.getSegmentsFor(tripInfo);
        ItineraryInfo matchingItinerary = CollectionUtils2.findFirst(itinerary ->
                        itinerary.getOriginCode().equals(upgradeOption.getLabel()) && itinerary.getDestinationCode().equals(upgradeOption.getCode()), itineraryInfos);
        if (matchingItinerary == null) {
            return new ArrayList<>();
        }

        List<Flight> segmentFlights = matchingItinerary.getFlights();

        // A passenger counts only if the payload names them and isPassengerCheckedIn holds for the
        // segment's flights.
        List<Passenger> previouslyCheckedInPassengers = CollectionUtils2.filterList(
                passenger -> customerIds.contains(passenger.getCustomerId()) && passenger.isPassengerCheckedIn(segmentFlights),
                tripInfo.getPnrInfo().getPassengers());

        return CollectionUtils2.mapList(BasePassenger::getCustomerId, previouslyCheckedInPassengers);
    }

    /**
     * Same filter as getCheckedInCustomerIds but returns the Passenger objects, which go into the
     * request alongside the ids.
     */
    private List<Passenger> getCheckedInPassengerList(List<String> customerIds, String recordLocator, UpgradeOptionDetails upgradeOption) {
        Optional<TripInfo> optionalTripInfo = itineraryRepository.getTrip(recordLocator);
        TripInfo tripInfo = optionalTripInfo.get();

        List<ItineraryInfo> itineraryInfos = upcomingItineraryManager.getSegmentsFor(tripInfo);

        ItineraryInfo matchingItinerary = CollectionUtils2.findFirst(itinerary ->
                        itinerary.getOriginCode().equals(upgradeOption.getLabel())
                                && itinerary.getDestinationCode().equals(upgradeOption.getCode()), itineraryInfos);

        List<Flight> segmentFlights = matchingItinerary.getFlights();

        List<Passenger> previouslyCheckedInPassengers = CollectionUtils2.filterList(
                passenger -> customerIds.contains(passenger.getCustomerId())
                        && passenger.isPassengerCheckedIn(segmentFlights),
                tripInfo.getPnrInfo().getPassengers());

        return previouslyCheckedInPassengers;
    }

    /**
     * Any exception from the lookup is logged and turns into an empty origin, which makes the
     * caller fall back to the option label.
     */
    private String getOriginCodeBasedOnFlightStatus(String recordLocator, UpgradeOptionDetails upgradeOption) {

        String origin = "";
        try {

            ItineraryInfo matchingItinerary = findMatchingItinerary(recordLocator, upgradeOption);
            return matchingItinerary != null ?
                    findNextActiveFlightOrigin(matchingItinerary.getFlights()) : origin;

        } catch (Exception ex) {
            Logger2.log(TAG, ex, 6);
        }

        return origin;
    }

    /**
     * Lowercases with Locale.US and trims before the lookup, so " XYZ " is looked up as "xyz"; a
     * null status gives false.
     */
    private boolean isFlightBeyondBoardingStatus(String status) {
        if (status == null) {
            return false;
        }

        String normalizedStatus = status.toLowerCase(Locale.US).trim();

        return FlightStatusLists.INSTANCE.getActiveStatuses().contains(normalizedStatus);
    }

    /**
     * False once onStopJob has run, so no jobFinished call reaches the system after it has stopped
     * the job.
     */
    private boolean callbackStillValid() {
        return workerCallback != null;
    }

    /**
     * Errors end the job through onJobError and completion through onJobComplete; both are skipped
     * if the job was already stopped.
     */
    private Observer<ResponseBody> getUpdatedEbpObserver(JobParameters params) {
        return new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {

            }

            @Override
            public void onError(Throwable e) {
                if (callbackStillValid()) {
                    workerCallback.onJobError(params, e);
                }
            }

            @Override
            public void onComplete() {
                if (callbackStillValid()) {
                    workerCallback.onJobComplete(params);
                }
            }
        };
    }

}
