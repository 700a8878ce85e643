package flightmap;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

/**
 * Filters itinerary segments based on time and eligibility rules.
 */
public class ItineraryFlightFilter {

    private final ItineraryManager itineraryManager;
    
    public ItineraryFlightFilter(ItineraryManager itineraryManager) {
        this.itineraryManager = itineraryManager;
    }

    /**
     * Retrieves eligible segments for the given trips that are within the relevant time window,
     * sorted by departure.
     * 
     * @param trips List of trips to filter
     * @return Filtered segments based on eligibility
     */
    public List<ItineraryInfo> getSegments(List<TripInfo> trips) {
        // The order matters. Ineligible trips are dropped, the rest are flattened and sorted by
        // departure, and then the time-window filter runs. Filtering after the sort keeps the
        // chronological order.
        return filterSegments(sortedSegments(toTrips(filterEligibleTrips(trips))));
    }

    @NonNull
    private ArrayList<ItineraryInfo> sortedSegments(List<PnrInfo> pnrInfos) {
        ArrayList<ItineraryInfo> segments = flattenSegments(pnrInfos);
        Collections.sort(segments, chronologicalComparator());
        return segments;
    }

    /**
     * Returns the PnrInfo objects of the eligible trips.
     * 
     * @param trips List of trips to check
     * @return List of eligible PnrInfo objects
     */
    public List<PnrInfo> getEligiblePnrInfos(List<TripInfo> trips) {
        return toTrips(filterEligibleTrips(trips));
    }

    private List<TripInfo> filterEligibleTrips(List<TripInfo> trips) {
        // isEligible checks usesPnr first, so getPnrInfo is never called on a trip without a PNR.
        return CollectionUtils2.filterList(ItineraryFlightFilter:: isEligible, trips);
    }

    private List<ItineraryInfo> filterSegments(ArrayList<ItineraryInfo> segments) {
        return CollectionUtils2.filterList(segmentPredicate(), segments);
    }

    private List<PnrInfo> toTrips(List<TripInfo> trips) {
        return CollectionUtils2.mapList(TripInfo:: getPnrInfo, trips);
    }

    private ArrayList<ItineraryInfo> flattenSegments(List<PnrInfo> pnrInfos) {
        ArrayList<ItineraryInfo> segments = new ArrayList<>();

        for (PnrInfo pnrInfo : pnrInfos) {
            segments.addAll(pnrInfo.getItineraries2());
        }

        return segments;
    }

    private Comparator<ItineraryInfo> chronologicalComparator() {
        return (firstSegment, secondSegment) ->
                compareDeparture(firstSegment, secondSegment);
    }

    private Matcher2<ItineraryInfo> segmentPredicate() {
        return segment ->
                isWithinWindow(segment);
    }

    /**
     * Returns the segments of the given trip that pass the check-in predicate.
     *
     * @param tripInfo Trip whose segments are checked
     * @return Filtered list of segments
     */
    public List<ItineraryInfo> getSegmentsFor(TripInfo tripInfo) {
        // Only segments that survive the window filter are checked against the 24-hour departure
        // rule. An empty list is returned early.
        List<ItineraryInfo> segmentsForTrip = getSegments(Collections.singletonList(tripInfo));
        if(segmentsForTrip.isEmpty()) {
            return Collections.emptyList();
        }

        return CollectionUtils2.filterList(checkInPredicate(), segmentsForTrip);
    }

    @NonNull
    private Matcher2<ItineraryInfo> checkInPredicate() {
        return checkInSegment -> checkInSegment.isDepartingWithin24Hours();
    }

    private boolean isWithinWindow(ItineraryInfo segment) {
        // Keeps segments whose arrival is later than the time DateUtil.dateOffsetFromNow(0, -30)
        // returns.
        return DateUtil.isLaterThan(segment.getArrivalDate(),
                DateUtil.dateOffsetFromNow(0, -30));
    }

    private static int compareDeparture(ItineraryInfo firstSegment, ItineraryInfo secondSegment) {
        // Returns the sign of the difference instead of casting it to int. A gap of 3,000,000,000
        // ms would overflow int and flip the order.
        long difference = firstSegment.getDepartureDate().getTime()
                - secondSegment.getDepartureDate().getTime();
        return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
    }

    private static boolean isEligible(TripInfo tripInfo) {
        return tripInfo.usesPnr() &&
                tripInfo.getPnrInfo().isFirstItineraryWithFlights();
    }

    /**
     * Returns segment and trip pairs sorted chronologically.
     * Each entry maps a segment to its parent trip.
     * 
     * @return Sorted list of segment/trip pairs
     */
    public List<Entry<ItineraryInfo, PnrInfo>> getSegmentTripPairs() {
        // Covers every trip from the itinerary manager and applies the same eligibility and window
        // rules as getSegments.
        return pairSegmentsWithTrips(itineraryManager.getTripsList());
    }

    /**
     * Checks if a trip has a segment that matches the given itinerary ID and origin.
     * 
     * @param itineraryId Itinerary id to match
     * @param origin Origin airport code to match
     * @return True if a matching segment exists, false otherwise
     */
    public boolean hasMatchingSegment(String itineraryId, String origin) {
        List<Entry<ItineraryInfo, PnrInfo>> pairs = getSegmentTripPairs();

        // origin must be non-null, because equals is called on it.
        return CollectionUtils2.anyMatch(pair -> matchesTripAndOrigin(itineraryId, origin, pair), pairs);
    }

    private List<Entry<ItineraryInfo, PnrInfo>> pairSegmentsWithTrips(List<TripInfo> tripsList) {
        List<Entry<ItineraryInfo, PnrInfo>> pairs = new ArrayList<>();

        for (TripInfo trip : tripsList) {
            // Filtering each trip on its own keeps every segment paired with its own trip's
            // PnrInfo.
            List<ItineraryInfo> segmentsForTrip = getSegments(Collections.singletonList(trip));
            if(!segmentsForTrip.isEmpty()) {
                for (ItineraryInfo seg : segmentsForTrip) {
                    pairs.add(CollectionUtils2.entry(seg, trip.getPnrInfo()));
                }
            }
        }

        // Each trip's list is sorted only within itself, so the pairs are sorted again across
        // trips. Trip A at 10:00 and 18:00 plus trip B at 12:00 gives A10, B12, A18.
        Collections.sort(pairs, (e1, e2) -> compareEntries(e1, e2));

        return pairs;
    }

    private boolean matchesTripAndOrigin(String itineraryId, String origin, Entry<ItineraryInfo, PnrInfo> pair) {
        // The trip's confirmation number must equal itineraryId, and at least one flight in the
        // segment must start at origin.
        return pair.getValue().getConfirmationNumber3().equals(itineraryId) &&
                hasOriginAirport(pair.getKey(), origin);
    }

    private boolean hasOriginAirport(ItineraryInfo segment, String origin) {
        List<Flight> matchingFlights = CollectionUtils2.filterList(f -> matchesOrigin(origin, f), segment.getFlights());
        return !matchingFlights.isEmpty();
    }

    private static boolean matchesOrigin(String origin, Flight flight) {
        return origin.equals(flight.getOriginCode());
    }

    private static int compareEntries(Entry<ItineraryInfo, PnrInfo> e1, Entry<ItineraryInfo, PnrInfo> e2) {
        // Same sign-based comparison as compareDeparture, keyed on each entry's segment.
        long difference = e1.getKey().getDepartureDate().getTime() -
                e2.getKey().getDepartureDate().getTime();
        return difference < 0 ? -1 : (difference > 0 ? 1 : 0);
    }
}
