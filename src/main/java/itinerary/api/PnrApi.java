package itinerary.api;

import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;

import io.reactivex.p_2;

import mr.k_2;
import mr.o_2;

import okhttp3.ResponseBody;

public interface PnrApi {

    /**
     * Uses the same getPnr endpoint as below. It differs only by the RequiresSessionCheck
     * annotation value.
     */
    @k_2("RequiresSessionCheck: true")
    @o_2("getPnr")
    p_2<ResponseBody> getPnrWithSessionCheck(@mr.a_2 GetPnrRequest request);

    @o_2("getPnr")
    p_2<ResponseBody> getPnr(@mr.a_2 GetPnrRequest request);
}
