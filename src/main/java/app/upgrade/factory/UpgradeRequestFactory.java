package app.upgrade.factory;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import java.util.ArrayList;
import java.util.List;

import app.upgrade.view.UpgradeListViewModel;

/**
 * Builds the upgrade request list of a trip: the flights of the trip that can still take an
 * upgrade request, for all of its passengers. The screen hands in the segment id and the flight
 * number it was opened for: the list then holds that segment's flights, with that flight selected.
 */
public class UpgradeRequestFactory {

    /**
     * Null when no flight of the trip (of the segment, when one is given) can take an upgrade
     * request; the presenter then shows its load error.
     */
    public UpgradeListViewModel createViewModel(GetPNRResponse pnr, String segmentId, String flightNumber) {
        List<Flight> flights = new ArrayList<>();
        for (Flight flight : pnr.getFlights()) {
            if (flight.isEligibleForUpgradeRequest() && (segmentId == null || segmentId.equals(flight.getSegmentId()))) {
                flights.add(flight);
            }
        }
        if (flights.isEmpty()) {
            return null;
        }
        UpgradeListViewModel viewModel = new UpgradeListViewModel(flights, pnr.getPassengers().size());
        for (int i = 0; i < flights.size(); i++) {
            if (flightNumber != null && flightNumber.equals(flights.get(i).getFlightNumber())) {
                viewModel.setSelectedIndex(i);
                break;
            }
        }
        return viewModel;
    }
}
