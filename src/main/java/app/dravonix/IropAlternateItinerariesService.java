/*
 * Sends alternate-itineraries searches by packing the caller's values into an
 * IropAlternateItinerariesRequest. That request goes, with the caller's ApiCallback, to the
 * RequestExecutor given at construction. Nothing is returned, so results reach the caller only
 * through that callback.
 */
package app.dravonix;

import com.cynorix.apiclient.ApiCallback;
import com.cynorix.apiclient.RequestExecutor;
import com.cynorix.mobile.trips.irop.apiclient.IropAlternateItinerariesRequest;

public class IropAlternateItinerariesService {

    private RequestExecutor client;

    public IropAlternateItinerariesService(RequestExecutor client) {
        this.client = client;
    }

    public void requestAlternateItineraries(String pnr, String firstName, String lastName, String origin,
                                            String destination, String departureDate,
                                            String cabinClassOfTravel, int numberOfPassengers,
                                            ApiCallback callback) {
        // Arguments go to the request in the order they were received, with no checks here on
        // empty strings or on the passenger count.
        IropAlternateItinerariesRequest request = new IropAlternateItinerariesRequest(pnr,
                firstName, lastName, origin, destination, departureDate,
                cabinClassOfTravel, numberOfPassengers);
        client.executeRequest(request, callback);
    }
}
