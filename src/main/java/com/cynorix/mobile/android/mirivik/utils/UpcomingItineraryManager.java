package com.cynorix.mobile.android.mirivik.utils;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.Itinerary;
import com.cynorix.mobile.trips.domain.PNR;
import com.cynorix.mobile.trips.domain.Trip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Chooses which stored itineraries qualify for today mode and keeps them ordered by actual
 * departure time.
 */
public class UpcomingItineraryManager {
    private final ItineraryManager itineraryManager;

    public UpcomingItineraryManager(ItineraryManager itineraryManager) {
        this.itineraryManager = itineraryManager;
    }

    public List<Itinerary> getTodayItineraries(Trip trip) {
        // The trip is wrapped in a list so it goes through the same eligibility filters as stored
        // trips.
        List<Itinerary> itineraryList = getEligibleUpcomingItineraries(Collections.singletonList(trip));
        if (itineraryList.isEmpty()) {
            return Collections.emptyList();
        }
        // Narrows eligible itineraries to those in the next 24 hours. The result may be empty.
        return CollectionUtilities.filter(getIsBefore24HrsPredicate(), itineraryList);
    }

    public List<Map.Entry<Itinerary, PNR>> getUpcomingItinerariesPnrMap() {
        return mapItineraryToPnr(itineraryManager.storedTrips());
    }

    public boolean isMiriVikItinerary(String confirmationNumber, String originAirportCode) {
        List<Map.Entry<Itinerary, PNR>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        // True when some eligible itinerary has this record locator and a flight departing from
        // the given airport.
        return CollectionUtilities.has(itineraryPNREntry ->
                itineraryPNREntry.getValue()
                        .getRecordLocator()
                        .equals(confirmationNumber)
                        && hasFlightInItinerary(itineraryPNREntry.getKey(), originAirportCode), itineraryPNRList);
    }

    /**
     * Only the first entry counts as displayed. That is the earliest-departing eligible itinerary
     * across all stored trips.
     */
    public boolean isCheckedPNRDisplayedOnMiriVik(String confirmationNumber) {
        List<Map.Entry<Itinerary, PNR>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        if (itineraryPNRList.isEmpty()) return false;
        return itineraryPNRList.get(0).getValue().getRecordLocator().equals(confirmationNumber);
    }

    public boolean isCheckedInItineraryDisplayedOnMiriVik(String confirmationNumber, String checkedInAirport) {
        List<Map.Entry<Itinerary, PNR>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        if (itineraryPNRList.isEmpty()) return false;
        Itinerary itinerary = itineraryPNRList.get(0).getKey();
        // Both the record locator and the origin airport must match that first entry.
        return (itineraryPNRList.get(0).getValue().getRecordLocator().equals(confirmationNumber)) && hasFlightInItinerary(itinerary, checkedInAirport);
    }

    public List<Itinerary> getEligibleUpcomingItineraries(List<Trip> trips) {
        // Trips are dropped unless they have a Delta flight and their PNR has flights. Itineraries
        // are then flattened, sorted by departure, and filtered for eligibility.
        List<PNR> pnrList = mapTripsToPnr(filterNonDeltaTrips(trips));
        ArrayList<Itinerary> itineraries = getSortedItinerariesBasedOnDepartureTime(pnrList);
        return filterMiriVikEligibleItinerary(itineraries);
    }

    private List<Trip> filterNonDeltaTrips(List<Trip> trips) {
        return CollectionUtilities.filter(trip -> trip.hasDeltaFlight()
                && trip.getPnr().hasFlights(), trips);
    }

    private List<PNR> mapTripsToPnr(List<Trip> trips) {
        return CollectionUtilities.map(Trip::getPnr, trips);
    }

    private ArrayList<Itinerary> getSortedItinerariesBasedOnDepartureTime(List<PNR> pnrList) {
        ArrayList<Itinerary> allItineraries = allItineraries(pnrList);
        Collections.sort(allItineraries, comparatorByDepartureTime());
        return allItineraries;
    }

    private ArrayList<Itinerary> allItineraries(List<PNR> pnrs) {
        ArrayList<Itinerary> allItineraries = new ArrayList<>();
        for (PNR pnr : pnrs) {
            allItineraries.addAll(pnr.getItineraries());
        }
        return allItineraries;
    }

    private Comparator<Itinerary> comparatorByDepartureTime() {
        return (leftItinerary, rightItinerary) -> {
            // Returns only the sign of the difference instead of casting the long to int. A gap of
            // 2^31 ms (about 24.8 days) would wrap and flip the order.
            long diff = leftItinerary.getActualDepartureDateTime().getTime() - rightItinerary.getActualDepartureDateTime().getTime();
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else
                return 0;
        };
    }

    private List<Itinerary> filterMiriVikEligibleItinerary(ArrayList<Itinerary> itineraryList) {
        return CollectionUtilities.filter(filterValidItinerariesPredicate(), itineraryList);
    }

    private Predicate<Itinerary> filterValidItinerariesPredicate() {
        // An itinerary that is entirely on standby is excluded even when it is inside the time
        // window.
        return itinerary -> isItineraryYetNotPastArrivalWindow(itinerary) &&
                !itinerary.isCompletelyOnStandby();
    }

    private boolean isItineraryYetNotPastArrivalWindow(Itinerary itinerary) {
        // Uses actual arrival time, not scheduled time, against the cutoff from
        // DateUtil.getTimeAfter(0, -30).
        return DateUtil.isBeyondGivenTime(
                itinerary.getActualArrivalDateTime(),
                DateUtil.getTimeAfter(0, -30)
        );
    }

    private List<Map.Entry<Itinerary, PNR>> mapItineraryToPnr(List<Trip> trips) {
        List<Map.Entry<Itinerary, PNR>> itineraryPNRList = new ArrayList<>();

        for (Trip trip : trips) {
            // Each trip is evaluated on its own so every itinerary is paired with its own trip's
            // PNR.
            List<Itinerary> eligibleUpcomingItineraries = getEligibleUpcomingItineraries(Collections.singletonList(trip));
            if (eligibleUpcomingItineraries.isEmpty()) {
                continue;
            }
            for (Itinerary itinerary : eligibleUpcomingItineraries) {
                Map.Entry<Itinerary, PNR> entry = new CollectionUtilities.Entry<>(itinerary, trip.getPnr());
                itineraryPNRList.add(entry);
            }
        }
        // Per-trip lists are only sorted within each trip, so the merged list is sorted again.
        // Collections.sort is stable, so itineraries departing at the same time keep trip order.
        Collections.sort(itineraryPNRList, (firstItineraryPNREntry, secondItineraryPNREntry) -> {
            long diff = firstItineraryPNREntry.getKey().getActualDepartureDateTime().getTime()
                    - secondItineraryPNREntry.getKey().getActualDepartureDateTime().getTime();
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else
                return 0;

        });
        return itineraryPNRList;
    }

    private Predicate<Itinerary> getIsBefore24HrsPredicate() {
        return Itinerary::isInNext24Hrs;
    }

    private boolean hasFlightInItinerary(Itinerary itinerary, final String airportCode) {
        // Only the origin code is compared; destinations are ignored. airportCode must not be
        // null, because equals is called on it.
        List<Flight> flights = itinerary.getFlights();
        List<Flight> filteredFlights = CollectionUtilities.filter(flight ->
                airportCode.equals(flight.getOriginCode()), flights);

        return !filteredFlights.isEmpty();
    }
}
