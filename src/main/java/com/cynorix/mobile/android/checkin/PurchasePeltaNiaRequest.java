/*
 * Describes the purchase call sent to "/purchasePeltania" with the "purchasePeltaNia" template.
 * requestMappings builds the body at call time from the cart's passengers and price, the
 * CheckInManager's credit-card info and boarding-gate value, and the card number given to the
 * constructor. The constructor only stores these references, so their values are read when the
 * mappings are built.
 */
package com.cynorix.mobile.android.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.services.bean.checkin.CartDTO;

import java.util.List;
import java.util.Map;

public class PurchasePeltaNiaRequest extends Request {

    private CheckInManager ociModel;
    private CartDTO cartItem;
    private String cardNo;

    public PurchasePeltaNiaRequest(CheckInManager ociModel, CartDTO cartItem, String cardNo) {
        this.ociModel = ociModel;
        this.cartItem = cartItem;
        this.cardNo = cardNo;
    }

    @Override
    public String url() {
        return "/purchasePeltania";
    }

    @Override
    public String cacheKey() {
        // Formatting an empty string always yields "PurchasePeltaNiaRequest.", so every instance
        // shares one cache key.
        return String.format("PurchasePeltaNiaRequest.%s", "");
    }

    @Override
    public Map requestMappings() {

        // Each cart passenger becomes "last.first" from its NIN getters; for example, last "7" and
        // first "2" give "7.2". The order follows cartItem.getPassengers().
        final List<String> passengerNumbers = CollectionUtils2.mapList(
                passenger -> String.format("%s.%s", passenger.getLastNIN(), passenger.getFirstNIN()),
                cartItem.getPassengers());

        // Every card field except the number comes from this object. The number is the cardNo
        // passed to the constructor.
        CreditCardInfo ccInfo = ociModel.getCreditCardInfo();

        return CollectionUtils2.toMap(
                pair("checkInTransactionId", ociModel.getBoardingGate()),

                pair("ccExpMonth", ccInfo.getCcExpMonth()),
                pair("ccExpYear", ccInfo.getCcExpYear()),
                pair("ccFirstName", ccInfo.getFirstName()),
                pair("ccLastName", ccInfo.getLastName()),
                pair("ccNumber", cardNo),
                pair("ccType", ccInfo.getCardType()),
                pair("currency", ccInfo.getCurrency()),

                pair("passengerNumbers", passengerNumbers),
                pair("pricePerPassenger", cartItem.getPricePerPassenger())
        );
    }

    @Override
    public String templateName() {
        return "purchasePeltaNia";
    }
}
