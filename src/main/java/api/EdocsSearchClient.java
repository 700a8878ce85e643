package api;

import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest;
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The eDocument (travel credit) look-ups of DralavikSearchManager: by phone and last name, by
 * contact, by the authentication code the customer received, or by the authentication method
 * chosen, and the searched documents themselves. The cache key of the search session travels in
 * the "cacheKey" header, as in DralavikApi's proxy calls.
 * GUESSED: the paths; the tree names only the "dralavik/" service prefix
 * (TriggerAuthenticationRequestConfig, SmsTokenAuthRequestConfig).
 */
public interface EdocsSearchClient {

    @POST("dralavik/searchByPhoneAndLastName")
    Single<EDocSearchByContactResponse> searchByPhoneAndLastName(@Header("cacheKey") String cacheKey,
                                                                  @Body EDocSearchByContactRequest request);

    @GET("dralavik/search")
    Observable<DralavikSearchResponse> getDralavikSearch(@Header("cacheKey") String cacheKey);

    @POST("dralavik/searchByContact")
    Single<EDocSearchByContactResponse> searchByContact(@Header("cacheKey") String cacheKey,
                                                         @Body EDocSearchByContactRequest request);

    @GET("dralavik/searchByAuthenticationCode")
    Single<EDocSearchByContactResponse> searchByAuthenticationCode(@Header("cacheKey") String cacheKey,
                                                                    @Header("authenticationCode") String authenticationCode);

    @POST("dralavik/searchByAuthenticationMode")
    Single<EDocSearchByContactResponse> searchByAuthenticationMode(@Header("cacheKey") String cacheKey,
                                                                    @Body EDocSearchByContactRequest request);
}
