/*
 * Retrofit endpoints that POST a GetPnrRequest to getPnr and emit the raw ResponseBody once. The
 * two calls differ only in the added RequiresSessionCheck header.
 */
package itinerary.api;

import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface PnrApi {

    @Headers("RequiresSessionCheck: true")
    @POST("getPnr")
    Single<ResponseBody> getPnrWithSessionCheck(@Body GetPnrRequest request);

    @POST("getPnr")
    Single<ResponseBody> getPnr(@Body GetPnrRequest request);
}
