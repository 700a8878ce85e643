/*
 * Builds a PassengerSeatInfo from the PNR response's record locator and first passenger, plus the
 * view model's flight item.
 */
package passenger.seats;

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Collections;

import app.upgrade.view.UpgradeListViewModel;

public class PassengerSeatInfoFactory
{
    public PassengerSeatInfo create(GetPNRResponse getPnrResponse, UpgradeListViewModel viewModel)
    {
        String locator = getPnrResponse.getRecordLocator();
        Passenger passenger = getPnrResponse.getFirstPassenger();

        // When the flag is set, the flight item is kept as a single segment.
        if(viewModel.getSingleSegmentSelected().get())
            return new PassengerSeatInfo(passenger, viewModel.getFlightItem(), locator);

        // Either branch gives one segment from getSegments; only singleSegmentFlag differs, and it
        // reads "false" here.
        return new PassengerSeatInfo(passenger, Collections.singletonList(viewModel.getFlightItem()), locator);
    }
}
