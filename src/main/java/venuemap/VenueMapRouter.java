package venuemap;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.airportmaps.GateToGateNavigatorViewAction;
import com.cynorix.mobile.android.airportmaps.ShowLocationMapViewAction;
import com.cynorix.mobile.android.airportmaps.ShowPOIMapViewAction;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback;
import com.dorvomex.sdk.llpublic.LLPOIDatabase;
import com.dorvomex.sdk.llpublic.LLVenueDatabase;
import com.dorvomex.sdk.llpublic.LLVenueList;
import com.dorvomex.sdk.llpublic.LLVenueListEntry;

import maps.MapActivityHelper;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes map requests through a NavigationCallback. Once venue ids are cached it navigates at
 * once. Otherwise it loads the venue list first, and falls back to the non-map screen when the map
 * or the list is unavailable.
 */
public class VenueMapRouter {
    private static final String TAG = "c";
    /**
     * Static, so ids loaded by one router are shared by every instance. Empty means "not loaded
     * yet", so a successful load with no entries makes the next request load again.
     */
    private static List<String> venueIds = new ArrayList<>();

    private final MapActivityHelper navigator;

    private LLPOIDatabase poiDatabase;
    private LLVenueDatabase venueDatabase;
    private List<NavigationCallback> pendingCallbacks;

    public VenueMapRouter(MapActivityHelper navigator) {
        this.navigator = navigator;
        poiDatabase = new LLPOIDatabase();
        venueDatabase = new LLVenueDatabase();
    }

    /**
     * Example: ("ATL", "Gate") gives "ATL:gate". Only the type is lowercased, and a null type
     * throws.
     */
    public static String buildLocationKey(String locationCode, String locationType) {
        return locationCode + ":" + locationType.toLowerCase(Locale.US);
    }

    /**
     * Example: ("gate", "B12") gives "gate b12". Only the airport code is lowercased.
     */
    public static String buildLocationCode(String locationType, String airportCode) {
        return locationType + " " + airportCode.toLowerCase(Locale.US);
    }

    protected MapActivityHelper getNavigator() {
        return navigator;
    }

    protected void requestVenueList(LLOnGetVenueListCallback venueListCallback) {
        venueDatabase.getVenueList(venueListCallback);
    }

    public void navigateToGate(final Map<String, String> params) {
        enqueueCallback(params, new GateCallback());
    }

    public void showLocationMap(final Map params) {
        enqueueCallback(params, new LocationCallback());
    }

    public void showPoi(Map<String, Object> params) {
        enqueueCallback(params, new PoiCallback());
    }

    /**
     * Writes subLocationCode into the caller's map, so the map must be mutable. A null or empty
     * locationVal overwrites any earlier value with null.
     */
    public void showSubLocationMap(final Map<String, Object> params) {
        String subLocationVal = (String) params.get("locationVal");
        if (StringUtils2.isNullOrEmpty(subLocationVal)) {
            params.put("subLocationCode", null);
        } else {
            params.put("subLocationCode", buildLocationCode((String) params.get("locationType"), subLocationVal));
        }
        showLocationMap(params);
    }

    private void loadVenuesWhenReady(final Map params, final NavigationCallback callback) {
        // Without a map there is nothing to load venues into, so the fallback runs straight away.
        if (!getNavigator().isMapAvailable()) {
            callback.fallback(params);
            return;
        }

        // The venue list is requested only once the map is ready, so navigation happens later, not
        // within this call.
        getNavigator().runOnMapReady(new Runnable() {
            @Override
            public void run() {
                fetchVenueList(params, callback);
            }
        });
    }

    private boolean containsVenueId(String key) {
        return venueIds.contains(key);
    }

    private void fetchVenueList(Map params, NavigationCallback callback) {
        VenueListCallback venueListCallback = new VenueListCallback(params, callback);
        requestVenueList(venueListCallback);
    }

