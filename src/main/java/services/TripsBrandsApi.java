package services;

import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.TripsBrandsRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The brand (cabin product) calls of the flight-specific product modal. Both answers are the raw
 * JSON array of brands that TripsBrandsRepository and the flight details presenter parse.
 */
public interface TripsBrandsApi {

    /** The brands of a searched flight, at the brands path and with the payload of its link. */
    @POST
    Observable<ResponseBody> fetchFlightData(@Url String flightBrandsPath, @Header("sessionId") String sessionId,
                                             @Body Payload payload);

    /** The brands of a booked trip's upsell cabin on the given legs. */
    @POST("tripsBrands")
    Observable<ResponseBody> getTripsBrands(@Header("sessionId") String sessionId, @Body TripsBrandsRequest request);
}
