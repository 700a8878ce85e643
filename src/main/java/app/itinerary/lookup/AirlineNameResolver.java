/*
 * Picks the carrier name to show for a flight and decides whether the carrier label appears. The
 * name depends on whether the operating carrier differs from the marketing airline. The flag is
 * returned as an Android View visibility constant.
 */
package app.itinerary.lookup;

import android.view.View;

import com.cynorix.mobile.services.bean.itineraries.Flight;

public class AirlineNameResolver {
    public String getAirlineDisplayName(Flight flight) {
        String value = flight.getAirline().getCode();
        String operatingAirlineCode = flight.getOperatingAirlineCode();
        // This branch runs only when the operating code is present and differs from the marketing
        // code. For example, airline code AA, operating code BB, no codeshare name and a
        // connection carrier name set returns the connection carrier name. Matching codes, a null
        // operating code, or both names null fall through to the airline's own name.
        if (operatingAirlineCode != null && !operatingAirlineCode.equals(value)) {
            if (flight.getCodeshareAirlineName() != null) {
                return flight.getCodeshareAirlineName();
            } else if (flight.getconnectionCarrierAirlineName() != null) {
                return flight.getconnectionCarrierAirlineName();
            }
        }

        return flight.getAirline().getName();
    }

    public int getAirlineFlag(Flight flight, String carrierName) {
        boolean dlConnectionCarrier = flight.isDlConnectionCarrier();
        boolean dlCodeshareAirlineName = flight.isDlMarketedCodeshare();
        int airlineFlag = View.GONE;

        // Any one of the three signals makes the label VISIBLE. Only when all are false or null
        // does it stay GONE.
        if (dlConnectionCarrier || dlCodeshareAirlineName || carrierName != null) {
            airlineFlag = View.VISIBLE;
        }

        return airlineFlag;
    }
}
