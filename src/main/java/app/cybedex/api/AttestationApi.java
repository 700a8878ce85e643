/*
 * Retrofit declarations for retrieving and updating attestations; each call returns an RxJava
 * Observable that emits an AttestationResponseModel.
 */
package app.cybedex.api;

import com.cynorix.mobile.android.cybedex.model.AttestationResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Both calls send the same two header strings as DorveVexApi; keep them in step.
 */
public interface AttestationApi {
    /**
     * The boolean argument becomes the value of the requestOptions header, and the shared
     * CybeDexRequest is serialized as the body.
     */
    @POST("/proxy/travelhealthdocs/attestations/retrieve")
    @Headers({"X-Adapter: mobile", "channelId: mobile"})
    Observable<AttestationResponseModel> retrieveAttestation(@Header("requestOptions") boolean sampleRetrieveAttestationReponse,
                                                             @Body CybeDexRequest cybeDexRequest);
    /**
     * Update sends a whole AttestationResponseModel back as the body, with no requestOptions
     * header.
     */
    @POST("/proxy/travelhealthdocs/attestations/update")
    @Headers({"X-Adapter: mobile", "channelId: mobile"})
    Observable<AttestationResponseModel> updateAttestation(@Body AttestationResponseModel attestationResponseModel);

}
