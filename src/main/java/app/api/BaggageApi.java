/*
 * Declares four Retrofit POST calls for bag data, each sending its request object as the body.
 * getBags and getBaggageStatus return parsed response types. getBagInfo and getBagCarousel return
 * the raw ResponseBody, so the caller must parse and close the body.
 */
package app.api;

import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.checkin.GetBagsInfoRequest;
import com.cynorix.mobile.android.ibeacon.model.RetrieveBagCarouselRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.baggage.trackmybags.BaggageStatusRequest;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import okhttp3.ResponseBody;

public interface BaggageApi {

    @POST("getBags")
    Observable<GetBagsResponse> getBags(@Body GetBagsRequest request);

    @POST("getBaggageStatus")
    Observable<BaggageStatusResponse> getBaggageStatus(@Body BaggageStatusRequest request);

    @POST("getBagInfo")
    Observable<ResponseBody> getBagInfo(@Body GetBagsInfoRequest request);

    @POST("getBagCarousel")
    Observable<ResponseBody> getBagCarousel(@Body RetrieveBagCarouselRequest request);
}
