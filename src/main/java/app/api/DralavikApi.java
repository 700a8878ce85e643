package app.api;

import com.cynorix.mobile.services.bean.dralavik.EdocTermsAndConditions;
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

import io.reactivex.p_2;
import mr.a_2;
import mr.f;
import mr.i_2;
import mr.k_2;
import mr.o_2;
import mr.t_2;

public interface DralavikApi {

    /**
     * Only search adds RequiresSessionCheck: true alongside X-Adapter. The other calls in this
     * file send only X-Adapter.
     */
    @k_2({"X-Adapter: mobile", "RequiresSessionCheck: true"})
    @o_2("payment/eDocuments/search")
    p_2<DralavikSearchResponse> searchDralavik(@i_2(value = "cartid") String cartId, @a_2 DralavikSearchRequest request);

    @k_2("X-Adapter: mobile")
    @o_2("payment/giftCards/delete")
    p_2<DralavikRemoveResponse> removeGiftCard(@i_2("cartid") String cartid, @a_2 DralavikGiftCardRemoveRequest giftCardRemoveRequest);

    /**
     * The gift card number and PIN go as separate named values with no cart id, unlike the
     * cart-bound calls.
     */
    @f("payment/giftCards")
    @k_2("X-Adapter: mobile")
    p_2<DralavikGiftCardSearchResponse> searchGiftCard(@i_2("giftCardNbr") String giftNumber, @i_2("giftCardPin") String giftCardPin);

    @k_2("X-Adapter: mobile")
    @o_2("payment/eCredits/add")
    p_2<DralavikAddResponse> addECredits(@i_2(value = "cartid") String cartId, @a_2 DralavikAddRequest request);

    /**
     * The cart id goes under the name cacheKey here, not cartid, and the path runs through
     * shim2/proxy instead of payment/.
     */
    @k_2("X-Adapter: mobile")
    @o_2("shim2/proxy/shop/removeaccountabledocumentsandlookup")
    p_2<DralavikRemoveResponse> removeAccountableDocuments(@i_2(value = "cacheKey") String cartId, @a_2 DralavikRemoveRequest request);

    @k_2("X-Adapter: mobile")
    @o_2("payment/giftCards")
    p_2<DralavikGiftCardAddResponse> addGiftCard(@i_2(value = "cartid") String cartId, @a_2 DralavikGiftCardAddRequest request);

    /**
     * checkCombinability is the only post here that sends no cart id alongside its body.
     */
    @k_2("X-Adapter: mobile")
    @o_2("payment/eDocuments/checkCombinability")
    p_2<DralavikCheckCombinabilityResponse> checkCombinability(@a_2 DralavikCheckCombinabilityRequest combinabilityRequest);

    /**
     * Unlike its siblings, this path has a leading slash. %2F is a percent-encoded slash kept in
     * the query name as written.
     */
    @k_2("X-Adapter: mobile")
    @f("/payment/termsAndConditions")
    p_2<EdocTermsAndConditions> getTermsAndConditions(@t_2(value = "documentNumber")String documentNumber, @t_2(value = "ticketDesignator%2FdocumentTypeCode")String ticketDesignatorDocumentTypeCode);

    @k_2("X-Adapter: mobile")
    @o_2("payment/eCredits/transfer")
    p_2<EdocTransferResponse> transferECredits(@i_2(value = "cartid")String cartId, @a_2 EdocTransferRequest request);

    @k_2("X-Adapter: mobile")
    @o_2("payment/eDocuments/delete")
    p_2<DralavikRemoveResponse> deleteDralavik(@i_2("cartid")String cartId, @a_2 DralavikRemoveRequest request);

}