    private void enqueueCallback(Map params, NavigationCallback callback) {
        if (pendingCallbacks == null || pendingCallbacks.isEmpty()) {
            pendingCallbacks = new ArrayList<>();
        }
        pendingCallbacks.add(callback);

        // Ids already cached means navigate synchronously. Requests made before the first load
        // finishes each start their own load, and repeated ids do not change the contains checks.
        if (venueIds.isEmpty()) {
            loadVenuesWhenReady(params, callback);
        } else {
            callback.navigate(params);
        }
    }

    /**
     * Drops every pending callback. A null or empty list is a no-op.
     */
    public void clearPending() {
        if (null == pendingCallbacks || pendingCallbacks.isEmpty()) {
            return;
        }

        // The body only advances the iterator. remove() runs as the update step, so each element
        // is removed right after it is visited.
        for (Iterator<NavigationCallback> iterator = pendingCallbacks.iterator(); iterator.hasNext(); iterator.remove()) {
            iterator.next();
        }
    }

    private class VenueListCallback implements LLOnGetVenueListCallback {
        private final NavigationCallback callback;
        private final Map requestParams;

        VenueListCallback(Map params, NavigationCallback callback1) {
            requestParams = params;
            callback = callback1;
        }

        @Override
        public void successCallback(@NonNull LLVenueList venuelist) {
            // Ids are stored before navigating because navigate checks the venue code against
            // them.
            collectVenueIds(venuelist);
            callback.navigate(requestParams);
        }

        @Override
        public void failureCallback(@NonNull Throwable throwable) {
            Logger2.logMessage(TAG, "Failed to load venue list " + throwable.getMessage());
            // The ids stay empty after a failure, so the next request tries loading again.
            callback.fallback(requestParams);
        }

        private void collectVenueIds(LLVenueList venuelist) {
            for (LLVenueListEntry entry : venuelist.values()) {
                venueIds.add(entry.getId());
            }
        }
    }

    private class PoiCallback implements NavigationCallback {
        @Override
        public void fallback(Map params) {
            getNavigator().showFallback(params);
        }

        @Override
        public void navigate(Map params) {
            String locationCode = (String) params.get("locationCode");
            String poi = (String) params.get("poi");
            // Unlike the gate and location paths, this neither checks the venue id nor lowercases
            // the code.
            getNavigator().showVenueMap(locationCode, null, new ShowPOIMapViewAction(poi));
        }
    }

    private class GateCallback implements NavigationCallback {
        @Override
        public void fallback(Map params) {
            getNavigator().showFallback(params);
        }

        @Override
        public void navigate(Map params) {
            String locationCode = (String) params.get("locationCode");
            String locationCodeLowerCase = locationCode.toLowerCase(Locale.US);
            String fromGate = (String) params.get("fromGate");
            String toGate = (String) params.get("toGate");

            // Venue ids are matched in lower case. The gate action still receives the code in its
            // original case.
            if (containsVenueId(locationCodeLowerCase)) {
                getNavigator().showVenueMap(locationCodeLowerCase, null, new GateToGateNavigatorViewAction(locationCode, fromGate, toGate));
            } else {
                getNavigator().showFallback(params);
            }
        }
    }

    private class LocationCallback implements NavigationCallback {
        @Override
        public void fallback(Map params) {
            getNavigator().showFallback(params);
        }

        @Override
        public void navigate(Map params) {
            // A missing locationCode throws here.
            String lowerCaseVenueId = ((String) params.get("locationCode")).toLowerCase(Locale.US);
            String subLocationCode = (String) params.get("subLocationCode");

            if (containsVenueId(lowerCaseVenueId)) {
                // subLocationCode may be null, as set by showSubLocationMap.
                getNavigator().showVenueMap(lowerCaseVenueId, subLocationCode, new ShowLocationMapViewAction(subLocationCode));
            } else {
                getNavigator().showFallback(params);
            }
        }
    }

}
