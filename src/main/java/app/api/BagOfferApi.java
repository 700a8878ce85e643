/*
 * Declares two Retrofit POST calls for bag offers, both taking the shared BagBaseRequest type and
 * returning typed responses on Observables.
 */
package app.api;

import com.cynorix.mobile.services.bean.baggage.model.request.BagBaseRequest;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BagOfferApi {

    @POST("processBaggageOffer")
    Observable<ProcessBagOfferResponse> processBaggageOffer(@Body BagBaseRequest processPnrValdaTorRequest);

    /**
     * Takes the same request type as processBaggageOffer; only the path and the response type
     * differ.
     */
    @POST("retrieveBaggageOffer")
    Observable<RetrieveBagOfferResponse> retrieveBaggageOffer(@Body BagBaseRequest validatePnrValdaTorRequest);
}
