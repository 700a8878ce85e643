/*
 * Retrofit declarations for retrieving and updating contacts through the dorvevex proxy paths;
 * both calls return Observables of DorveVexResponseModel.
 */
package app.cybedex.api;

import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel;
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DorveVexApi {
    /**
     * Same shape as the attestation retrieve call: the boolean goes out as the requestOptions
     * header.
     */
    @POST("/proxy/dorvevex/contacts/retrieve")
    @Headers({"X-Adapter: mobile", "channelId: mobile"})
    Observable<DorveVexResponseModel> retrieveContacts(@Header("requestOptions") boolean sampleRetrieveAttestationReponse,
                                                             @Body CybeDexRequest cybeDexRequest);

    /**
     * Unlike the attestation update, this body is the request type, not a response model.
     */
    @POST("/proxy/dorvevex/contacts/update")
    @Headers({"X-Adapter: mobile", "channelId: mobile"})
    Observable<DorveVexResponseModel> updateContacts(@Body CybeDexRequest cybeDexRequest);
}
