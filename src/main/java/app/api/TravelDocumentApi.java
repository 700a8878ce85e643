package app.api;

import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;
import okhttp3.ResponseBody;

public interface TravelDocumentApi {

    /**
     * Returns a raw ResponseBody that the caller parses into travel documents.
     */
    @o_2("getTravelDoc")
    p_2<ResponseBody> getTravelDoc(@a_2 GetTravelDocumentsRequest getTravelDocumentsRequest);
}
