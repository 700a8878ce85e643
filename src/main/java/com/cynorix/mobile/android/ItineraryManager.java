/*
 * Fetches trip bookings (PNRs) from a remote service, keeps them in the local trips database and
 * tells the rest of the app through broadcasts when a trip is refreshed or removed, or when a full
 * refresh ends. The toggle "zulu_mytrips_getpnr" is read on each call and picks one of two paths:
 * the ItineraryDataSource path with GetPnrByConfirmationRequest objects, or the legacy PnrApi path
 * with GetPnrRequest objects. Each path keeps its own lists of in-flight requests. A single lookup
 * is replayed and connected into currentRequest, and a response observer saves the trips and
 * broadcasts GET_PNR. refreshAllPnrs merges one request per stored trip, plus a profile request
 * when signed in, and collects their results in fetchedResponses. It finishes in onBatchComplete,
 * which saves the trips, prunes stale ones, resyncs notifications and broadcasts GET_ALL_PNRS.
 * Instances come from create, which also sets the static toggle checker that the constructor
 * reads.
 */
package com.cynorix.mobile.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;
import connectedcabin.FindBookingCallback;
import app.checkin.notify.CheckInNotificationSyncFactory;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.exceptions.DuplicateRequestException;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.frequentflyer.FrequentFlyerResultAdapter;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrByConfirmationRequest;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;
import com.cynorix.mobile.android.notification.apiclient.NotificationRegistrar;
import com.cynorix.mobile.android.notification.schedule.NotificationAlarmsSchedulerReceiver;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripRepository;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.frequentflier.FrequentFlierDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.LoyalitySummary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.core.ManageCartService;
import com.cynorix.mobile.services.notification.DeRegisterNotificationDataSource;
import com.cynorix.mobile.services.notification.PushNotificationClient;
import com.cynorix.mobile.services.notification.shareablemoments.ShareableMomentsRequester;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import app.di.AppDependencies;

import okhttp3.ResponseBody;

import app.trips.cache.DatabaseHelper;
import app.trips.cache.TripsStore;
import app.checkin.storage.GcmDeviceIdStore;
import app.errors.NetworkErrorMapper;
import app.analytics.AnalyticsFacade;
import app.itinerary.PnrRequestBuilder;
import app.push.PushNotificationHelper;
import itinerary.api.PnrApi;
import toggles.FeatureFlagChecker;
import airport.images.AirportImageHelper;
import com.cynorix.apiclient.SpiceRequestExecutor;
import entrypoint.EntryPointAccessor;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.functions.Consumer;
import callbacks.FrequentFlyerCallback;
import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import apiclient.ApiClientFactory;
import preferences.SharedPreferenceStore;
import trips.MessageIdSource;
import logging.Logger2;

public class ItineraryManager {

   private static final String LOG_TAG = ItineraryManager.class.getSimpleName();

   /**
    * Static and assigned only in create. The constructor and every toggle check read it, so create
    * must have run before any instance is built or used.
    */
   private static FeatureFlagChecker featureToggles;

   private final SpiceRequestExecutor apiClient;
   private final Context appContext;

   private final MessageIdSource tripRepository;
   private final SharedPreferenceManager preferenceManager;
   private final SharedPreferenceStore database;
   private final GcmDeviceIdStore deviceIdProvider;
   private final DeRegisterNotificationDataSource deRegisterDataSource;
   private final ItineraryDataSource itineraryDataSource;

   /**
    * Observables of the running batch on the toggled-on path. While this list is non-empty,
    * refreshAllPnrs returns early and isPnrAlreadyRequested answers true for every trip.
    * onBatchComplete and resetRequests clear it.
    */
   private final List<Observable<ResponseBody>> pendingRequests = new ArrayList<>();

   /**
    * The replayed, already connected stream of the latest single lookup. Because replay caches
    * what was emitted, a caller that subscribes later through getCurrentRequest or the returned
    * value still receives the response body. Each new lookup overwrites it.
    */
   private ConnectableObservable<ResponseBody> currentRequest;
   private UserSessionManager userSessionManager;

   /**
    * App and device details attached to every PNR request this class builds, on both paths.
    */
   private final RequestInfo requestInfo;
   private final PushNotificationHelper notificationSettings;

   /**
    * Returns null until some single lookup has run. Otherwise it returns the stream of the latest
    * one, whichever method started it.
    */
   public Observable<ResponseBody> getCurrentRequest() {
      return currentRequest;
   }

