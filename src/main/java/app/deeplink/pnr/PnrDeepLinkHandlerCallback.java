/*
 * Handles the response to a PNR request started from a deep link. On success it parses the body
 * through JSONResponseFactory, writes segment, departure time and the first passenger's names into
 * the shared DeepLinkData, and passes it back to the handler's fetchPnr. On failure the
 * ErrorResponse goes straight to the listener, after errors have been resolved by a
 * ValidatePnrErrorFactory. The same DeepLinkData object is changed in place, so the handler sees
 * these updates.
 */
package app.deeplink.pnr;

import com.cynorix.apiclient.ErrorResponseResolver;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.handlers.MyTripsDeepLinkHandler;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;

import java.util.ArrayList;

import app.checkin.flow2.ValidatePnrErrorFactory;

public class PnrDeepLinkHandlerCallback extends StringResponseCallback{

    private final MyTripsDeepLinkHandler deepLinkHandler;
    private final DeepLinkData deepLinkData;
    private final DeepLinkCallback pnrListener;

    public PnrDeepLinkHandlerCallback(MyTripsDeepLinkHandler deepLinkHandler, DeepLinkData deepLinkData,
                                      DeepLinkCallback pnrListener) {
        this.deepLinkHandler = deepLinkHandler;
        this.deepLinkData = deepLinkData;
        this.pnrListener = pnrListener;
    }

    @Override
    public ErrorResponseResolver getErrorHandler() {
        return new ValidatePnrErrorFactory();
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        pnrListener.onFailure(errorResponse);
    }

    @Override
    public void onSuccess(String response) {
        PnrDTO pnrDTO = JSONResponseFactory.parseOCIResponse(response).getRetrievePnrResponse().getPnrDTO();
        // When no itinerary starts at the link's origin, the segment id and departure time keep
        // their earlier values, but the names are still set and fetchPnr still runs.
        Flight flight = findFlightByOrigin(deepLinkData.getOrigin(),pnrDTO.getItineraries());
        if (flight != null){
            deepLinkData.setSegmentId(flight.getSegmentId());
            deepLinkData.setDepartureDateTime(flight.getScheduledDepartureDateTime());
        }
        // Always reads index 0, so an empty passenger list throws IndexOutOfBoundsException and
        // fetchPnr is never reached.
        Passenger passenger = pnrDTO.getPassengers().get(0);
        deepLinkData.setFirstName(passenger.getFirstName());
        deepLinkData.setLastName(passenger.getLastName());
        deepLinkHandler.fetchPnr(deepLinkData);
    }


    /**
     * Returns the first flight of the first itinerary whose origin code equals origin, and null if
     * none does. Example: with itineraries starting at "AAA" then "BBB", origin "BBB" yields the
     * second itinerary's first flight; later matches are ignored.
     */
    Flight findFlightByOrigin(String origin, ArrayList<Itinerary> itineraries) {
        for (Itinerary itinerary : itineraries){
            if(itinerary.originAirportCode().equals(origin)){
                return itinerary.getFlights().get(0);
            }
        }
        return null;
    }

}
