package trips;

import android.content.Context;

import app.trips.cache.TripsStore;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The trips saved on the device (the {@link TripsStore} cache), read as domain trips: by record
 * locator, all of them, or just their confirmation numbers (which the message feed asks about).
 */
public class MessageIdSource {

    private final TripsStore tripsStore;

    public MessageIdSource(Context context) {
        this(TripsStore.create(context));
    }

    public MessageIdSource(TripsStore tripsStore) {
        this.tripsStore = tripsStore;
    }

    /** The saved trip with this record locator (or booking id), if any. */
    public Optional<TripInfo> getTrip(String recordLocator) {
        GetPNRResponse response = recordLocator == null ? null : tripsStore.getCachedPnr(recordLocator);
        return response == null ? Optional.absent() : Optional.of(new TripInfo(response));
    }

    public Optional<TripInfo> findTrip(String recordLocator) {
        return getTrip(recordLocator);
    }

    /** All saved trips, in departure order. */
    public List<TripInfo> getAllTrips() {
        return TripInfo.createTripInfos(tripsStore.getAllCached());
    }

    /** The booking details of each saved flight trip. */
    public List<PnrInfo> getAllPnrInfo() {
        List<PnrInfo> pnrInfos = new ArrayList<>();
        for (TripInfo trip : getAllTrips()) {
            if (trip.getPnrInfo() != null) {
                pnrInfos.add(trip.getPnrInfo());
            }
        }
        return pnrInfos;
    }

    /** The confirmation numbers of the saved flight trips. */
    public List<String> getConfirmationNumbers() {
        List<String> numbers = new ArrayList<>();
        for (PnrInfo pnrInfo : getAllPnrInfo()) {
            String number = pnrInfo.getConfirmationNumber3();
            if (number != null && !number.isEmpty()) {
                numbers.add(number);
            }
        }
        return numbers;
    }
}
