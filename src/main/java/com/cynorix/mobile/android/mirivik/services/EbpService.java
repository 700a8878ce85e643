/*
 * Fetches boarding passes for a trip, stores them through BoardingPassDao and reports results
 * through EbpBroadcaster. Single-trip retrieval starts at retrieveEbpForTrip, which chooses a
 * request path by feature flag and sends the response to an EbpResponseObserver; that observer
 * calls back into save and retrieveEbpOci. Batch refreshes go through retrieveUpdatedEbps, which
 * merges one call per request and parses each body inside this class. needsUpdatedEbp checks the
 * DAO for missing passes. The class is also the BoardingPassCallback that receives parsed passes
 * and notification registration.
 */
package com.cynorix.mobile.android.mirivik.services;

import app.analytics.AnalyticsFacade;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import apiclient.ApiClientFactory;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import app.boardingpass.db.BoardingPassDao;

import checkin.BoardingPassMapper;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.checkin.BoardingPassCallback;
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse;
import com.cynorix.mobile.android.core.domain.retrieveebp.RetrieveEbpAirlineRequest;
import com.cynorix.mobile.android.core.domain.retrieveebp.RetrieveEbpAirlineRequestBody;
import com.cynorix.mobile.android.core.domain.retrieveupdatedebp.Passenger;
import com.cynorix.mobile.android.core.domain.retrieveupdatedebp.RetrieveUpdatedEbpAirlineRequest;
import com.cynorix.mobile.android.core.domain.retrieveupdatedebp.RetrieveUpdatedEbpAirlineRequestBody;
import com.cynorix.mobile.android.mirivik.services.models.GetEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.RetrieveUpdatedEbpOciRequest;
import com.cynorix.mobile.android.mirivik.services.models.UpdatedEbpRequest;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.notification.BoardingPassNotificationRequester;

import app.checkin.storage.GcmDeviceIdStore;

import app.mirivik.api.EbpOciApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import json.GsonProvider;

import networkerror.NetworkErrorParser;

import okhttp3.Interceptor;
import okhttp3.ResponseBody;

public class EbpService implements BoardingPassCallback {
    private final BoardingPassDao boardingPassDao;
    private final GcmDeviceIdStore gcmDeviceIdStore;
    private final BoardingPassNotificationRequester notificationRequester;
    /**
     * This is an analytics facade; here it only records error messages and is handed to observers
     * that retrieveEbpForTrip creates.
     */
    private final AnalyticsFacade ebpRequester;
    private final EbpBroadcaster eventBroadcaster;
    private final EbpOciApi ebpApi;
    private final EbpManagerDataSource ebpDataSource;
    private final Resources resources;
    /**
     * Built once in create from app and device info, and attached to each GetEbpOciRequest.
     */
    private final RequestInfo requestInfo;

    public EbpService(BoardingPassDao boardingPassDao, GcmDeviceIdStore gcmDeviceIdStore, BoardingPassNotificationRequester notificationRequester, AnalyticsFacade ebpRequester, EbpBroadcaster eventBroadcaster, EbpOciApi ebpApi, EbpManagerDataSource ebpDataSource, Resources resources, RequestInfo requestInfo) {
        this.boardingPassDao = boardingPassDao;
        this.gcmDeviceIdStore = gcmDeviceIdStore;
        this.notificationRequester = notificationRequester;
        this.ebpRequester = ebpRequester;
        this.eventBroadcaster = eventBroadcaster;
        this.ebpApi = ebpApi;
        this.ebpDataSource = ebpDataSource;
        this.resources = resources;
        this.requestInfo = requestInfo;
    }

    /**
     * Wires every dependency from the given context. The interceptors are applied only to the
     * EbpOciApi client; EbpManagerDataSource is built with no arguments.
     */
    public static EbpService create(Context context, Set<Interceptor> interceptors) {
        BoardingPassDao boardingPassDao = new BoardingPassDao(context);
        GcmDeviceIdStore gcmDeviceIdStore = new GcmDeviceIdStore(context);
        BoardingPassNotificationRequester notificationRequester = new BoardingPassNotificationRequester(context);
        AnalyticsFacade ebpRequester = new AnalyticsFacade(context);
        EbpBroadcaster broadcaster = new EbpBroadcaster(context);
        EbpOciApi ebpOciApi = ApiClientFactory.build(context, RequestType.V2, interceptors)
                .create(EbpOciApi.class);
        EbpManagerDataSource ebpDataSource = new EbpManagerDataSource();
        Resources resources = context.getResources();
        RequestInfo requestInfo = RequestInfo.create(AppInfo2.getAppInfo(context), DeviceInfoProvider.getDeviceInfo());
        return new EbpService(boardingPassDao, gcmDeviceIdStore, notificationRequester, ebpRequester, broadcaster,
                ebpOciApi, ebpDataSource, resources, requestInfo);
    }

