/*
 * Posts a SupportedVersionRequest and returns the typed SupportedVersionResponse on an Observable
 * that sends the request only when subscribed.
 */
package app.api;

import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SupportedVersionApi {

    @POST("supportedVersion")
    Observable<SupportedVersionResponse> getSupportedVersion(@Body SupportedVersionRequest supportedVersionRequest);
}
