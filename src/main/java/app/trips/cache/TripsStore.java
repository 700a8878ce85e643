/*
 * Stores fetched trips in the database and keeps the PnrCache singleton in step with it. Most
 * operations open a DatabaseHelper for the call and close it afterwards, but getCursor and
 * queryCursor use a helper the caller owns, and the caller also closes the cursor. On save, the
 * cache is updated after the database write. The two delete methods drop a cache entry only when a
 * row was deleted. Constructing a store loads the cache, so cache reads see the database contents.
 */
package app.trips.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import app.mirivik.assets.DestinationAssetLoader;
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.services.util.ServicesConstants;
import com.cynorix.mobile.trips.domain.TripInfo;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pnr.summary.PnrSummary;

public class TripsStore {

    private final Context context;

    private TripsStore(Context context) {
        this.context = context;
        // PnrCache.load reads the database only while its map is still null.
        PnrCache.getInstance().load(context);
    }

    public static TripsStore create(Context context) {
        return new TripsStore(context);
    }

    /**
     * Orders by departure date-time strings, compared lexically by StringUtils.compare, which
     * places null before any value.
     */
    private static int compareByTripKey(GetPNRResponse response1, GetPNRResponse response2) {
        TripInfo info1 = new TripInfo(response1);
        TripInfo info2 = new TripInfo(response2);
        return StringUtils.compare(info1.getDepartureDateTime(), info2.getDepartureDateTime());
    }

    private void updateMiriVik(GetPNRResponse response) {
        String cdnServer = ServicesConstants.getInstance().getCdnServer();
        DestinationAssetLoader loader = new DestinationAssetLoader(context, new MiriVikAssetManager(cdnServer));
        loader.cacheDestinations(response);
    }

    @SuppressLint("Range")
    private void applyCursorData(DatabaseHelper helper, GetPNRResponse response, PnrDTO pnrDTO, boolean deepSync, TripInfo tripInfo) {
        // Chooses the lookup: booking_id for a trip not using a PNR, or the PNR column by
        // confirmation number otherwise. A PNR trip without a confirmation number returns here
        // with nothing written and the cache untouched.
        PnrSummary pnrSummary = new PnrSummary(response, null);
        Cursor cursor = null;
        if (!tripInfo.usesPnr()) {
            cursor = queryCursor(pnrSummary.getBookingId(), "booking_id", helper);
        } else if (pnrDTO == null || pnrDTO.getConfirmationNumber() == null || pnrDTO.getConfirmationNumber().isEmpty()) {
            return;
        } else {
            cursor = queryCursor(pnrDTO.getConfirmationNumber(), "PNR", helper);
        }
        if (helper.hasRows(cursor)) {
            // The profile flag is copied only when stored as 1, so a stored 0 leaves the summary's
            // own value; the request key comes from notification_confirmation.
            int profile = cursor.getInt(cursor.getColumnIndex("is_profile_itinerary"));
            if (profile == 1) {
                boolean isProfile = cursor.getInt(cursor.getColumnIndex("is_profile_itinerary")) == 1;
                pnrSummary.setProfile(isProfile);
            }
            pnrSummary.setRequestKey(cursor.getString(cursor.getColumnIndex("notification_confirmation")));
        }
        // A deep sync only updates trips that already have a row, while a normal save writes the
        // summary either way; the cache is updated in both cases.
        if (!deepSync || helper.hasRows(cursor)) {
            helper.applyPnrSummary(pnrSummary, tripInfo);
        }
        PnrCache.getInstance().put(response);
        helper.closeCursor(cursor);
    }