    @NonNull
    private List<BoardingPassDao.RecordKey> toEbpRequests(String confirmationNumber, List<EbpTripInfo.LegRoute> legRoutes) {
        List<BoardingPassDao.RecordKey> ebpRequests = new ArrayList<>();
        for (EbpTripInfo.LegRoute legRoute : CollectionUtils2.nullToEmpty(legRoutes)) {
            BoardingPassDao.RecordKey ebpRequest = new BoardingPassDao.RecordKey(confirmationNumber, legRoute.getOrigin(),
                    legRoute.getDestination());
            ebpRequests.add(ebpRequest);
        }
        return ebpRequests;
    }

    /**
     * True only when every passenger id has a saved pass for this confirmation and leg; an empty
     * id list returns true without any lookup. Example: with ids [A, B] and only A's pass saved
     * for the leg, the lookup for B returns null and the method returns false.
     */
    private boolean hasAllResponses(List<String> passengerIds, BoardingPassDao.RecordKey record) {
        for (String passengerId : passengerIds) {
            if (boardingPassDao.findOnePass(record.getConfirmationNumber(), passengerId, record.getOrigin(),
                    record.getDestination()) == null) {
                return false;
            }
        }
        return true;
    }

    private static Passenger toPassenger(com.cynorix.mobile.services.bean.itineraries.Passenger passenger) {
        // Only the first and last NIN values are copied into the request passenger.
        return new Passenger(passenger.getFirstNIN(), passenger.getLastNIN());
    }

