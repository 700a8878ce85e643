package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.SerializedName;

/**
 * One gift card sent to the cart: its number, PIN, and whether it is the primary card.
 */
public class DralavikGiftCardRequestModel {

    @SerializedName("giftCardNbr")
    private String documentNumber;
    @SerializedName("giftCardPin")
    private String redemptionCode;
    private boolean primary;

    public DralavikGiftCardRequestModel() {
    }

    public DralavikGiftCardRequestModel(String documentNumber, String redemptionCode, boolean primary) {
        this.documentNumber = documentNumber;
        this.redemptionCode = redemptionCode;
        this.primary = primary;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getRedemptionCode() {
        return redemptionCode;
    }

    public void setRedemptionCode(String redemptionCode) {
        this.redemptionCode = redemptionCode;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
