/*
 * Product builder whose passengers carry seat numbers: it overrides the buildPassenger hook, so
 * buildProduct, when seats are not omitted, adds each passenger's seat number from the looked-up
 * seat.
 */
package payment.pcr.builder;

import com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

public class SeatAwareProductBuilder extends ProductViewModelBuilder {

    public SeatAwareProductBuilder(ResourceHelper resourceHelper) {
        super(resourceHelper);
    }

    @Override
    protected PassengerViewModel buildPassenger(Passenger sourcePassenger, FlightSeat seat) {
        return new PassengerViewModel(sourcePassenger.getFirstName(), sourcePassenger.getLastName(), seat.getSeatNumber());
    }
}