    /**
     * An empty body is ignored here: nothing is parsed and no ready or failure broadcast is sent.
     * The flag is checked the same way as in buildEbpCall, so a body from the data-source request
     * is handled by parseUpdatedEbp. Because this runs inside doOnNext, an exception thrown while
     * reading or parsing becomes an onError on the stream.
     */
    private void handleEbpBody(ResponseBody responseBody) throws Exception {
        String responseString = responseBody.string();
        if (!TextUtils.isEmpty(responseString)) {
            if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_checkin_retrieve_updated_ebp")) {
                parseUpdatedEbp(responseString);
            } else {
                JSONResponseFactory.setEbpAction(this);
                JSONResponseFactory.parseOCIResponse(responseString);
                eventBroadcaster.broadcastEbpReady();
            }
        }
    }

    private void handleEbpError(Throwable throwable) throws Exception {
        // Only the exact DuplicateRequestException class is ignored, not its subclasses. A
        // duplicate produces no tracking or broadcast, but the error still continues down the
        // stream after doOnError.
        if (throwable.getClass() == DuplicateRequestException.class) {
            return;
        }
        Optional<NetworkError> error = NetworkErrorParser.resolve(throwable);
        String resolvedError = "";
        if (error.isPresent()) {
            resolvedError = error.get().getErrorMessage(resources);
        }
        ebpRequester.trackErrorMessage("today", resolvedError);
        eventBroadcaster.broadcastFailure(resolvedError);
    }

    private void addEbpCall(List<Observable<ResponseBody>> calls, RetrieveUpdatedEbpOciRequest request) {
        // The side effects are attached to each call, so every response is parsed and saved as it
        // arrives, before the merged stream passes it on.
        Observable<ResponseBody> ociCall = buildEbpCall(request)
                .doOnNext(this::handleEbpBody)
                .doOnError(this::handleEbpError);
        calls.add(ociCall);
    }

    private List<Passenger> toPassengers(List<com.cynorix.mobile.services.bean.itineraries.Passenger> passengers) {
        return passengers.stream()
                .map(EbpService::toPassenger)
                .collect(Collectors.toList());
    }

    /**
     * On this path a null device id is sent as an empty string, while retrieveEbpOci passes the
     * stored value as it is.
     */
    private void retrieveEbp(String confirmationNumber, String origin, EbpResponseObserver responseObserver) {
        String gcmDeviceId = gcmDeviceIdStore.getGcmDeviceId();
        if (gcmDeviceId == null) {
            gcmDeviceId = "";
        }
        RetrieveEbpAirlineRequestBody requestBody = new RetrieveEbpAirlineRequestBody(confirmationNumber, origin, gcmDeviceId);
        RetrieveEbpAirlineRequest request = new RetrieveEbpAirlineRequest(requestBody);
        Observable<ResponseBody> observable = ebpDataSource.retrieveEbpViaRXSingle(request);
        observable.subscribe(responseObserver);
    }

    private void parseUpdatedEbp(@NonNull String responseString) {
        CheckInResponse checkInResponse = GsonProvider.getGson().fromJson(responseString, CheckInResponse.class);
        // Null passes from the mapper are skipped, and the ready broadcast follows even when no
        // pass was saved.
        List<BoardingPass> boardingPasses = new BoardingPassMapper().toBoardingPasses(checkInResponse);
        for (int i = 0; i < boardingPasses.size(); i++) {
            BoardingPass boardingPass = boardingPasses.get(i);
            if (boardingPass != null) {
                save(boardingPass);
            }
        }
        eventBroadcaster.broadcastEbpReady();
    }

    private Observable<ResponseBody> buildEbpCall(RetrieveUpdatedEbpOciRequest request) {
        // With the flag on, only the confirmation number, origin code and passenger names of the
        // UpdatedEbpRequest go through the data source. With it off, the whole request goes to
        // EbpOciApi unchanged.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_checkin_retrieve_updated_ebp")) {
            UpdatedEbpRequest updatedEbpRequest = request.getUpdatedEbpRequest();
            RetrieveUpdatedEbpAirlineRequestBody requestBody = new RetrieveUpdatedEbpAirlineRequestBody(
                    updatedEbpRequest.getConfirmationNumber(),
                    updatedEbpRequest.getOriginAirportCode(),
                    toPassengers(updatedEbpRequest.getPassengerList()));
            RetrieveUpdatedEbpAirlineRequest retrieveUpdatedEbpRequest = new RetrieveUpdatedEbpAirlineRequest(requestBody);
            return ebpDataSource.retrieveUpdatedEbpViaRXSingle(retrieveUpdatedEbpRequest);
        } else {
            return ebpApi.retrieveUpdatedEbp(request);
        }
    }

    /**
     * Deletes the stored passes whose customer ids and confirmation number match the arguments.
     */
    public void storeCustomerIds(String confirmationNumber, List<String> customerIds) {
        boardingPassDao.deleteByIdsAndConfirmation(customerIds, confirmationNumber);
    }

    public List<BoardingPass> getBoardingPasses(String confirmationNumber) {
        return boardingPassDao.findByConfirmationNumber(confirmationNumber);
    }

    /**
     * True when the DAO holds at least one pass for any trip.
     */
    public boolean hasSavedEbp() {
        return !ListUtils.isEmpty(boardingPassDao.findAllByDepartureAsc());
    }

    /**
     * EbpResponseObserver.onError also calls this to retry, so the same observer may be subscribed
     * more than once.
     */
    public void retrieveEbpOci(String confirmationNumber, String originCode, EbpResponseObserver observer) {
        GetEbpOciRequest request = GetEbpOciRequest
                .create(requestInfo, confirmationNumber, originCode, gcmDeviceIdStore.getGcmDeviceId());
        ebpApi.retrieveEbp(request).subscribe(observer);
    }

    @Override
    public void registerBoardingPassNotifications() {
        notificationRequester.registerNotification();
    }

    /**
     * A null observer is replaced by a new one bound to this service and trip, so callers that
     * need no custom handling can pass null.
     */
    public void retrieveEbpForTrip(String confirmationNumber, String originCode, EbpResponseObserver responseObserver) {
        if (responseObserver == null) {
            responseObserver = new EbpResponseObserver(eventBroadcaster, this, ebpRequester,
                    resources, confirmationNumber, originCode);
        }
        // With the flag on, the request body goes through the data source; with it off, EbpOciApi
        // is used with RequestInfo attached.
        if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_checkin_retrieve_ebp")) {
            retrieveEbp(confirmationNumber, originCode, responseObserver);
        } else {
            retrieveEbpOci(confirmationNumber, originCode, responseObserver);
        }
    }

    @Override
    public void save(BoardingPass boardingPass) {
        boardingPassDao.savePass(boardingPass);
    }

    public Observable<ResponseBody> retrieveUpdatedEbps(List<RetrieveUpdatedEbpOciRequest> requests) {
        // Null or empty input returns an empty Observable that completes at once. Otherwise
        // Observable.merge subscribes to every call and emits bodies in arrival order; an error
        // from any call, once handleEbpError has run, ends the merged stream.
        Observable<ResponseBody> observable = Observable.empty();
        if (requests != null && !requests.isEmpty()) {
            List<Observable<ResponseBody>> observables = new ArrayList<>();
            CollectionUtils2.forEachInList(request -> addEbpCall(observables, request), requests);
            if (!observables.isEmpty()) {
                observable = Observable.merge(observables);
            }
        }
        return observable;
    }

    /**
     * Returns true as soon as one leg lacks a saved pass for a checked passenger while the trip is
     * check-in eligible; an ineligible trip always gives false. Example: for legs ATL-JFK and
     * JFK-LHR, ids [A, B], B's JFK-LHR pass missing and an eligible trip, the method returns true
     * at the second leg.
     */
    public boolean needsUpdatedEbp(EbpTripInfo tripInfo) {
        List<BoardingPassDao.RecordKey> requests = toEbpRequests(tripInfo.getConfirmationNumber(), tripInfo.getLegRoutes());
        for (BoardingPassDao.RecordKey record : requests) {
            if (!hasAllResponses(tripInfo.getCheckedPassengerIds(), record)) {
                if (tripInfo.isCheckInEligible()) {
                    return true;
                }
            }
        }
        return false;
    }

}
