/*
 * Declares the Retrofit payment calls for e-documents, e-credits and gift cards, plus a
 * combinability check and a terms lookup. Each returns a Single, so one reply or one error
 * arrives, and nothing is sent until something subscribes. Every method carries the X-Adapter:
 * mobile header. Most calls that act on a cart take its id in a cartid header.
 */
package app.api;

import com.cynorix.mobile.android.core.domain.booking.request.EdocTermsAndConditions;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferRequest;
import com.cynorix.mobile.services.bean.dralavik.EdocTransferResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikCheckCombinabilityResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardAddResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardRemoveRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikGiftCardSearchResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikRemoveResponse;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchRequest;
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DralavikApi {

    /**
     * Only searchDralavik also sets RequiresSessionCheck here; the other calls send just the
     * adapter header.
     */
    @Headers({"X-Adapter: mobile", "RequiresSessionCheck: true"})
    @POST("payment/eDocuments/search")
    Single<DralavikSearchResponse> searchDralavik(@Header(value = "cartid") String cartId, @Body DralavikSearchRequest request);

    @Headers("X-Adapter: mobile")
    @POST("payment/giftCards/delete")
    Single<DralavikRemoveResponse> removeGiftCard(@Header("cartid") String cartid, @Body DralavikGiftCardRemoveRequest giftCardRemoveRequest);

    /**
     * The gift card number and PIN travel as request headers on a GET, with no body.
     */
    @GET("payment/giftCards")
    @Headers("X-Adapter: mobile")
    Single<DralavikGiftCardSearchResponse> searchGiftCard(@Header("giftCardNbr") String giftNumber, @Header("giftCardPin") String giftCardPin);

    @Headers("X-Adapter: mobile")
    @POST("payment/eCredits/add")
    Single<DralavikAddResponse> addECredits(@Header(value = "cartid") String cartId, @Body DralavikAddRequest request);

    /**
     * Sits under the shim2 proxy path, and the value passed as cartId goes out in a cacheKey
     * header rather than cartid.
     */
    @Headers("X-Adapter: mobile")
    @POST("shim2/proxy/shop/removeaccountabledocumentsandlookup")
    Single<DralavikRemoveResponse> removeAccountableDocuments(@Header(value = "cacheKey") String cartId, @Body DralavikRemoveRequest request);

    @Headers("X-Adapter: mobile")
    @POST("payment/giftCards")
    Single<DralavikGiftCardAddResponse> addGiftCard(@Header(value = "cartid") String cartId, @Body DralavikGiftCardAddRequest request);

    /**
     * This is the only POST here without a cart or key header; the request travels in the body
     * alone.
     */
    @Headers("X-Adapter: mobile")
    @POST("payment/eDocuments/checkCombinability")
    Single<DralavikCheckCombinabilityResponse> checkCombinability(@Body DralavikCheckCombinabilityRequest combinabilityRequest);

    /**
     * The leading slash resolves from the host root, unlike the relative paths of the other calls.
     * Both values go out as query parameters.
     */
    @Headers("X-Adapter: mobile")
    @GET("/payment/termsAndConditions")
    Single<EdocTermsAndConditions> getTermsAndConditions(@Query(value = "documentNumber")String documentNumber, @Query(value = "ticketDesignator%2FdocumentTypeCode")String ticketDesignatorDocumentTypeCode);

    @Headers("X-Adapter: mobile")
    @POST("payment/eCredits/transfer")
    Single<EdocTransferResponse> transferECredits(@Header(value = "cartid")String cartId, @Body EdocTransferRequest request);

    /**
     * Shares DralavikRemoveResponse with removeGiftCard and removeAccountableDocuments, but posts
     * to the eDocuments delete path with a cartid header.
     */
    @Headers("X-Adapter: mobile")
    @POST("payment/eDocuments/delete")
    Single<DralavikRemoveResponse> deleteDralavik(@Header("cartid")String cartId, @Body DralavikRemoveRequest request);

}
