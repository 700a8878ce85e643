/*
 * Picks upcoming itineraries out of trips. It keeps trips that use a PNR whose first itinerary has
 * flights, flattens their itineraries, sorts them by departure, and keeps those still within the
 * arrival window that are single standby. It pairs each kept itinerary with its trip's PNR in a
 * list sorted by departure. The public checks compare confirmation numbers and origin airports
 * against the earliest pair or against any pair. Every query rebuilds the list from
 * itineraryManager.getTripsList(), with nothing cached.
 */
package com.cynorix.mobile.android.mirivik.utils;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UpcomingItineraryManager {
    private final ItineraryManager itineraryManager;

    public UpcomingItineraryManager(ItineraryManager itineraryManager) {
        this.itineraryManager = itineraryManager;
    }

    public List<ItineraryInfo> getTodayItineraries(TripInfo trip) {
        // Wraps the one trip in a list so the same eligibility pipeline applies. Only itineraries
        // for which isDepartingWithin24Hours is true are kept.
        List<ItineraryInfo> itineraryList = getEligibleUpcomingItineraries(Collections.singletonList(trip));
        if (itineraryList.isEmpty()) {
            return Collections.emptyList();
        }
        return CollectionUtilities.filter(getIsBefore24HrsPredicate(), itineraryList);
    }

    public List<Map.Entry<ItineraryInfo, PnrInfo>> getUpcomingItinerariesPnrMap() {
        return mapItineraryToPnr(itineraryManager.getTripsList());
    }

    public boolean isMiriVikItinerary(String confirmationNumber, String originAirportCode) {
        List<Map.Entry<ItineraryInfo, PnrInfo>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        // True when any pair matches on both counts: its PNR confirmation number equals the given
        // one, and one of that itinerary's flights departs from the given airport.
        return CollectionUtilities.has(itineraryPNREntry ->
                itineraryPNREntry.getValue()
                        .getConfirmationNumber3()
                        .equals(confirmationNumber)
                        && hasFlightInItinerary(itineraryPNREntry.getKey(), originAirportCode), itineraryPNRList);
    }

    public boolean isCheckedPNRDisplayedOnMiriVik(String confirmationNumber) {
        List<Map.Entry<ItineraryInfo, PnrInfo>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        if (itineraryPNRList.isEmpty()) return false;
        // Only the earliest-departing pair across all trips counts. With PNR X departing at 09:00
        // and PNR Y at 14:00, a check for Y returns false even though Y is upcoming.
        return itineraryPNRList.get(0).getValue().getConfirmationNumber3().equals(confirmationNumber);
    }

    public boolean isCheckedInItineraryDisplayedOnMiriVik(String confirmationNumber, String checkedInAirport) {
        List<Map.Entry<ItineraryInfo, PnrInfo>> itineraryPNRList = getUpcomingItinerariesPnrMap();
        if (itineraryPNRList.isEmpty()) return false;
        ItineraryInfo itinerary = itineraryPNRList.get(0).getKey();
        // The same earliest-pair rule as above, plus a check that the pair's itinerary has a
        // flight departing from checkedInAirport.
        return (itineraryPNRList.get(0).getValue().getConfirmationNumber3().equals(confirmationNumber)) && hasFlightInItinerary(itinerary, checkedInAirport);
    }

    public List<ItineraryInfo> getEligibleUpcomingItineraries(List<TripInfo> trips) {
        // The order is: filter trips, take their PNRs, flatten and sort the itineraries, then drop
        // any that fail the eligibility predicate.
        List<PnrInfo> pnrList = mapTripsToPnr(filterNonDeltaTrips(trips));
        ArrayList<ItineraryInfo> itineraries = getSortedItinerariesBasedOnDepartureTime(pnrList);
        return filterMiriVikEligibleItinerary(itineraries);
    }

    private List<TripInfo> filterNonDeltaTrips(List<TripInfo> trips) {
        // Because && short-circuits, getPnrInfo is only called on trips where usesPnr is true.
        return CollectionUtilities.filter(trip -> trip.usesPnr()
                && trip.getPnrInfo().isFirstItineraryWithFlights(), trips);
    }

    private List<PnrInfo> mapTripsToPnr(List<TripInfo> trips) {
        return CollectionUtilities.map(TripInfo::getPnrInfo, trips);
    }

    private ArrayList<ItineraryInfo> getSortedItinerariesBasedOnDepartureTime(List<PnrInfo> pnrList) {
        ArrayList<ItineraryInfo> allItineraries = allItineraries(pnrList);
        // Sorts the new list in place. Collections.sort is stable, so itineraries with equal
        // departure times keep their PNR order.
        Collections.sort(allItineraries, comparatorByDepartureTime());
        return allItineraries;
    }

    private ArrayList<ItineraryInfo> allItineraries(List<PnrInfo> pnrs) {
        ArrayList<ItineraryInfo> allItineraries = new ArrayList<>();
        for (PnrInfo pnr : pnrs) {
            allItineraries.addAll(pnr.getItineraries2());
        }
        return allItineraries;
    }

    private Comparator<ItineraryInfo> comparatorByDepartureTime() {
        return (leftItinerary, rightItinerary) -> {
            // Returns the sign of the difference instead of casting the long to int. A
            // 3,000,000,000 ms gap would wrap around if cast to int and flip the order.
            long diff = leftItinerary.getDepartureDate().getTime() - rightItinerary.getDepartureDate().getTime();
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else
                return 0;
        };
    }

    private List<ItineraryInfo> filterMiriVikEligibleItinerary(ArrayList<ItineraryInfo> itineraryList) {
        return CollectionUtilities.filter(filterValidItinerariesPredicate(), itineraryList);
    }

    private Predicate<ItineraryInfo> filterValidItinerariesPredicate() {
        // Both conditions must hold; the window check runs first.
        return itinerary -> isItineraryYetNotPastArrivalWindow(itinerary) &&
                itinerary.isSingleStandby();
    }

    private boolean isItineraryYetNotPastArrivalWindow(ItineraryInfo itinerary) {
        // Uses actual arrival time, not scheduled time, against the cutoff from
        // DateUtil.dateOffsetFromNow(0, -30).
        return DateUtil.isLaterThan(
                itinerary.getArrivalDate(),
                DateUtil.dateOffsetFromNow(0, -30)
        );
    }

    private List<Map.Entry<ItineraryInfo, PnrInfo>> mapItineraryToPnr(List<TripInfo> trips) {
        List<Map.Entry<ItineraryInfo, PnrInfo>> itineraryPNRList = new ArrayList<>();

        for (TripInfo trip : trips) {
            // Runs the pipeline one trip at a time so each itinerary stays paired with its own
            // trip's PNR. The ordering inside one trip says nothing about the order across trips,
            // hence the sort below.
            List<ItineraryInfo> eligibleUpcomingItineraries = getEligibleUpcomingItineraries(Collections.singletonList(trip));
            if (eligibleUpcomingItineraries.isEmpty()) {
                continue;
            }
            for (ItineraryInfo itinerary : eligibleUpcomingItineraries) {
                Map.Entry<ItineraryInfo, PnrInfo> entry = new CollectionUtilities.Entry<>(itinerary, trip.getPnrInfo());
                itineraryPNRList.add(entry);
            }
        }
        // Re-sorts all pairs by departure, using the same sign-based comparison. Index 0, which
        // the checks above rely on, is then the earliest departure, and ties keep trip order.
        Collections.sort(itineraryPNRList, (firstItineraryPNREntry, secondItineraryPNREntry) -> {
            long diff = firstItineraryPNREntry.getKey().getDepartureDate().getTime()
                    - secondItineraryPNREntry.getKey().getDepartureDate().getTime();
            if (diff < 0)
                return -1;
            else if (diff > 0)
                return 1;
            else
                return 0;

        });
        return itineraryPNRList;
    }

    private Predicate<ItineraryInfo> getIsBefore24HrsPredicate() {
        return ItineraryInfo::isDepartingWithin24Hours;
    }

    private boolean hasFlightInItinerary(ItineraryInfo itinerary, final String airportCode) {
        List<Flight> flights = itinerary.getFlights();
        // Checks every flight in the itinerary, not only the first. The itinerary matches when at
        // least one flight's origin code equals airportCode.
        List<Flight> filteredFlights = CollectionUtilities.filter(flight ->
                airportCode.equals(flight.getOriginCode()), flights);

        return !filteredFlights.isEmpty();
    }
}
