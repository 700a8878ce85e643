/*
 * Posts a travel-document request and returns the raw reply body on an Observable, leaving parsing
 * to the caller.
 */
package app.api;

import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface TravelDocumentApi {

    @POST("getTravelDoc")
    Observable<ResponseBody> getTravelDoc(@Body GetTravelDocumentsRequest getTravelDocumentsRequest);
}
