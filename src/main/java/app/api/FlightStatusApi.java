/*
 * Makes two Retrofit POSTs for flight status, one by leg and one through the legacy request. Both
 * return the raw body on a Single for the caller to parse.
 */
package app.api;

import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusLegacyRequest;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface FlightStatusApi {
    @POST("getFlightStatusByLeg")
    Single<ResponseBody> getFlightStatusByLeg(@Body FlightStatusByLegRequestBody flightStatusByLegRequestBody);

    @POST("getFlightStatus")
    Single<ResponseBody> getFlightStatus(@Body FlightStatusLegacyRequest flightStatusLegacyRequest);
}
