/*
 * Process-wide in-memory map from trip identifier to PNR response, filled from the database on the
 * first load call. Each method that touches the map is synchronized on the singleton, and the
 * LinkedHashMap keeps insertion order.
 */
package app.trips.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PnrCache {

    /**
     * Null until load runs; the other methods expect load to have been called first.
     */
    private Map<String, GetPNRResponse> cache;

    @NonNull
    public static PnrCache getInstance() {
        return Holder.INSTANCE;
    }

    synchronized void put(GetPNRResponse response) {
        // Keyed by TripInfo's identifier; a response with an existing identifier replaces the old
        // entry.
        cache.put(new TripInfo(response).getIdentifier(), response);
    }

    synchronized List<GetPNRResponse> sortedValues(Comparator<GetPNRResponse> comparator) {
        // Sorts a copy, so callers never reorder the cache itself.
        List<GetPNRResponse> pnrs = new ArrayList<>(cache.values());
        Collections.sort(pnrs, comparator);
        return pnrs;
    }

    public synchronized void load(Context context) {
        // Later calls do nothing, so the database is read at most once per process.
        if (null == cache) {
            cache = new LinkedHashMap<>();
            DatabaseHelper helper = new DatabaseHelper(context);
            List<GetPNRResponse> pnrs = helper.loadAllPnrs();
            helper.close();
            for (GetPNRResponse pnr : pnrs) {
                put(pnr);
            }
        }
    }

    synchronized void remove(String key) {
        cache.remove(key);
    }

    synchronized void removeProfileTrips() {
        // Iterator.remove drops entries without a ConcurrentModificationException.
        Iterator<Map.Entry<String, GetPNRResponse>> iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GetPNRResponse> entry = iterator.next();
            if (entry.getValue().isProfile()) {
                iterator.remove();
            }
        }
    }

    synchronized GetPNRResponse get(String identifier) {
        return cache.get(identifier);
    }

    /**
     * The holder class defers creating the instance until getInstance first runs.
     */
    private static class Holder {

        final static PnrCache INSTANCE = new PnrCache();

    }

}
