package app.api;

import com.cynorix.mobile.services.bean.baggage.model.request.BagBaseRequest;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;

/**
 * Both calls take a BagBaseRequest, whatever their auto check-in parameter names suggest.
 */
public interface BagOfferApi {

    @o_2("processBaggageOffer")
    p_2<ProcessBagOfferResponse> processBaggageOffer(@a_2 BagBaseRequest processPnrValdaTorRequest);

    @o_2("retrieveBaggageOffer")
    p_2<RetrieveBagOfferResponse> retrieveBaggageOffer(@a_2 BagBaseRequest validatePnrValdaTorRequest);
}
