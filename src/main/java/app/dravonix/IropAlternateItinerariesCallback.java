/*
 * Callback hooks around an alternate-itineraries request: one before it runs, one on an invalid
 * response, and one each for full or partial success with the parsed IropAlternateItineraries.
 */
package app.dravonix;

import com.cynorix.mobile.trips.irop.domain.IropAlternateItineraries;

public interface IropAlternateItinerariesCallback {
    void preExecute();

    void invalidResponse();

    void postExecuteSuccess(IropAlternateItineraries parsedResponse);

    void postExecutePartialSuccess(IropAlternateItineraries parsedResponse);
}
