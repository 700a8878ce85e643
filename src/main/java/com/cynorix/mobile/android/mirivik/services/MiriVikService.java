/*
 * Loads today's trips for a list of upgrade-option entries from MultiTripsCache, from the server,
 * or from both in turn. getTrips emits a cached trip first when one exists. If the cache is
 * incomplete or a manual refresh is asked for, it then fetches through MyTripsTodayDataSource,
 * replaces the cache and emits the fetched trip. Each UpgradeOptionDetails supplies a trip key
 * from its title, label and code, in the argument positions keyOf fills with confirmation number,
 * origin and destination. Emissions are Cacheable wrappers, and cache hits are marked true.
 */
package com.cynorix.mobile.android.mirivik.services;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.mirivik.exception.EmptyTripsException;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.MultiTripsResponse;
import com.cynorix.mobile.android.mirivik.models.TodayTrip;
import com.cynorix.mobile.android.mirivik.models.TodayTripsRequest;
import com.cynorix.mobile.android.mirivik.models.UpgradeOptionDetails;
import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;

import toggles.FeatureFlagChecker;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import connectedcabin.ConnectedCabinApiClient;

import mirivik.cache.CacheMeta;
import mirivik.cache.MultiTripsCache;

public class MiriVikService {

    private final MiriVikNavigator navigator;
    private final ConnectedCabinApiClient tripRepository;
    /**
     * Shared cache of trips with per-key labels and enabled flags; each successful fetch in
     * cacheFetchedTrips replaces its contents.
     */
    private final MultiTripsCache tripCache;
    private final MyTripsTodayDataSource myTripsDataSource;
    private final FeatureFlagChecker featureFlags;

    public MiriVikService(MiriVikNavigator miriVikNavigator, ConnectedCabinApiClient tripRepository,
                            MultiTripsCache multiTripsCache, MyTripsTodayDataSource myTripsDataSource,
                            FeatureFlagChecker featureFlagChecker) {
        this.navigator = miriVikNavigator;
        this.tripRepository = tripRepository;
        this.tripCache = multiTripsCache;
        this.myTripsDataSource = myTripsDataSource;
        this.featureFlags = featureFlagChecker;
    }

    /**
     * Runs through doOnNext in fetchTrips, so passengers are updated in place before the observer
     * sees the trip, and any exception thrown here surfaces as onError.
     */
    private static void updateInfantArms(Cacheable<AirportModeResponse> cacheable) throws Exception {
        AirportModeResponse tripResponse = cacheable.get();
        tripResponse.updatePassengersWithInfantArms();
    }

    /**
     * Reads the label and enabled flag currently cached for this trip's key so they can be saved
     * again with the fresh response; absent values become null.
     */
    private void cacheResponse(Map<AirportModeKey, CacheMeta> cacheMetaMap, AirportModeResponse response) {
        AirportModeKey key = new AirportModeKey(response.getConfirmationNumber(), response.getOriginCode(), response.getDestinationCode());
        Optional<String> cacheLabel = tripCache.getLabel(key);
        String label = cacheLabel.isPresent() ? cacheLabel.get() : null;
        Optional<Boolean> cacheChatbotFlag = tripCache.getEnabledFlag(key);
        Boolean chatbotFlag = cacheChatbotFlag.isPresent() ? cacheChatbotFlag.get() : null;
        cacheMetaMap.put(key, new CacheMeta(label, chatbotFlag));
    }

    @NonNull
    private AirportModeKey keyOf(AirportModeResponse tripResponse) {
        return new AirportModeKey(tripResponse.getConfirmationNumber(), tripResponse.getOriginCode(),
                tripResponse.getDestinationCode());
    }

    /**
     * Writes each cached trip's destination miles into the count of the option whose title equals
     * that trip's confirmation number; nothing changes when the cache has no trips for the key.
     * The options are changed in place, so the counts reach the server request that getTrips
     * builds next.
     */
    private void applyCachedMiles(MultiTripsKey cacheKey, List<UpgradeOptionDetails> options) {
        List<AirportModeResponse> cachedTrips = tripCache.getResponses(cacheKey);
        if (!cachedTrips.isEmpty()) {
            CollectionUtils2.forEachInList(tripResponse -> MiriVikService.applyMilesToTrips(options, tripResponse), cachedTrips);
        }
    }

    private MultiTripsKey toMultiTripsKey(List<UpgradeOptionDetails> options) {
        List<AirportModeKey> airportModeKeys = toAirportModeKeys(options);
        return new MultiTripsKey(airportModeKeys);
    }

