/*
 * Turns a flight into a leg view model; the flight code joins the airline code and the flight
 * number, so "XY" and "123" give "XY123".
 */
package payment.pcr.builder;

import com.cynorix.mobile.android.payment.pcr.viewmodel.LegViewModel;
import com.cynorix.mobile.services.bean.itineraries.Flight;

public class LegViewModelFactory {
    public static LegViewModel create(Flight sourceFlight) {
        String flightCode = sourceFlight.getAirline().getCode() + sourceFlight.getFlightNo();
        return new LegViewModel(sourceFlight.getDepartureDateTime(),
                flightCode,
                sourceFlight.getOriginCode(),
                sourceFlight.getDestCode(),
                false);
    }
}
