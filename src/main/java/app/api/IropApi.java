package app.api;

import com.cynorix.mobile.android.core.domain.aclirop.request.IropRequestBody;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;
import okhttp3.ResponseBody;

public interface IropApi {

    @o_2("/pnr/keepOriginal")
    p_2<ResponseBody> keepOriginal(@a_2 IropRequestBody iropRequestBody);

    @o_2("/pnr/acceptProtection")
    p_2<ResponseBody> acceptProtection(@a_2 IropRequestBody iropRequestBody);

    @o_2("/pnr/alternateItineraries/select")
    p_2<ResponseBody> selectAlternateItinerary(@a_2 IropRequestBody iropRequestBody);

    /**
     * Posts to the same /pnr/acceptProtection path as acceptProtection, so a route change must be
     * made in both.
     */
    @o_2("/pnr/acceptProtection")
    p_2<ResponseBody> acceptProtectionAlt(@a_2 IropRequestBody iropRequestBody);
}
