package app.api;

import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse;

import io.reactivex.p_2;
import mr.a_2;
import mr.o_2;

public interface SupportedVersionApi {

    /**
     * Typed request and response, unlike the raw ResponseBody calls elsewhere.
     */
    @o_2("supportedVersion")
    p_2<SupportedVersionResponse> getSupportedVersion(@a_2 SupportedVersionRequest supportedVersionRequest);
}
