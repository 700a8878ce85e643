/*
 * Wraps the purchase summary for an upsell payment and converts it into requests and profile
 * beans. Saved cards, addresses and emails all come from the nullable fop field; each of them
 * yields an empty list when fop is absent. getCardAuthenticationRequest joins the user's entered
 * PurchaseParamsModel values with this model's price (fareAmount and currencyCode) to build the
 * card authentication request.
 */
package com.cynorix.mobile.android.payment.upsell.models;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.payment.emv3ds.model.CardAuthenticationRequest;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.cynorix.mobile.android.payment.emv3ds.model.CurrencyEquivalentPriceAmt;
import com.cynorix.mobile.android.payment.emv3ds.model.FormOfPaymentDTO;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentCardResponseModel;
import com.cynorix.mobile.android.payment.emv3ds.model.PaymentMethod;
import com.cynorix.mobile.android.payment.emv3ds.model.Price;
import com.cynorix.mobile.services.bean.profile.AddressProfile;
import com.cynorix.mobile.services.bean.profile.Email;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PurchaseSummaryModel {

    private String totalMiles;
    private String totalFare;
    private String recordLocator;
    private String currencyCode;
    private String fareAmount;
    private List<PassengerModel> passengersInfo;
    @Nullable
    private FormOfPayment fop;
    private String upsellPaymentOption;
    private String upsellPaymentMode;
    /**
     * Gson fills this field from the JSON key "concurCheckboxDispInd".
     */
    @Expose
    @SerializedName("concurCheckboxDispInd")
    private boolean isConcurCheckboxDisplay;

    public List<AddressProfile> getAddresses() {
        if (fop == null) {
            return Collections.emptyList();
        }
        // One AddressProfile is built per saved card, in card order, and each carries that card's
        // fopId as its id.
        List<AddressProfile> addresses = new ArrayList<>();
        List<CardModel> cards = fop.getCards();
        for (CardModel cardModel : cards) {
            AddressProfile addressProfile = cardModel.getAddress();
            addresses.add(addressProfile);
        }
        return addresses;
    }

    public CardAuthenticationRequest getCardAuthenticationRequest(PurchaseParamsModel purchaseParamsModel, @NonNull String emailId, @Nullable String phoneNumner) {
        CardAuthenticationRequest cardAuthenticationDTO = new CardAuthenticationRequest();
        FormOfPaymentDTO formOfPaymentDTO = new FormOfPaymentDTO();
        PaymentMethod paymentMethod = new PaymentMethod();
        PaymentCardResponseModel paymentCardResponseModel = new PaymentCardResponseModel();
        // The request takes the new-card path when there are no saved cards or no saved card is
        // selected. That path fills the billing address, holder name, expiry and CVV from the
        // entered values.
        if (getCards().isEmpty() || StringUtils2.isEmptyOrNull(purchaseParamsModel.getFopId())) {
            com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress billingAddress = new com.cynorix.mobile.android.payment.emv3ds.model.BillingAddress();
            billingAddress.setAddressLine1Text(purchaseParamsModel.getStreetAddress());
            billingAddress.setCityLocalityName(purchaseParamsModel.getCityName());
            billingAddress.setCountryCode(purchaseParamsModel.getCountryCode());
            billingAddress.setCountrySubdivisionCode(purchaseParamsModel.getStateName());
            billingAddress.setPostalCode(purchaseParamsModel.getPostalCode());
            paymentMethod.setBillingAddress(billingAddress);
            // The same billing address instance is set on both the payment method and the card.
            paymentCardResponseModel.setBillingAddress(billingAddress);

            CardHolderName cardHolderName = new CardHolderName();
            cardHolderName.setFirstName(purchaseParamsModel.getPayeeFirstName());
            cardHolderName.setLastName(purchaseParamsModel.getPayeeLastName());

            paymentCardResponseModel.setCardHolderName(cardHolderName);

            // The expiry is expected as digits without a separator: "0427" gives month "04" and
            // year "27". A null value, or one shorter than two characters, throws here.
            String expMonth = purchaseParamsModel.getExpDate();

            paymentCardResponseModel.setCardVerificationValueNum(purchaseParamsModel.getCvvCode());
            paymentCardResponseModel.setExpirationMonthNum(expMonth.substring(0, 2));
            paymentCardResponseModel.setExpirationYearNum(expMonth.substring(2));
            paymentCardResponseModel.setPaymentCardNum(purchaseParamsModel.getCcNumber());
            paymentCardResponseModel.setPaymentCardTypeCode(purchaseParamsModel.getCcType());
        } else {
            // The saved-card path sends the fopId with the card number, type and CVV, and leaves
            // the billing address, holder name and expiry unset.
            paymentMethod.setFopId(purchaseParamsModel.getFopId());

            paymentCardResponseModel.setPaymentCardNum(purchaseParamsModel.getCcNumber());
            paymentCardResponseModel.setPaymentCardTypeCode(purchaseParamsModel.getCcType());
            paymentCardResponseModel.setCardVerificationValueNum(purchaseParamsModel.getCvvCode());
        }

        paymentMethod.setPaymentCard(paymentCardResponseModel);

        // getPrice parses fareAmount, so a missing or non-numeric amount throws while the request
        // is being built.
        formOfPaymentDTO.setPrice(getPrice());
        formOfPaymentDTO.setPaymentMethod(paymentMethod);

        cardAuthenticationDTO.setFormOfPaymentDTO(formOfPaymentDTO);
        cardAuthenticationDTO.setEmailAddress(emailId);

        // The phone number is set only when one is given; the email is always set.
        if (phoneNumner != null) {
            cardAuthenticationDTO.setPhoneNumber(phoneNumner);
        }
        return cardAuthenticationDTO;
    }

    public List<CardModel> getCards() {
        if (fop == null) {
            return Collections.emptyList();
        }
        return fop.getCards();
    }

    @NonNull
    public List<Email> getEmails() {
        if (fop == null || fop.getEmailAddresses()==null) {
            return Collections.emptyList();
        }

        List<Email> emails = new ArrayList<>();
        // Each EmailModel is copied field by field into a new profile Email, in order.
        for (EmailModel emailModel : fop.getEmailAddresses()) {
            Email email = new Email();
            email.setEmailAddress(emailModel.getEmailAddress());
            email.setEmailLocationCode(emailModel.getEmailLocationCode());
            email.setType(emailModel.getType());
            emails.add(email);
        }
        return emails;
    }

    public List<PassengerModel> getPassengersInfo() {
        return passengersInfo;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public String getTotalFare() {
        return totalFare;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    /**
     * This is the only setter, so the payment mode can be changed after the model is created while
     * the other fields keep their received values.
     */
    public void setUpsellPaymentMode(String upsellPaymentMode) {
        this.upsellPaymentMode = upsellPaymentMode;
    }

    public Price getPrice(){
        Price price = new Price();
        CurrencyEquivalentPriceAmt currencyEquivalentPriceAmt = new CurrencyEquivalentPriceAmt();
        // Float.parseFloat turns "123.45" into 123.45f; a null value or non-numeric text throws.
        currencyEquivalentPriceAmt.setCurrencyAmt(Float.parseFloat(fareAmount));
        currencyEquivalentPriceAmt.setCurrencyCode(currencyCode);
        price.setCurrencyEquivalentPriceAmt(currencyEquivalentPriceAmt);
        return price;
    }

    public String getUpsellPaymentOption() {
        return upsellPaymentOption;
    }

    public String getUpsellPaymentMode() {
        return upsellPaymentMode;
    }

    public boolean isConcurCheckboxDisplay() {
        return isConcurCheckboxDisplay;
    }

    public String getPassengerTotalText(Resources resources) {
        // The total_text format string receives the passenger count, so passengersInfo must be
        // non-null here.
        return String.format(resources.getString(ResourceIds3.total_text), passengersInfo.size());
    }

    public String getPassengerInfoTitle(Resources resources) {
        return String.format(resources.getString(ResourceIds3.payment_passengers), passengersInfo.size());
    }

}
