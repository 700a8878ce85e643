/*
 * Posts an IropRequestBody to one of three PNR action paths and returns each raw reply on a
 * Single.
 */
package app.api;

import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface IropApi {

    @POST("/pnr/keepOriginal")
    Single<ResponseBody> keepOriginal(@Body IropRequestBody iropRequestBody);

    @POST("/pnr/acceptProtection")
    Single<ResponseBody> acceptProtection(@Body IropRequestBody iropRequestBody);

    @POST("/pnr/alternateItineraries/select")
    Single<ResponseBody> selectAlternateItinerary(@Body IropRequestBody iropRequestBody);

    /**
     * Uses the same path and body type as acceptProtection, so the two calls produce identical
     * requests.
     */
    @POST("/pnr/acceptProtection")
    Single<ResponseBody> acceptProtectionAlt(@Body IropRequestBody iropRequestBody);
}