    /**
     * Observable.create defers the cache read until subscription, so in getTrips the cached trip
     * is read when the concatenated stream starts, not when getTrips is called.
     */
    private Observable<Cacheable<AirportModeResponse>> cachedTripsFlow(final MultiTripsKey cacheKey) {
        return Observable.create(emitter -> MiriVikService.this.emitCachedTrip(cacheKey, emitter));
    }

    private Observable<Cacheable<AirportModeResponse>> fetchAndCache(List<UpgradeOptionDetails> options, MultiTripsKey cacheKey) {
        // A new map per call collects labels and flags for this fetch only.
        final Map<AirportModeKey, CacheMeta> cacheMetaMap = new HashMap<>();
        return fetchTripsFromServer(options)
                .flatMap(multiTripsResponse ->
                        MiriVikService.this.cacheFetchedTrips(cacheMetaMap, cacheKey, multiTripsResponse));
    }

    /**
     * Needs a non-empty list, because it falls back to element 0. It prefers the trip whose
     * confirmation, origin and destination key equals that of the cache's first entry for
     * cacheKey; when there is no such entry or no match, the first trip is returned.
     */
    private AirportModeResponse pickTripResponse(List<AirportModeResponse> cachedTrips, MultiTripsKey cacheKey) {
        AirportModeResponse selectedResponse;

        Optional<AirportModeResponse> foundSelected = tripCache.findFirst(cacheKey);
        if (foundSelected.isPresent()) {
            AirportModeResponse selectedTripResponse = foundSelected.get();
            Optional<AirportModeResponse> optionalResponse =
                    CollectionUtils2.findOptional(response -> MiriVikService.this.sameConfirmation(selectedTripResponse, response), cachedTrips);
            if (optionalResponse.isPresent()) {
                selectedResponse = optionalResponse.get();
            } else {
                selectedResponse = cachedTrips.get(0);
            }
        } else {
            selectedResponse = cachedTrips.get(0);
        }
        return selectedResponse;
    }

    private static void setMilesIfMatch(AirportModeResponse tripResponse, UpgradeOptionDetails detail) {
        // Example: a trip with confirmation ABC123 and 412 calculated miles sets count 412 on the
        // option titled ABC123, and other options keep their counts.
        if (tripResponse.getConfirmationNumber().equals(detail.getTitle())) {
            int miles = tripResponse.getDestination().getCalculatedMiles();
            detail.setCount(miles);
        }
    }

    private static void applyMilesToTrips(List<UpgradeOptionDetails> options, AirportModeResponse tripResponse) {
        CollectionUtils2.forEachInList(option -> MiriVikService.setMilesIfMatch(tripResponse, option), options);
    }

    /**
     * Emits at most one cached trip, marked as cached, then completes. An empty cache completes
     * without emitting, so a following concat source starts at once.
     */
    private void emitCachedTrip(MultiTripsKey cacheKey, ObservableEmitter<Cacheable<AirportModeResponse>> emitter) throws Exception {
        List<AirportModeResponse> cachedTrips = tripCache.getResponses(cacheKey);
        if (!cachedTrips.isEmpty()) {
            AirportModeResponse cachedTrip = pickTripResponse(cachedTrips, cacheKey);
            emitter.onNext(new Cacheable<>(cachedTrip, true));
        }
        emitter.onComplete();
    }

    private ObservableSource<Cacheable<AirportModeResponse>> cacheFetchedTrips(Map<AirportModeKey, CacheMeta> cacheMetaMap,
                                                                               MultiTripsKey cacheKey, MultiTripsResponse multiTripsResponse) throws Exception {
        // Refresh intervals from the envelope are copied onto each trip, and each trip's existing
        // label and flag are read before the cache is cleared below; reading them after removeAll
        // would lose them.
        List<AirportModeResponse> fetchedTrips = multiTripsResponse.getTrips();
        
        for (AirportModeResponse tripResponse : fetchedTrips) {
            tripResponse.setManualRefreshInterval(multiTripsResponse.getManualRefreshInterval());
            tripResponse.setAutoRefreshInterval(multiTripsResponse.getAutoRefreshInterval());
            cacheResponse(cacheMetaMap, tripResponse);
        }

        // The cache is cleared even when the server returned no trips, so an empty reply leaves
        // nothing cached and reaches the subscriber as an EmptyTripsException through onError.
        tripCache.removeAll();

        if (fetchedTrips.isEmpty()) {
            throw new EmptyTripsException("No trips returned from SHIM.");
        } else {
            tripCache.saveResponse(multiTripsResponse, cacheMetaMap);
        }

        // Picked after saving, so findFirst consults the newly saved cache.
        AirportModeResponse fetchedTrip = pickTripResponse(fetchedTrips, cacheKey);

        return Observable.just(new Cacheable<>(fetchedTrip));
    }

