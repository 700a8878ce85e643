/*
 * Screen contract the presenter drives: lookup results, mapped errors, navigation to a trip, the
 * progress dialog, and a default or error state for each input field.
 */
package app.itinerary.lookup;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.List;

public interface ItineraryLookupView {

    void handleGetPnrSuccessResponse(List<GetPNRResponse> result);

    /**
     * Called with null when the data-source path gets an empty body, so implementations must
     * handle null as well as an empty Optional.
     */
    void handleItineraryLookupResultsErrors(Optional<NetworkError> networkError);

    void navigateToTripOverview(TripInfo tripInfo, TripsResponse tripResponse);

    /**
     * Each field has a default and an error state, and the presenter sets exactly one of them on
     * every validation.
     */
    void setConfirmationNumberDefaultState();
    void setConfirmationNumberErrorState();

    void setFirstNameDefaultState();
    void setFirstNameErrorState();
    void setLastNameDefaultState();
    void setLastNameErrorState();

    void showItineraryDialog();

    void setCreditCardErrorState();
    void setCreditCardDefaultState();

    void setEticketErrorState();
    void setEticketDefaultState();
}