    private void saveTrip(GetPNRResponse getPnrResponse, boolean deepSync) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // Nothing is saved without a trips response, or without a PnrDTO unless the trip is a
        // vacation without a flight; destination assets are cached only for PNR trips.
        if (getPnrResponse.getTripsResponse() != null) {
            TripsResponse tripsResponse = getPnrResponse.getTripsResponse();
            TripInfo tripInfo = new TripInfo(getPnrResponse);
            if (getPnrResponse.getTripsResponse().getPnrDTO() != null || tripInfo.isVacationWithoutFlight()) {
                applyCursorData(helper, getPnrResponse, tripsResponse.getPnrDTO(), deepSync, tripInfo);
                if (tripInfo.usesPnr()) {
                    updateMiriVik(getPnrResponse);
                }
            }
        }
        helper.close();
    }

    @NonNull
    private Comparator<GetPNRResponse> recordOrderComparator() {
        return (response1, response2) -> compareByTripKey(response1, response2);
    }

    /**
     * Counts rows like countAllTrips, but a non-zero count also drops profile trips from the
     * cache, leaving their rows in place.
     */
    public int countStoredTrips() {
        DatabaseHelper helper = new DatabaseHelper(context);
        int rows = helper.countTrips();
        helper.close();
        if (rows != 0) {
            PnrCache.getInstance().removeProfileTrips();
        }
        return rows;
    }

    /**
     * The helper picks the stale keys from currentTrips and appHiddenTrips and is closed before
     * the cache is pruned key by key.
     */
    public void removeStaleRecords(List<TripInfo> currentTrips, List<TripInfo> appHiddenTrips) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        List<String> removed = databaseHelper.findStaleKeys(currentTrips, appHiddenTrips);
        databaseHelper.close();
        for (String tripId : removed) {
            PnrCache.getInstance().remove(tripId);
        }
    }

    /**
     * Both delete methods return the deleted row count; e.g. 0 rows leaves a cached trip in place.
     */
    public int deleteByRecordLocator(String recordLocator) {
        DatabaseHelper helper = new DatabaseHelper(context);
        int rows = helper.deleteByRecordLocator(recordLocator);
        helper.close();
        if (rows != 0) {
            PnrCache.getInstance().remove(recordLocator);
        }
        return rows;
    }

    public int deleteByKey(String key) {
        DatabaseHelper helper = new DatabaseHelper(context);
        int rows = helper.deleteByKey(key);
        helper.close();
        if (rows != 0) {
            PnrCache.getInstance().remove(key);
        }
        return rows;
    }

    public String getStoredValue(String key) {
        DatabaseHelper helper = new DatabaseHelper(context);
        String value = helper.getStoredValue(key);
        helper.close();
        return value;
    }

    public Cursor getCursor(DatabaseHelper helper) {
        return helper.getCursor();
    }

    public int countAllTrips() {
        DatabaseHelper helper = new DatabaseHelper(context);
        int count = helper.countTrips();
        helper.close();
        return count;
    }

    public Cursor queryCursor(String value, String column, DatabaseHelper helper) {
        return helper.queryByColumn(value, column);
    }

    public boolean hasPnr(String recordLocator) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor cursor = queryCursor(recordLocator, "PNR", helper);
        boolean stored = helper.hasRows(cursor);
        helper.closeCursor(cursor);
        helper.close();
        return stored;
    }

    public boolean hasTrip(String identifier, TripIdentifier tripIdentifier) {
        DatabaseHelper helper = new DatabaseHelper(context);
        boolean stored = helper.hasTrip(identifier, tripIdentifier);
        helper.close();
        return stored;
    }

    public boolean shouldSync(GetPNRResponse response, boolean forceSync) {
        // A forced sync skips the database; otherwise the helper decides from the response's
        // TripInfo.
        if (forceSync) {
            return true;
        } else {
            DatabaseHelper helper = new DatabaseHelper(context);
            boolean sync = helper.needsSync(TripInfo.fromResponse(response));
            helper.close();
            return sync;
        }
    }

    public GetPNRResponse getCachedPnr(String identifier) {
        return PnrCache.getInstance().get(identifier);
    }

    public List<GetPNRResponse> getAllCached() {
        // A sorted copy, so callers can reorder or edit it without touching the cache.
        return PnrCache.getInstance().sortedValues(recordOrderComparator());
    }

    /**
     * Stores a fetched trip and tells whether it was written. With insertOnly (the profile request)
     * only a trip without a stored row is written, so a stored trip keeps its row; otherwise the
     * trip is written whether or not it has one (shouldSync and saveResponse, not forced). This is
     * a reading of the one caller, ItineraryManager, which marks the written trips as profile trips
     * when insertOnly is set.
     */
    public boolean updateTrip(GetPNRResponse response, boolean insertOnly) {
        if (insertOnly && shouldSync(response, false)) {
            return false;
        }
        saveResponse(response, false);
        return true;
    }

    /**
     * Hides a trip that cannot be removed: it leaves the in-memory cache (and so the trip lists),
     * its database row stays, so it comes back when the cache is next loaded from the database.
     */
    public void hideTrip(String identifier) {
        PnrCache.getInstance().remove(identifier);
    }

    /**
     * Deletes the trip's row by record locator and, when none matched, by booking id (a trip's
     * identifier is one or the other); the cache entry goes with a deleted row. Returns the rows
     * deleted.
     */
    public int deleteTrip(String identifier) {
        int rows = deleteByRecordLocator(identifier);
        return rows != 0 ? rows : deleteByKey(identifier);
    }

    public void saveResponse(GetPNRResponse response, boolean forceSync) {
        saveTrip(response, forceSync);
        // Upsell data is persisted after the trip, through a separate DatabaseHelper instance;
        // forceSync reaches applyCursorData as deepSync.
        UpsellInfo.persistUpsell(new DatabaseHelper(context), response);
    }

}