   /**
    * Looks up one booking by confirmation number and names and hands the raw response straight to
    * the caller's observer. Unlike requestPnrByConfirmation, nothing is stored, tracked or
    * broadcast. On the toggled-on path singleOrError cuts the stream to one item, so an empty
    * stream or a second emission reaches the observer as an error.
    */
   public void fetchPnrByConfirmation(String pnr, String firstName, String lastName, DisposableSingleObserver<ResponseBody> observer) {
      GetPNRRequestDTO requestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(pnr, firstName, lastName);
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         GetPnrByConfirmationRequest request = new PnrRequestBuilder().buildPnrRequest(requestDTO, requestInfo,
                 deviceIdProvider.getGcmDeviceId());
         itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(request).singleOrError().subscribe(observer);
      } else {
         GetPnrRequest request = new GetPnrRequest(requestDTO, requestInfo, deviceIdProvider.getGcmDeviceId());
         pnrService.getPnr(request).subscribe(observer);
      }
   }

   /**
    * Same lookup with no purchase completion handler.
    */
   public Observable<ResponseBody> requestPnrByConfirmation(final String confirmationNumber, final String firstName,
                                                            final String lastName, final boolean insertOnly) {
      return requestPnrByConfirmationWithOptions(confirmationNumber, firstName, lastName, insertOnly, Optional.absent());
   }

   /**
    * Starts a lookup whose result is saved. The stream is replayed and connected at once, so the
    * request fires even if the caller never subscribes. The internal observer stores the trips and
    * broadcasts GET_PNR for confirmationNumber. With insertOnly false, saved trips count as new
    * unless they belong to the signed-in profile. The request is not added to pnrRequests or
    * legacyPnrRequests, so isPnrAlreadyRequested does not see it.
    */
   public Observable<ResponseBody> requestPnrByConfirmationWithOptions(final String confirmationNumber, final String firstName,
                                                     final String lastName, final boolean insertOnly,
                                                                 Optional<PnrPurchaseCompletionHandler> pnrPurchaseCompletionHandler) {
      GetPNRRequestDTO requestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber,
              firstName, lastName);
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         GetPnrByConfirmationRequest request = new PnrRequestBuilder().buildPnrRequest(requestDTO, requestInfo,
                 deviceIdProvider.getGcmDeviceId());
         currentRequest = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(request).replay();
         // connect starts the single network call. Every subscriber added afterwards, this
         // observer and the caller alike, gets the cached emissions rather than a new request.
         currentRequest.connect();
         currentRequest.subscribe(createPnrObserver(confirmationNumber, request, true, insertOnly, pnrPurchaseCompletionHandler));
      } else {
         GetPnrRequest request = new GetPnrRequest(requestDTO, requestInfo, deviceIdProvider.getGcmDeviceId());
         currentRequest = pnrService.getPnr(request).toObservable().replay();
         currentRequest.connect();
         currentRequest.subscribe(createLegacyPnrObserver(confirmationNumber, request, true, insertOnly, pnrPurchaseCompletionHandler));
      }
      return currentRequest;
   }

   /**
    * True while a batch runs, or while refreshPnr still tracks a single refresh. Only the lists of
    * the toggle's current path are checked. E.g. with the toggle on, one entry in pnrRequests and
    * an empty pendingRequests gives true.
    */
   public boolean hasPendingRequests() {
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         return !pendingRequests.isEmpty() || !pnrRequests.isEmpty();
      }
      return !legacyPendingRequests.isEmpty() || !legacyPnrRequests.isEmpty();
   }

   /**
    * Any running batch counts as already fetching every trip. Otherwise the stored row for the
    * trip is rebuilt into a request object and searched for with List.contains, which compares
    * with the request class's equals. A trip without a stored row gives false.
    */
   public boolean isPnrAlreadyRequested(String pnr, TripIdentifier identifierType) {
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         if (!pendingRequests.isEmpty()) {
            return true;
         }
      } else if (!legacyPendingRequests.isEmpty()) {
         return true;
      }
      // Null when no row in the trips table matches pnr under the chosen identifier column.
      GetPNRRequestDTO requestDTO = findPnrRequestDtoInDatabase(pnr, identifierType);
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         GetPnrByConfirmationRequest request = null;
         if (requestDTO != null) {
            request = toPnrByConfirmationRequest(requestDTO);
         }
         return request != null && pnrRequests.contains(request);
      }
      GetPnrRequest legacyRequest = null;
      if (requestDTO != null) {
         legacyRequest = new GetPnrRequest(requestDTO, requestInfo, deviceIdProvider.getGcmDeviceId());
      }
      return legacyRequest != null && legacyPnrRequests.contains(legacyRequest);
   }

   /**
    * True only when a signed-in session has a non-empty SM number and the stored trip for
    * recordLocator lists a loyalty passenger with that number, compared ignoring case. E.g.
    * session number "ab12" matches a trip listing "AB12". No session, no stored trip or no loyalty
    * summary list each give false.
    */
   public boolean isLoyaltyMember(String recordLocator) {
      String smNumber = null;
      // Both checks run before getUserSession is dereferenced. If either fails, smNumber stays
      // null and the empty check below returns false.
      if (userSessionManager.isUserSessionAvailable() && userSessionManager.getUserSession() != null) {
         smNumber = userSessionManager.getUserSession().getSmNumber();
      }

      if (TextUtils.isEmpty(smNumber)) {
         return false;
      }
      TripInfo tripInfo = tripRepository.findTrip(recordLocator).orNull();
      if (tripInfo == null) {
         return false;
      }
      List<LoyalitySummary> loyaltySummaryList = tripInfo.getPnrInfo().getResponse().getLoyaltySummaryList();
      if (loyaltySummaryList == null) {
         return false;
      }
      for (LoyalitySummary loyalitySummary : loyaltySummaryList) {
         String loyaltyNumber = loyalitySummary.getLoyaltyPassenger().getLoyaltyNumber();
         if (!TextUtils.isEmpty(loyaltyNumber) && smNumber.equalsIgnoreCase(loyaltyNumber)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sends the frequent flyer add request through ManageCartService, and the adapter passes the
    * result on to callback. createFrequentFlierObserver calls it once a DTO has been built.
    */
   @VisibleForTesting
   public void submitFrequentFlierDto(FrequentFlierDTO dto, FrequentFlyerCallback callback) {
      ManageCartService.sendFrequentFlier(600, dto, new FrequentFlyerResultAdapter(callback));
   }

   /**
    * Refreshes at once, ignoring the manual refresh interval, and afterwards also refreshes the
    * upgrade-option trips for the returned record locator.
    */
   public void refreshPnrAndTrips(String tripId, TripIdentifier identifierType) {
      refreshPnr(tripId, identifierType, true);
   }

   /**
    * Refreshes a pnr based off of the RefreshInterval#MANUAL_TRIP_REFRESH interval setting
    *
    * @param tripId         the trip identifier
    * @param identifierType the {@link TripIdentifier} type
    */
   public void refreshPnrIfDue(String tripId, TripIdentifier identifierType) {
      // If the manual refresh interval for this trip has not passed, no request is made. GET_PNR
      // is still broadcast as refreshed, so listeners get the same success notice as after a real
      // fetch.
      if (preferenceManager.shouldRefreshPnr(SharedPreferenceManager.RefreshInterval.MANUAL_TRIP_REFRESH, tripId)) {
         refreshPnr(tripId, identifierType, true);
      } else {
         broadcastPnrRefreshed(tripId, true, null);
      }
   }

   /**
    * Returns whether a batch is running after the call. That is true when one was already running
    * (nothing new starts) or one was just started, and false when there is no stored trip and no
    * session. mergeDelayError runs all requests together and holds back errors until every one has
    * finished, so one failing trip does not cancel the others. Each request's doOnNext or
    * doOnError feeds fetchedResponses, and doFinally runs onBatchComplete after success or error
    * alike.
    */
   public boolean refreshAllPnrs(AnalyticsFacade analyticsFacade) {
      if (hasPendingRequests()) {
         return true;
      }
      // Clears the previous batch's pending list and fetchedResponses before new results are
      // collected.
      resetRequests();
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         pendingRequests.addAll(buildDatabaseRequests());
         if (userSessionManager.isUserSessionAvailable()) {
            // The profile request asks for the trips tied to the signed-in session. It passes
            // insertOnly true, so updateTrip only adds trips that have no stored row and those are
            // marked as profile trips. Only this consumer gets analyticsFacade, so only it reports
            // new trips.
            Observable<ResponseBody> o = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(new PnrRequestBuilder()
                    .buildPnrRequestFromSession(userSessionManager, requestInfo, deviceIdProvider.getGcmDeviceId()))
                    .doOnNext(createBodyConsumer(true, analyticsFacade, null))
                    .doOnError(this::handleProfileError);
            pendingRequests.add(o);
         }
         if (!pendingRequests.isEmpty()) {
            Observable.mergeDelayError(pendingRequests)
                    .doFinally(this::onBatchComplete)
                    .subscribe(new ResponseObserver<>() {
                       @Override
                       public void onError(Throwable t) {
                          ErrorLogger.logError("ItineraryManager.BatchRequest", t);
                       }
                    });
            return true;
         }
      } else {
         legacyPendingRequests.addAll(buildLegacyDatabaseRequests());
         if (userSessionManager.isUserSessionAvailable()) {
            String deviceId = deviceIdProvider.getGcmDeviceId();
            // The profile request carries no booking DTO, only the app info and the device id, and
            // is sent through the session-checking call.
            GetPnrRequest profileRequest = new GetPnrRequest(requestInfo, deviceId);
            Observable<ResponseBody> o = pnrService.getPnrWithSessionCheck(profileRequest).toObservable()
                    .doOnNext(createLegacyBodyConsumer(true, analyticsFacade))
                    .doOnError(this::handleLegacyProfileError);
            legacyPendingRequests.add(o);
         }
         if (!legacyPendingRequests.isEmpty()) {
            Observable.mergeDelayError(legacyPendingRequests)
                    .doFinally(this::onBatchComplete)
                    .subscribe(new ResponseObserver<>() {
                       @Override
                       public void onError(Throwable t) {
                          ErrorLogger.logError("ItineraryManager.BatchRequest", t);
                       }
                    });
            return true;
         }
      }
      // Reached only when no trip row was read and no session exists, so there is nothing to
      // fetch.
      return false;
   }

   /**
    * Refreshes by the PNR column and skips the upgrade-option refresh that refreshPnrAndTrips
    * does.
    */
   public void refreshPnrByRecordLocator(String tripId) {
      refreshPnr(tripId, TripIdentifier.PNR, false);
   }

   public List<PnrInfo> getPnrInfoList() {
      return tripRepository.getAllPnrInfo();
   }

   /**
    * Looks up a booking by confirmation or ticket number and then adds the signed-in user's
    * frequent flyer number to it. The result reaches frequentFlyerCallback through
    * createFrequentFlierObserver and submitFrequentFlierDto. Any other FindByOptions value builds
    * no DTO, and the method returns without calling the callback.
    */
   public void addFrequentFlierNumber(FindByOptions findByOptions, String number, String firstName, String lastName,
           FrequentFlyerCallback frequentFlyerCallback) {
      GetPNRRequestDTO dto = buildPnrRequestDto(findByOptions, number, firstName, lastName);
      if (dto == null) {
         return;
      }

      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         GetPnrByConfirmationRequest request = new PnrRequestBuilder().buildPnrRequest(dto, requestInfo,
                 deviceIdProvider.getGcmDeviceId());
         // Only replayed here. The connect after the branches starts whichever request was built.
         currentRequest = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(request).replay();
      } else {
         GetPnrRequest request = new GetPnrRequest(dto, requestInfo, deviceIdProvider.getGcmDeviceId());
         currentRequest = pnrService.getPnr(request).toObservable().replay();
      }
      currentRequest.connect();
      currentRequest.subscribe(createFrequentFlierObserver(findByOptions, number, frequentFlyerCallback));
   }

   /**
    * Finds a trip by confirmation or ticket number and the traveller's name (the connected-cabin
    * "find booking"). The trip is fetched, stored and announced as requestPnrByConfirmation does;
    * the callback then hears of the outcome, with no message on failure (the generic one is
    * shown). Other lookup options search nothing and fail at once.
    */
   public void findPnr(FindByOptions findByOptions, String firstName, String lastName, String number,
                       FindBookingCallback callback) {
      GetPNRRequestDTO dto = buildPnrRequestDto(findByOptions, number, firstName, lastName);
      if (dto == null) {
         callback.onError(null);
         return;
      }
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         GetPnrByConfirmationRequest request = new PnrRequestBuilder().buildPnrRequest(dto, requestInfo,
                 deviceIdProvider.getGcmDeviceId());
         currentRequest = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(request).replay();
         currentRequest.connect();
         // number serves as the identifier in the GET_PNR broadcast. With insertOnly false, the
         // booking is saved as new unless it belongs to the profile.
         currentRequest.subscribe(createPnrObserver(number, request, true, false, Optional.absent()));
      } else {
         GetPnrRequest request = new GetPnrRequest(dto, requestInfo, deviceIdProvider.getGcmDeviceId());
         currentRequest = pnrService.getPnr(request).toObservable().replay();
         currentRequest.connect();
         currentRequest.subscribe(createLegacyPnrObserver(number, request, true, false, Optional.absent()));
      }
      // Subscribed after the storing observer, on the same replayed stream, so the callback reuses
      // the one response instead of sending another request.
      currentRequest.subscribe(responseBody -> callback.onSuccess(), error -> callback.onError(null));
   }

   public List<TripInfo> getTripsList() {
      return tripRepository.getAllTrips();
   }

   /**
    * Clears only the lists of the toggle's current path. fetchedResponses and the other path's
    * lists stay as they are.
    */
   public void clearAllRequests() {
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         this.pnrRequests.clear();
         this.pendingRequests.clear();
      } else {
         this.legacyPnrRequests.clear();
         this.legacyPendingRequests.clear();
      }
   }

   /**
    * A trip that is not removable is only hidden. A removable one is deleted, unregistered from
    * push, and its check-in and arrival notifications are resynced. Both cases then close the
    * helper, broadcast DELETE_PNR to the alarm scheduler receiver, clear cached airport images and
    * broadcast REMOVE_PNR with the trip identifier.
    */
   public void deletePnr(final GetPNRResponse pnr) {
      DatabaseHelper newFormatDB = new DatabaseHelper(appContext);
      TripsStore store = TripsStore.create(appContext);
      TripInfo tripInfo = new TripInfo(pnr);
      if (!tripInfo.isRemovable()) {
         store.hideTrip(tripInfo.getIdentifier());
      } else {
         store.deleteTrip(tripInfo.getIdentifier());
         if (notificationSettings.isLegacyPushActive()) {
            // Legacy push registration is sent again with the notification data that remains after
            // the delete.
            new NotificationRegistrar(appContext, apiClient).register(newFormatDB.getNotificationData());
         }
         new PushNotificationClient(featureToggles.isFeatureEnabled("zulu_zenutils_unregister"), new GcmDeviceIdStore(appContext), apiClient, deRegisterDataSource)
                 .deRegister(tripInfo.getIdentifier());
         // Drops the notification rows whose trip is gone; the check-in reminders are resynced with
         // the remaining trips (the DELETE_PNR broadcast below resyncs them again).
         newFormatDB.deleteNotificationsNotInPnrTable();
         new CheckInNotificationSyncFactory().create(appContext).syncNotifications(getPnrInfoList());
         final List<PnrDTO> newPnrDTOList = extractPnrDtos(pnr);
         // The deleted trip's PnrDTO goes in as the stored-trips list, with an empty list for the
         // fetched ones.
         registerArrivalNotifications(new ArrayList<>(), newPnrDTOList);
      }

      // The helper is closed in both branches before the broadcasts go out.
      newFormatDB.close();

      final Intent restoreNotifications = IntentFactory.classIntent("com.cynorix.mobile.android.DELETE_PNR",
              NotificationAlarmsSchedulerReceiver.class, appContext);
      appContext.sendBroadcast(restoreNotifications, IntentFactory.broadcastActionName(appContext));
      AirportImageHelper.deleteAirportImages(appContext);

      final String flightRecordLocator = tripInfo.getIdentifier();
      broadcastPnrRemoved(flightRecordLocator);
   }

   /**
    * Legacy-path counterpart of pendingRequests, used the same way.
    */
   private final List<Observable<ResponseBody>> legacyPendingRequests = new ArrayList<>();
   /**
    * Single refreshes started by refreshPnr on the legacy path. Each is removed again when its
    * observer completes or fails.
    */
   private final List<GetPnrRequest> legacyPnrRequests = new ArrayList<>();
   /**
    * Single refreshes started by refreshPnr on the toggled-on path, removed by createPnrObserver
    * on completion or error.
    */
   private final List<GetPnrByConfirmationRequest> pnrRequests = new ArrayList<>();
   /**
    * Collects every booking of the running batch, including cached copies added after retryable
    * failures. onBatchComplete drops nulls, saves the rest and treats them as the current set of
    * trips; resetRequests empties it.
    */
   private final List<GetPNRResponse> fetchedResponses = new ArrayList<>();
   private final PnrApi pnrService;

   @SuppressLint("Range")
   private List<Observable<ResponseBody>> buildDatabaseRequests() {
      List<Observable<ResponseBody>> requestList = new ArrayList<>();
      final DatabaseHelper newFormatDBHelper = new DatabaseHelper(appContext);
      Cursor cursor = TripsStore.create(appContext).getCursor(newFormatDBHelper);

      if (newFormatDBHelper.hasRows(cursor)) {
         try {
            // do-while reads the row the cursor is on before calling moveToNext, which returns
            // false after the last row and ends the loop.
            do {
               String pnr = cursor.getString(cursor.getColumnIndex("PNR"));
               String bookingID = cursor.getString(cursor.getColumnIndex("booking_id"));
               // A non-null PNR wins over the booking id. E.g. a row with PNR "ABC123" sends
               // ABC123, while a row whose PNR is null sends its booking id.
               if (pnr != null) {
                  bookingID = pnr;
               }
               final GetPNRRequestDTO requestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(bookingID,
                       cursor.getString(cursor.getColumnIndex("first_name")),
                       cursor.getString(cursor.getColumnIndex("last_name")));
               Observable<ResponseBody> request = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(toPnrByConfirmationRequest(requestDTO))
                       .doOnNext(createBodyConsumer(false, null, pnr))
                       .doOnError(throwable -> handleSingleRequestError(pnr, throwable));
               requestList.add(request);
            } while (cursor.moveToNext());
         } catch (Exception ex) {
            Logger2.log(LOG_TAG, ex, 6);
         }
      }
      // Cursor and helper are closed whether or not any rows were read.
      newFormatDBHelper.closeCursor(cursor);
      newFormatDBHelper.close();
      return requestList;
   }

   @SuppressLint("Range")
   private List<Observable<ResponseBody>> buildLegacyDatabaseRequests() {
      List<Observable<ResponseBody>> requestList = new ArrayList<>();
      final DatabaseHelper newFormatDBHelper = new DatabaseHelper(appContext);
      Cursor cursor = TripsStore.create(appContext).getCursor(newFormatDBHelper);

      if (newFormatDBHelper.hasRows(cursor)) {
         try {
            do {
               String pnr = cursor.getString(cursor.getColumnIndex("PNR"));
               String bookingID = cursor.getString(cursor.getColumnIndex("booking_id"));
               if (pnr != null) {
                  bookingID = pnr;
               }
               final GetPNRRequestDTO requestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(bookingID,
                       cursor.getString(cursor.getColumnIndex("first_name")),
                       cursor.getString(cursor.getColumnIndex("last_name")));
               GetPnrRequest getPnrRequest = new GetPnrRequest(requestDTO, requestInfo, deviceIdProvider.getGcmDeviceId());
               Observable<ResponseBody> request = pnrService.getPnr(getPnrRequest).toObservable()
                       .doOnNext(createLegacyBodyConsumer(false, null))
                       .doOnError(throwable -> handleLegacySingleRequestError(pnr, throwable));
               requestList.add(request);
            } while (cursor.moveToNext());
         } catch (Exception ex) {
            Logger2.log(LOG_TAG, ex, 6);
         }
      }
      newFormatDBHelper.closeCursor(cursor);
      newFormatDBHelper.close();
      return requestList;
   }

   /**
    * Only pnrService, apiClient, requestInfo, itineraryDataSource and userSessionManager are
    * injected. The stores, preferences and device id source are built from appContext.
    */
   public ItineraryManager(Context appContext, PnrApi pnrService, SpiceRequestExecutor apiClient,
                            RequestInfo requestInfo, ItineraryDataSource itineraryDataSource,
                            UserSessionManager userSessionManager) {
      this.appContext = appContext;
      this.apiClient = apiClient;
      this.tripRepository = new MessageIdSource(appContext);
      this.preferenceManager = new SharedPreferenceManager(appContext);
      this.database = SharedPreferenceStore.getInstance(appContext);
      this.deviceIdProvider = new GcmDeviceIdStore(appContext);
      this.pnrService = pnrService;
      this.deRegisterDataSource = new DeRegisterNotificationDataSource(featureToggles);
      this.requestInfo = requestInfo;
      this.notificationSettings = new PushNotificationHelper();
      this.itineraryDataSource = itineraryDataSource;
      this.userSessionManager = userSessionManager;
   }

   /**
    * Turns a lookup result into a frequent flyer submission. onError maps the failure to a user
    * message when it is a recognised network error and passes null otherwise. An unreadable body,
    * an empty list, a FAIL status or a DTO that cannot be built each end in onError(null).
    * Otherwise the DTO is submitted, and the callback hears from that send.
    */
   private ResponseObserver<ResponseBody> createFrequentFlierObserver(final FindByOptions findByOption, final String number,
                                                                       final FrequentFlyerCallback frequentFlyerCallback) {
      return new ResponseObserver<>() {
         @Override
         public void onError(Throwable throwable) {
            super.onError(throwable);
            Optional<NetworkError> networkError = NetworkErrorMapper.toNetworkError(throwable);
            String errorMessage = null;
            if (networkError.isPresent()) {
               errorMessage = ErrorResponse.createErrorResponse(networkError.get(), appContext.getResources()).getErrorMessage();
            }
            frequentFlyerCallback.onError(errorMessage);
         }

         @Override
         public void onNext(ResponseBody responseBody) {
            super.onNext(responseBody);
            Optional<List<GetPNRResponse>> pnrListResponse;
            try {
                // string() reads the whole body once. A read or parse failure is caught below.
                pnrListResponse = Optional.fromNullable(PNRSerializer.deSerializePNRListResponse(responseBody.string()));
            } catch (Exception e) {
               ErrorLogger.logError(LOG_TAG, e);
               frequentFlyerCallback.onError(null);
               return;
            }
            if (!pnrListResponse.isPresent() || pnrListResponse.get().isEmpty()) {
               frequentFlyerCallback.onError(null);
               return;
            }
            // Only the first booking in the list is used. Any further bookings are ignored.
            GetPNRResponse pnrResponse = pnrListResponse.get().get(0);
            if ("FAIL".equalsIgnoreCase(pnrResponse.getStatus())) {
               frequentFlyerCallback.onError(null);
               return;
            }
            FrequentFlierDTO frequentFlierDTO = buildFrequentFlierDto(pnrResponse, findByOption, number);
            if (frequentFlierDTO == null) {
               frequentFlyerCallback.onError(null);
               return;
            }
            submitFrequentFlierDto(frequentFlierDTO, frequentFlyerCallback);
         }
      };
   }

   /**
    * Observer for single lookups on the toggled-on path. onNext saves each usable booking, stores
    * refresh intervals and record locators, and, when the refreshInterval flag is set, refreshes
    * upgrade-option trips for the first locator. onComplete and onError remove pnrRequest from
    * tracking and broadcast GET_PNR, with an error message on failure. A DuplicateRequestException
    * is only logged, with no removal, broadcast or purchase handler call.
    */
   private ResponseObserver<ResponseBody> createPnrObserver(final String confirmationNumber, final GetPnrByConfirmationRequest pnrRequest,
                                                             boolean refreshInterval, boolean insertOnlyFlag,
                                                             Optional<PnrPurchaseCompletionHandler> pnrPurchaseCompletionHandler) {
      return new ResponseObserver<>() {
         @Override
         public void onNext(ResponseBody responseBody) {
            try {
               String responseString = responseBody.string();
               // A blank body skips parsing, but the purchase handler below is still told true.
               if (!responseString.isBlank()) {
                  List<GetPNRResponse> pnrResponseList = PNRSerializer.deSerializePNRListResponse(responseString);
                  CollectionUtils2.forEach(r -> applyResponse(insertOnlyFlag, r), pnrResponseList);
                  storeRefreshIntervals(pnrResponseList);
                  storeRecordLocators(pnrResponseList);
                  if (refreshInterval) {
                     refreshTripsForRecordLocator(pnrResponseList);
                  }
               }
            } catch (Exception e) {
               // A parse or store failure broadcasts GET_PNR as not refreshed with no message. The
               // purchase handler below still gets true, and onComplete broadcasts again when the
               // stream ends.
               ErrorLogger.logError(LOG_TAG, e);
               broadcastPnrRefreshed(confirmationNumber, false, null);
            }
            if (pnrPurchaseCompletionHandler.isPresent()) {
               pnrPurchaseCompletionHandler.get().getPnrAfterPurchaseCompletionHandler(true);
            }
         }

         @Override
         public void onComplete() {
            pnrRequests.remove(pnrRequest);
            broadcastPnrRefreshed(confirmationNumber, true, null);
         }

         @Override
         public void onError(Throwable t) {
            if (t instanceof DuplicateRequestException) {
               ErrorLogger.logError(LOG_TAG, t);
               return;
            }

            // Recognised network errors supply their own message. Anything else gets the message
            // of a default NetworkError and is logged.
            Optional<NetworkError> networkError = NetworkErrorMapper.toNetworkError(t);
            BaseResponse errorResponse;
            if (networkError.isPresent()) {
               errorResponse = ErrorResponse.createErrorResponse(networkError.get(), appContext.getResources());
            } else {
               errorResponse = ErrorResponse.createErrorResponse(new NetworkError(), appContext.getResources());
               ErrorLogger.logError(LOG_TAG, t);
            }

            pnrRequests.remove(pnrRequest);
            broadcastPnrRefreshed(confirmationNumber, false, errorResponse.getErrorMessage());
            if (pnrPurchaseCompletionHandler.isPresent()) {
               pnrPurchaseCompletionHandler.get().getPnrAfterPurchaseCompletionHandler(false);
            }
         }

         // Skips null and FAIL entries. With a session, the booking counts as a profile trip when
         // one of its passengers carries the session's SM number. It is saved as new only when
         // insertOnly is false and it is not a profile trip, e.g. insertOnly false with no
         // matching passenger gives isNew true.
         private void applyResponse(boolean insertOnly, GetPNRResponse r) {
            if (r == null) {
               return;
            }
            if ("FAIL".equalsIgnoreCase(r.getStatus())) {
               return;
            }
            if (userSessionManager.isUserSessionAvailable()) {
               r.setIsProfile(r.hasPassengerByCustomerId(userSessionManager.getUserSession().getSmNumber()));
            }
            final boolean isNew = !insertOnly && !r.isProfile();
            TripsStore.create(appContext).saveResponse(r, isNew);
         }
      };
   }

   /**
    * Legacy-path version of createPnrObserver. It stores no refresh intervals, and its
    * applyResponse does not skip null or FAIL entries. After a parse failure the response stays
    * absent and nothing is saved.
    */
   private ResponseObserver<ResponseBody> createLegacyPnrObserver(final String confirmationNumber, final GetPnrRequest pnrRequest,
                                                             boolean refreshInterval, boolean insertOnlyFlag,
                                                             Optional<PnrPurchaseCompletionHandler> pnrPurchaseCompletionHandler) {
      return new ResponseObserver<>() {
         @Override
         public void onNext(ResponseBody responseBody) {
            Optional<List<GetPNRResponse>> response = Optional.absent();
            try {
               response = Optional.fromNullable(PNRSerializer.deSerializePNRListResponse(responseBody.string()));
            } catch (Exception e) {
               ErrorLogger.logError(LOG_TAG, e);
               broadcastPnrRefreshed(confirmationNumber, false, null);
            }
            if (response.isPresent()) {
               CollectionUtils2.forEach(r -> applyResponse(insertOnlyFlag, r), response.get());
               storeRecordLocators(response.get());
               if (refreshInterval) {
                  refreshTripsForRecordLocator(response.get());
               }
            }
            if (pnrPurchaseCompletionHandler.isPresent()) {
               pnrPurchaseCompletionHandler.get().getPnrAfterPurchaseCompletionHandler(true);
            }
         }

         @Override
         public void onComplete() {
            legacyPnrRequests.remove(pnrRequest);
            broadcastPnrRefreshed(confirmationNumber, true, null);
         }

         @Override
         public void onError(Throwable t) {
            if (t instanceof DuplicateRequestException) {
               ErrorLogger.logError(LOG_TAG, t);
               return;
            }

            Optional<NetworkError> networkError = NetworkErrorMapper.toNetworkError(t);
            BaseResponse errorResponse;
            if (networkError.isPresent()) {
               errorResponse = ErrorResponse.createErrorResponse(networkError.get(), appContext.getResources());
            } else {
               errorResponse = ErrorResponse.createErrorResponse(new NetworkError(), appContext.getResources());
               ErrorLogger.logError(LOG_TAG, t);
            }

            legacyPnrRequests.remove(pnrRequest);
            broadcastPnrRefreshed(confirmationNumber, false, errorResponse.getErrorMessage());
            if (pnrPurchaseCompletionHandler.isPresent()) {
               pnrPurchaseCompletionHandler.get().getPnrAfterPurchaseCompletionHandler(false);
            }
         }

         private void applyResponse(boolean insertOnly, GetPNRResponse r) {
            if (userSessionManager.isUserSessionAvailable()) {
               r.setIsProfile(r.hasPassengerByCustomerId(userSessionManager.getUserSession().getSmNumber()));
            }
            final boolean isNew = !insertOnly && !r.isProfile();
            TripsStore.create(appContext).saveResponse(r, isNew);
         }
      };
   }

   /**
    * Builds the toggled-on request object from a DTO, with the current app info and device id.
    */
   private GetPnrByConfirmationRequest toPnrByConfirmationRequest(GetPNRRequestDTO requestDTO) {
      return new PnrRequestBuilder().buildPnrRequest(requestDTO, requestInfo,
              deviceIdProvider.getGcmDeviceId());
   }

   /**
    * Returns null when the booking has no encrypted confirmation number. With one passenger, names
    * and NINs come from that passenger. With several, they come from the ticket holder for ticket
    * searches, or from the passenger matching the session user's name for confirmation searches,
    * and the result is null if no passenger matches. The frequent flyer number is null without a
    * session.
    */
   private FrequentFlierDTO buildFrequentFlierDto(GetPNRResponse response, FindByOptions findByOption, String ticketNumber) {
      String encryptedConfirmationNumber = response.getPnrData() == null ? null : response.getPnrData().getEncryptedConfirmationNumber();
      if (encryptedConfirmationNumber == null) {
         return null;
      }

      String smNumber = null;
      if (userSessionManager.isUserSessionAvailable()) {
         smNumber = userSessionManager.getUserSession().getSmNumber();
      }
      FrequentFlierDTO objFrequentFlier = new FrequentFlierDTO();
      objFrequentFlier.setConfirmationNumber(encryptedConfirmationNumber);
      objFrequentFlier.setFrequentFlyerNumber(smNumber);
      objFrequentFlier.setProgramecode("VS");
      objFrequentFlier.setAction("Add");

      if (response.getPassengers().size() == 1) {
         objFrequentFlier.setFirstName(response.getFirstPassenger().getFirstName());
         objFrequentFlier.setLastName(response.getFirstPassenger().getLastName());
         objFrequentFlier.setFirstNIN(response.getFirstPassenger().getFirstNIN());
         objFrequentFlier.setLastNIN(response.getFirstPassenger().getLastNIN());
      } else if (findByOption == FindByOptions.TICKET_NUMBER) {
         Passenger passenger = response.getPassengerByTicketNumber(ticketNumber);
         if (passenger == null) {
            return null;
         }

         objFrequentFlier.setFirstName(passenger.getFirstName());
         objFrequentFlier.setLastName(passenger.getLastName());
         objFrequentFlier.setFirstNIN(passenger.getFirstNIN());
         objFrequentFlier.setLastNIN(passenger.getLastNIN());
      } else if (findByOption == FindByOptions.CONFIRMATION_NUMBER) {
         String userFirstName = userSessionManager.getUserSession().getFirstName();
         String userLastName = userSessionManager.getUserSession().getLastName();
         Passenger passenger = response.getPassengerByName(userFirstName, userLastName);
         if (passenger == null) {
            return null;
         }

         objFrequentFlier.setFirstName(userFirstName);
         objFrequentFlier.setLastName(userLastName);
         objFrequentFlier.setFirstNIN(passenger.getFirstNIN());
         objFrequentFlier.setLastNIN(passenger.getLastNIN());
      }
      return objFrequentFlier;
   }

   /**
    * Yields a list of zero or one PnrDTO, taken from the trips response when it is present.
    */
   private List<PnrDTO> extractPnrDtos(GetPNRResponse getPNRResponse) {
      List<PnrDTO> pnrDTOs = new ArrayList<>();
      if (getPNRResponse.getTripsResponse() != null && getPNRResponse.getTripsResponse().getPnrDTO() != null) {
         pnrDTOs.add(getPNRResponse.getTripsResponse().getPnrDTO());
      }
      return pnrDTOs;
   }

   /**
    * Wraps handleBatchResponse as an RxJava Consumer for doOnNext.
    */
   private Consumer<ResponseBody> createBodyConsumer(boolean insertOnly, @Nullable AnalyticsFacade analyticsFacade,
                                                   @Nullable String flightRecordLocator) {
      return responseBody -> handleBatchResponse(insertOnly, flightRecordLocator, analyticsFacade, responseBody);
   }

   /**
    * Only the confirmation-number and ticket-number options build a DTO. Every other option yields
    * null, which callers treat as an immediate failure.
    */
   private GetPNRRequestDTO buildPnrRequestDto(FindByOptions findByOption, String number, String firstName, String lastName) {
      GetPNRRequestDTO dto = null;
      if (findByOption == FindByOptions.CONFIRMATION_NUMBER) {
         dto = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(number, firstName, lastName);
      } else if (findByOption == FindByOptions.TICKET_NUMBER) {
         dto = GetPNRRequestDTO.getPNRRequestDTOForETicketNumber(number, firstName, lastName);
      }
      return dto;
   }

   private Consumer<ResponseBody> createLegacyBodyConsumer(boolean insertOnly, AnalyticsFacade analyticsFacade) {
      return responseBody -> handleLegacyBatchResponse(insertOnly, analyticsFacade, responseBody);
   }

   /**
    * Acts only on errors that map to a network error; those are logged. When the error is offline,
    * a network failure or a retryable code, cached bookings are added to fetchedResponses so
    * onBatchComplete still saves them and compares them with the stored trips. That means one
    * cached booking for a single request with a known locator, or all cached bookings for the
    * profile request. Matching on batchRequest ignores case.
    */
   private void handleRequestError(@NonNull Throwable t, String batchRequest, @Nullable String flightRecordLocator) {
      Optional<NetworkError> networkError = NetworkErrorMapper.toNetworkError(t);
      if (networkError.isPresent()) {
         boolean isNetworkAvailabilityError = networkError.get().isNetworkFailureError() || networkError.get().isOfflineError();
         boolean isRetryErrorCode = isRetryableErrorCode(networkError.get().getErrorCode());
         boolean isRetryException = isNetworkAvailabilityError || isRetryErrorCode;
         ErrorLogger.logError(batchRequest, t);
         // On retryable failures, fall back to the cached trips
         if ("ItineraryManager.SingleRequest".equalsIgnoreCase(batchRequest)) {
            if (isRetryException && flightRecordLocator != null) {
               GetPNRResponse item = TripsStore.create(appContext).getCachedPnr(flightRecordLocator);
               // The cache may return null here. onBatchComplete removes nulls before anything
               // reads the list.
               fetchedResponses.add(item);
            }
         } else if ("ItineraryManager.ProfileRequest".equalsIgnoreCase(batchRequest)) {
            if (isRetryException) {
               List<GetPNRResponse> items = TripsStore.create(appContext).getAllCached();
               CollectionUtils2.forEach(fetchedResponses::add, items);
            }
         }
      }
   }

   /**
    * Matches the shape of an RxJava Consumer of Throwable so it can be called from doOnError.
    */
   private void handleSingleRequestError(String flightRecordLocator, Throwable t) throws Exception {
      handleRequestError(t, "ItineraryManager.SingleRequest", flightRecordLocator);
   }

   private void handleLegacySingleRequestError(String flightRecordLocator, Throwable t) throws Exception {
      handleRequestError(t, "ItineraryManager.SingleRequest", flightRecordLocator);
   }

   /**
    * Parses a batch response, stores each booking through updateTrip and collects it. Refresh
    * intervals and record locators are then stored from the whole list. If the first entry has a
    * retryable error code, cached bookings are added: all of them for the profile request, or this
    * trip's for a single request. Otherwise the profile request reports new trips to analytics.
    */
   private void handleBatchResponse(boolean insertOnly, String flightRecordLocator,
                                     AnalyticsFacade analyticsFacade, ResponseBody responseBody) throws Exception {
      List<GetPNRResponse> responses = PNRSerializer.deSerializePNRListResponse(responseBody.string());
      // For the profile request (insertOnly), updateTrip stores only trips without a stored row, so
      // a stored trip is a new one.
      boolean anyNewTrip = false;
      for (GetPNRResponse r : responses) {
         if (r == null || "FAIL".equalsIgnoreCase(r.getStatus())) {
            // break ends the whole loop, so for entries [ok, FAIL, ok] only the first is stored
            // and collected.
            break;
         }
         boolean updated = TripsStore.create(appContext).updateTrip(r, insertOnly);
         // Once any update returns true, anyNewTrip stays true.
         anyNewTrip |= updated;
         if (updated) {
            r.setIsProfile(insertOnly);
         }
         fetchedResponses.add(r);
      }
      storeRefreshIntervals(responses);
      storeRecordLocators(responses);
      GetPNRResponse first = responses.isEmpty() ? null : responses.get(0);
      // E.g. a single FAIL entry with a retryable code collects nothing in the loop, and here the
      // cached copy of the trip is added instead.
      if (first != null && first.getErrorCode() != null && isRetryableErrorCode(first.getErrorCode())) {
         if (insertOnly) {
            List<GetPNRResponse> items = TripsStore.create(appContext).getAllCached();
            CollectionUtils2.forEach(fetchedResponses::add, items);
         } else if (flightRecordLocator != null) {
            GetPNRResponse item = TripsStore.create(appContext).getCachedPnr(flightRecordLocator);
            fetchedResponses.add(item);
         }
      } else if (insertOnly) {
         if (analyticsFacade != null && anyNewTrip) {
            analyticsFacade.trackNewTrips();
         }
      }
   }

   /**
    * Legacy-path batch handler. It has no null or FAIL check, stores no refresh intervals and adds
    * no cached copies. insertOnly is true only for the profile consumer, which is the one built
    * with analyticsFacade.
    */
   private void handleLegacyBatchResponse(boolean insertOnly, AnalyticsFacade analyticsFacade, ResponseBody responseBody) throws Exception {
      List<GetPNRResponse> responses = PNRSerializer.deSerializePNRListResponse(responseBody.string());
      boolean anyNewTrip = false;
      for (GetPNRResponse r : responses) {
         boolean updated = TripsStore.create(appContext).updateTrip(r, insertOnly);
         anyNewTrip |= updated;
         if (updated) {
            r.setIsProfile(insertOnly);
         }
         fetchedResponses.add(r);
      }
      storeRecordLocators(responses);
      if (insertOnly && anyNewTrip) {
         analyticsFacade.trackNewTrips();
      }
   }

   /**
    * Saves a collected booking, counting it as new unless it is a profile trip.
    */
   private void storeProfileResponse(GetPNRResponse response) {
      boolean isNew = !response.isProfile();
      TripsStore.create(appContext).saveResponse(response, isNew);
   }

   private void handleProfileError(Throwable t) throws Exception {
      handleRequestError(t, "ItineraryManager.ProfileRequest", null);
   }

   private void handleLegacyProfileError(Throwable t) throws Exception {
      handleRequestError(t, "ItineraryManager.ProfileRequest", null);
   }

   /**
    * Sends GET_ALL_PNRS with the refreshed flag, both in-process and app-wide under the app's
    * broadcast permission.
    */
   private void broadcastItinerariesRefreshed() {
      final Intent i = IntentFactory.packageIntent("GET_ALL_PNRS", appContext);
      i.putExtra("com.cynorix.android.itinerariesRefreshed", true);
      LocalBroadcastManager.getInstance(appContext).sendBroadcast(i);
      appContext.sendBroadcast(i, IntentFactory.broadcastActionName(appContext));
   }

   /**
    * The error-message extra is added only when refreshed is false, and it may be null. The same
    * intent goes out app-wide and in-process.
    */
   private void broadcastPnrRefreshed(String flightRecordLocator, boolean refreshed, String errorMessage) {
      final Intent i = IntentFactory.packageIntent("GET_PNR", appContext);
      i.putExtra("com.cynorix.mobile.android.pnr", flightRecordLocator);
      i.putExtra("com.cynorix.android.itinerariesRefreshed", refreshed);
      if (!refreshed) {
         i.putExtra("com.cynorix.mobile.android.errormessagepresent", errorMessage);
      }
      appContext.sendBroadcast(i, IntentFactory.broadcastActionName(appContext));
      LocalBroadcastManager.getInstance(appContext).sendBroadcast(i);
   }

   /**
    * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, and each
    * of those gives defVal. E.g. "30" gives 30 and "abc" gives defVal.
    */
   private int parseIntOrDefault(String s, int defVal) {
      try {
         return Integer.parseInt(s);
      } catch (NumberFormatException e) {
         return defVal;
      }
   }

   /**
    * Runs once per batch through doFinally, after every merged request has finished. It saves the
    * collected bookings, rebuilds the dirty airport-mode requests, reconciles stored trips and
    * notifications, keeps refresh stamps only for fetched locators, registers arrival
    * notifications and finally broadcasts GET_ALL_PNRS. resetRequests clears fetchedResponses, so
    * it must stay after every step that reads that list.
    */
   private void onBatchComplete() {
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         // Emptying the pending list first means hasPendingRequests no longer reports this batch.
         pendingRequests.clear();
      } else {
         legacyPendingRequests.clear();
      }
      // Drops nulls added by cache fallbacks before storeProfileResponse dereferences each entry.
      fetchedResponses.removeIf(Objects::isNull);
      CollectionUtils2.forEach(this::storeProfileResponse, fetchedResponses);
      refreshAllTrips();
      // getTripsList is read after the bookings above were saved, so the stored trips already
      // include them.
      persistTrips(TripInfo.createTripInfos(fetchedResponses), getTripsList());
      saveRecordLocators(fetchedResponses);
      final ArrayList<PnrDTO> allCurrentTrips = collectTripsFromStore();
      registerArrivalNotifications(
              CollectionUtils2.foldList(this::collectPnrDtos, new ArrayList<>(), fetchedResponses),
              allCurrentTrips);
      clearRecordLocators();
      resetRequests();
      broadcastItinerariesRefreshed();
   }

   /**
    * Fold step: appends this booking's PnrDTOs to the accumulator and returns it for the next
    * booking.
    */
   private ArrayList collectPnrDtos(GetPNRResponse response, final ArrayList acc) {
      acc.addAll(extractPnrDtos(response));
      return acc;
   }

   @SuppressLint("Range")
   private GetPNRRequestDTO findPnrRequestDtoInDatabase(String tripId, TripIdentifier identifierType) {
      GetPNRRequestDTO requestDTO = null;
      DatabaseHelper dbHelper = new DatabaseHelper(appContext);
      String tripRecId;
      if (identifierType == TripIdentifier.PNR) {
         tripRecId = "PNR";
      } else {
         tripRecId = "booking_id";
      }
      final Cursor cursor = TripsStore.create(appContext).queryCursor(tripId, tripRecId, dbHelper);
      if (dbHelper.hasRows(cursor)) {
         requestDTO = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(cursor.getString(cursor.getColumnIndex(tripRecId)), cursor.getString(cursor.getColumnIndex("first_name")), cursor.getString(cursor.getColumnIndex("last_name")));
      }
      cursor.close();
      dbHelper.close();
      return requestDTO;
   }

   /**
    * Skips when a batch runs, the trip is already tracked or it has no stored row. The request is
    * tracked before it starts, so repeat calls are skipped until its observer completes or fails.
    * insertOnly is true, so a refreshed trip is never saved as new.
    */
   private void refreshPnr(String flightRecordLocator, TripIdentifier identifierType, boolean refreshTrips) {
      if (isPnrAlreadyRequested(flightRecordLocator, identifierType)) {
         return;
      }
      GetPNRRequestDTO requestDTO = findPnrRequestDtoInDatabase(flightRecordLocator, identifierType);
      if (requestDTO != null) {
         if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
            GetPnrByConfirmationRequest request = toPnrByConfirmationRequest(requestDTO);
            pnrRequests.add(request);
            currentRequest = itineraryDataSource.getPnrNotNeedingSessionViaRXSingle(request).replay();
            currentRequest.connect();
            currentRequest.subscribe(createPnrObserver(flightRecordLocator, request, refreshTrips, true, Optional.absent()));
         } else {
            GetPnrRequest request = new GetPnrRequest(requestDTO, requestInfo, deviceIdProvider.getGcmDeviceId());
            legacyPnrRequests.add(request);
            currentRequest = pnrService.getPnr(request).toObservable().replay();
            currentRequest.connect();
            currentRequest.subscribe(createLegacyPnrObserver(flightRecordLocator, request, refreshTrips, true, Optional.absent()));
         }
      }
   }

   /**
    * Needs a non-empty list, because get(0) is read first. Only the first booking's record locator
    * is used, and a null first entry skips the refresh.
    */
   private void refreshTripsForRecordLocator(List<GetPNRResponse> reponse) {
      if (reponse.get(0) == null) {
         return;
      }
      String recordLocator = reponse.get(0).getRecordLocator();
      // The upgrade options found for this locator are added to the dirty airport-mode requests,
      // on top of those already there.
      MiriVikTripRepository miriVikTripRepository = new MiriVikTripRepository(this);
      List<UpgradeOptionDetails> upgradeOptionDetails = miriVikTripRepository
              .getTripsForRecordLocator(recordLocator);
      new AirportModePreferences(this.database).addDirtyAirportModeRequests(upgradeOptionDetails);
   }

   /**
    * Clears the dirty airport-mode requests and then adds the upgrade options of all trips,
    * replacing the whole set rather than adding to it.
    */
   private void refreshAllTrips() {
      AirportModePreferences airportModePreferences = new AirportModePreferences(this.database);
      airportModePreferences.clearDirtyAirportModeRequests();
      MiriVikTripRepository miriVikTripRepository = new MiriVikTripRepository(this);
      List<UpgradeOptionDetails> upgradeOptionDetails = miriVikTripRepository.getAllTrips();
      airportModePreferences.addDirtyAirportModeRequests(upgradeOptionDetails);
   }

   /**
    * Both intervals come from the first booking only. An unparseable value gives 900000 for the
    * auto interval and 0 for the manual one.
    */
   private void storeRefreshIntervals(List<GetPNRResponse> pnrResponses) {
      if (pnrResponses.isEmpty() || pnrResponses.get(0) == null) {
         return;
      }
      preferenceManager.setPnrAutoRefreshInterval(parseIntOrDefault(pnrResponses.get(0).getRefreshIntervalInMins(),
              900000));
      preferenceManager.setPnrManualRefreshInterval(parseIntOrDefault(pnrResponses.get(0).getPullToRefreshIntervalInMins(),
              0));
   }

   /**
    * The two paths use opposite lists. With the toggle on, every code is retryable except the
    * three listed; with it off, only the five listed are. E.g. "503" is retryable on both paths
    * and "ROR4090" on neither.
    */
   private boolean isRetryableErrorCode(@NonNull String errorCode) {
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         return !errorCode.equals("ROR4090") && !errorCode.equals("ROR4152") && !errorCode.equals("MYTR502");
      }
      return errorCode.equals("MYT0500") || errorCode.equals("MYT0501") || errorCode.equals("429") || errorCode.equals("-99") || errorCode.equals("503");
   }

   /**
    * The requester receives the lists in reverse parameter order, stored trips first and fetched
    * trips second.
    */
   private void registerArrivalNotifications(List<PnrDTO> tripsFromGetAllPNR, List<PnrDTO> trips) {
      final ShareableMomentsRequester requester = new ShareableMomentsRequester(appContext);
      requester.registerArrivalNotification(trips, tripsFromGetAllPNR);
   }

   /**
    * Gathers the PnrDTO of every cached booking, skipping entries without a trips response or a
    * DTO.
    */
   private ArrayList<PnrDTO> collectTripsFromStore() {
      ArrayList<PnrDTO> allCurrentTrips = new ArrayList<>();
      for (GetPNRResponse pnrResponse : TripsStore.create(appContext).getAllCached()) {
         if (pnrResponse != null && pnrResponse.getTripsResponse() != null && pnrResponse.getTripsResponse().getPnrDTO() != null) {
            allCurrentTrips.add(pnrResponse.getTripsResponse().getPnrDTO());
         }
      }
      return allCurrentTrips;
   }

   /**
    * The extra key here is "pnr", unlike the key used by the GET_PNR broadcast. Receivers must
    * read it under this name.
    */
   private void broadcastPnrRemoved(String flightRecordLocator) {
      Intent removePnrIntent = IntentFactory.packageIntent("com.cynorix.mobile.android.REMOVE_PNR",
              appContext);
      removePnrIntent.putExtra("pnr", flightRecordLocator);
      LocalBroadcastManager.getInstance(appContext).sendBroadcast(removePnrIntent);
      appContext.sendBroadcast(removePnrIntent, IntentFactory.broadcastActionName(appContext));
   }

   /**
    * Each non-null locator overwrites the single stored record locator, so the last one in the
    * list remains. commit2 runs once per entry, nulls included, e.g. [A, null, B] leaves B after
    * three commits.
    */
   private void storeRecordLocators(List<GetPNRResponse> pnrResponses) {
      for (GetPNRResponse resp : pnrResponses) {
         String recordLocator = resp == null ? null : resp.getRecordLocator();
         if (recordLocator != null) {
            preferenceManager.setRecordLocator(recordLocator);
         }
         preferenceManager.commit2();
      }
   }

   /**
    * Resets the stored record locator once the batch is done.
    */
   private void clearRecordLocators() {
      preferenceManager.setRecordLocator(null);
      preferenceManager.commit2();
   }

   private void saveRecordLocators(List<GetPNRResponse> pnrResponses) {
      // Only the fetched trips keep their refresh stamps.
      Stream<String> idStream = pnrResponses.stream().map(GetPNRResponse::getRecordLocator);
      preferenceManager.removeStalePnrStamps(idStream);
      preferenceManager.commit2();
   }

   /**
    * TripsStore first reconciles the fetched trips against the stored ones. Then legacy push
    * registration is resent when active, notification rows without a matching trip are deleted,
    * check-in reminders are resynced from the updated PNR list, and cached airport images are
    * cleared.
    */
   private void persistTrips(List<TripInfo> fetchedTrips, List<TripInfo> storedTrips) {
      TripsStore.create(appContext).removeStaleRecords(fetchedTrips, storedTrips);
      DatabaseHelper helper = new DatabaseHelper(appContext);
      if (notificationSettings.isLegacyPushActive()) {
         new NotificationRegistrar(appContext, apiClient).register(helper.getNotificationData());
      }
      helper.deleteNotificationsNotInPnrTable();
      helper.close();
      new CheckInNotificationSyncFactory().create(appContext).syncNotifications(getPnrInfoList());
      AirportImageHelper.deleteAirportImages(appContext);
   }

   /**
    * Production factory: pulls dependencies from the app's entry points and builds the PnrApi
    * client. It sets the static featureToggles shared by every instance, so the latest call wins,
    * and the same toggle checker also goes to ItineraryDataSource.
    */
   public static ItineraryManager create(Context appContext) {
      final AppDependencies appDependencies = EntryPointAccessor.get(appContext, AppDependencies.class);
      final NetworkEntryPoint networkEntryPoint = EntryPointAccessor.get(appContext, NetworkEntryPoint.class);
      featureToggles = networkEntryPoint.getTogglesManager();

      final DomainEntryPoints domainEntryPoints = EntryPointAccessor.get(appContext, DomainEntryPoints.class);

      return new ItineraryManager(appContext, ApiClientFactory.build(appContext, RequestType.V2,
              appDependencies.provideInterceptors(), 40).create(PnrApi.class),
              new SpiceRequestExecutor(appContext), RequestInfo.create(AppInfo2.get(appContext),
              DeviceInfoProvider.get()), new ItineraryDataSource(featureToggles),
              domainEntryPoints.userSessionManager());
   }

   // The "zulu_mytrips_getpnr" toggle selects between the confirmation-based and the legacy PNR service
   private void resetRequests() {
      // Clears only the current path's pending list and fetchedResponses. Tracked single refreshes
      // stay untouched.
      if (featureToggles.isFeatureEnabled("zulu_mytrips_getpnr")) {
         pendingRequests.clear();
      } else {
         legacyPendingRequests.clear();
      }
      fetchedResponses.clear();
   }
}
