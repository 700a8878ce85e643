package app.api;

import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.checkin.GetBagsInfoRequest;
import com.cynorix.mobile.android.ibeacon.model.RetrieveBagCarouselRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.baggage.trackmybags.BaggageStatusRequest;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;
import okhttp3.ResponseBody;

public interface BaggageApi {

    @o_2("getBags")
    p_2<GetBagsResponse> getBags(@a_2 GetBagsRequest request);

    @o_2("getBaggageStatus")
    p_2<BaggageStatusResponse> getBaggageStatus(@a_2 BaggageStatusRequest request);

    /**
     * getBagInfo and getBagCarousel return a raw ResponseBody that callers parse themselves. The
     * other two return typed responses.
     */
    @o_2("getBagInfo")
    p_2<ResponseBody> getBagInfo(@a_2 GetBagsInfoRequest request);

    @o_2("getBagCarousel")
    p_2<ResponseBody> getBagCarousel(@a_2 RetrieveBagCarouselRequest request);
}