    private static TodayTrip toTodayTrip(UpgradeOptionDetails detail) {
        return new TodayTrip.Builder().title(detail.getTitle()).code(detail.getCode()).label(detail.getLabel())
                .subtitle(detail.getSubtitle()).description(detail.getDescription()).message(detail.getMessage())
                .status(detail.getStatus()).options(detail.getOptions()).count(detail.getCount()).build();
    }

    private static AirportModeKey toAirportModeKey(UpgradeOptionDetails detail) {
        return new AirportModeKey(detail.getTitle(), detail.getLabel(), detail.getCode());
    }

    /**
     * Compares all three key parts through stringValue, not only the confirmation number.
     */
    private boolean sameConfirmation(AirportModeResponse tripResponse, AirportModeResponse response) {
        return keyOf(tripResponse).stringValue().equals(keyOf(response).stringValue());
    }

    public void showError(String message) {
        navigator.showMessage(message);
    }

    public void fetchTrips(Observer<Cacheable<AirportModeResponse>> observer, List<UpgradeOptionDetails> options) {
        // Always goes to the server and skips the cached-first emission that getTrips offers; the
        // cache is still replaced.
        MultiTripsKey tripsCacheKey = toMultiTripsKey(options);
        fetchAndCache(options, tripsCacheKey)
                .doOnNext(MiriVikService::updateInfantArms)
                .subscribe(observer);
    }

    /**
     * Only forwards the key to tripCache.selectKey.
     */
    public void removeCachedTrip(AirportModeKey airportModeKey) {
        tripCache.selectKey(airportModeKey);
    }

    public void clearCache(String confirmationNumber) {
        tripCache.removeMatching(confirmationNumber);
    }

    public List<AirportModeResponse> getCachedTrips(MultiTripsKey cacheKey) {
        return tripCache.getResponses(cacheKey);
    }

    public Optional<AirportModeResponse> getCachedTrip(MultiTripsKey cacheKey) {
        return tripCache.findFirst(cacheKey);
    }

    public Observable<Cacheable<AirportModeResponse>> getTrips(List<UpgradeOptionDetails> options, MultiTripsKey cacheKey, boolean manuallyRefresh) {
        // If the cache lacks any key in cacheKey, removeUnmatched runs before anything is read,
        // and a server fetch is added. With all keys present and no manual refresh, only the
        // cached flow is returned and no request is built.
        boolean hasAllKeys = tripCache.hasAllKeys(cacheKey);
        if (!hasAllKeys) {
            tripCache.removeUnmatched(cacheKey);
        }
        Observable<Cacheable<AirportModeResponse>> cachedInfo = cachedTripsFlow(cacheKey);
        if (hasAllKeys && !manuallyRefresh) {
            return cachedInfo;
        } else {
            applyCachedMiles(cacheKey, options);
            Observable<Cacheable<AirportModeResponse>> freshInfo = fetchAndCache(options, cacheKey);
            // concat subscribes to the server flow only after the cached flow completes, so a
            // cached trip, if there is one, is emitted before the fetched one.
            return Observable.concat(cachedInfo, freshInfo);
        }
    }

    public Observable<MultiTripsResponse> fetchTripsFromServer(List<UpgradeOptionDetails> options) {
        // Each option is copied into a TodayTrip, including any count set by applyCachedMiles, and
        // the zulu_mytrips_today flag picks which data source method is called.
        List<TodayTrip> trips = CollectionUtils2.mapList(MiriVikService::toTodayTrip, options);
        if (featureFlags.isFeatureEnabled("zulu_mytrips_today")) {
            return myTripsDataSource.getZuluTodayTrips(new TodayTripsRequest(trips));
        }
        return myTripsDataSource.getLegacyTodayTrips(new TodayTripsRequest(trips));
    }

    public List<AirportModeKey> toAirportModeKeys(List<UpgradeOptionDetails> upgradeOptions) {
        // The keys use the same title, label and code positions as toAirportModeKey, so a
        // MultiTripsKey built from them matches the one fetchTrips uses.
        return CollectionUtils2.mapList(MiriVikService::toAirportModeKey, upgradeOptions);
    }

    public enum MiriVikViewType {
        TRIPS_FINISHED_VIEW,
        TODAY_TRIP
    }

}
