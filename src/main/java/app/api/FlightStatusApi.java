package app.api;

import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusByLegRequestBody;
import com.cynorix.mobile.services.bean.flightstatus.models.FlightStatusLegacyRequest;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;
import okhttp3.ResponseBody;

public interface FlightStatusApi {
    @o_2("getFlightStatusByLeg")
    p_2<ResponseBody> getFlightStatusByLeg(@a_2 FlightStatusByLegRequestBody flightStatusByLegRequestBody);

    /**
     * Both calls return a raw ResponseBody. getFlightStatus takes the legacy request, and the
     * other takes a per-leg body.
     */
    @o_2("getFlightStatus")
    p_2<ResponseBody> getFlightStatus(@a_2 FlightStatusLegacyRequest flightStatusLegacyRequest);
}
