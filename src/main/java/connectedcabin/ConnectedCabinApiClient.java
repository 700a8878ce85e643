package connectedcabin;

import com.cynorix.mobile.android.core.domain.boarding.response.BoardingStatusResponse;
import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit client of the day-of-travel services beside the trip itself: the connected cabin
 * (in-flight entertainment sign-in) screens' content, served as a JSON file from the content
 * server, and the gate's boarding status of a flight.
 */
public interface ConnectedCabinApiClient {

    @GET("content/dam/mobile/applications/global/today/connected_cabin.json")
    Observable<ConnectedCabinConfiguration> fetchConfiguration();

    /**
     * Each value fills a URL path segment. Retrofit rejects a null path value, so all four must be
     * non-null.
     */
    @GET("gate/boarding/{flight}/{departDate}/{originAirportCode}/{destinationAirportCode}")
    Observable<BoardingStatusResponse> fetchBoardingStatus(@Path("flight") String flight, @Path("departDate") String departDate,
                                                           @Path("originAirportCode") String originAirportCode,
                                                           @Path("destinationAirportCode") String destinationAirportCode);
}
