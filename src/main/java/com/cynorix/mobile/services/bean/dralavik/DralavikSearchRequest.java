package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import java.util.List;

/**
 * The body of an eDocument search: by document numbers, by the card that paid for them, or by loyalty account.
 */
public class DralavikSearchRequest {

    private List<DralavikResponseModel> dralavikResponseModels;
    private String app;
    private String cardId;
    private String requestType;
    private String paymentCardNumber;
    private String lastName;
    private String loyaltyNumber;
    private String skymilesPin;

    public List<DralavikResponseModel> getDralavikResponseModels() {
        return dralavikResponseModels;
    }

    public void setDralavikResponseModels(List<DralavikResponseModel> dralavikResponseModels) {
        this.dralavikResponseModels = dralavikResponseModels;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getPaymentCardNumber() {
        return paymentCardNumber;
    }

    public void setPaymentCardNumber(String paymentCardNumber) {
        this.paymentCardNumber = paymentCardNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    public String getSkymilesPin() {
        return skymilesPin;
    }

    public void setSkymilesPin(String skymilesPin) {
        this.skymilesPin = skymilesPin;
    }
}
