package upgrade;

import app.upgrade.view.UpgradeFlightItem;
import app.upgrade.view.UpgradeListViewModel;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the trip and the choices made on the upgrade screen into the data of one
 * complimentary-upgrade request.
 */
public class ComplimentaryUpgradeMapper {

    /**
     * The requester is the trip's first passenger. The screen's enabled state (the view model's
     * "selected" toggle, shown to trips of more than one passenger) is read as "apply to all
     * passengers": a reading of UpgradeListViewModel, review. Each flight row gives one flight,
     * in list order, with the flags the row holds now.
     */
    public UpgradeRequestData map(GetPNRResponse pnrResponse, UpgradeListViewModel viewModel) {
        Passenger passenger = pnrResponse.getFirstPassenger();
        List<UpgradeFlightData> flights = new ArrayList<>();
        for (UpgradeFlightItem item : viewModel.getItems()) {
            Flight flight = item.getFlight();
            flights.add(new UpgradeFlightData(
                    flight.getSegmentId(),
                    flight.getLegId(),
                    item.getFirstClassUpgradeStatus().isDismissible(),
                    item.getComfortPlusUpgradeStatus().isDismissible(),
                    item.getComfortPlusUpgradeOption().isDismissible(),
                    item.getAisePreferenceStatus().isDismissible(),
                    item.getWindowPreferenceStatus().isDismissible(),
                    item.getMiddlePreferenceStatus().isDismissible()));
        }
        return new UpgradeRequestData(
                passenger != null ? passenger.getFirstName() : null,
                passenger != null ? passenger.getLastName() : null,
                pnrResponse.getRecordLocator(),
                viewModel.isEnabled(),
                flights);
    }
}
