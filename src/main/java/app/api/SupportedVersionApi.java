package app.api;

import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SupportedVersionApi {

    /**
     * Typed request and response, unlike the raw ResponseBody calls elsewhere.
     */
    @POST("supportedVersion")
    Single<SupportedVersionResponse> getSupportedVersion(@Body SupportedVersionRequest supportedVersionRequest);
}
