/*
 * Holds a payment card's data as a Gson-mapped model, with each field bound to a fixed JSON key
 * through @SerializedName and marked @Expose, so a Gson built to require that annotation still
 * reads and writes it. Gson fills the fields when parsing and reads them when writing, while app
 * code goes through plain getters and setters that neither check nor convert values. The nested
 * cardholder name and billing address objects are mapped the same way by their own types.
 */
package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 *This class represents the Model definition for Payment Card Object.
 *
 */

public class PaymentCard implements ProguardJsonMappable
{
    /**
     * Expiry month and year are kept as the strings found in the JSON, with no parsing here.
     */
    @SerializedName("expirationMonthNum")
    @Expose
    private String expirationMonthNum;

    @SerializedName("expirationYearNum")
    @Expose
    private String expirationYearNum;

    @SerializedName("paymentCardLast4Num")
    @Expose
    private String paymentCardLast4Num;

    /**
     * Nested object mapped by its own type; Gson leaves it null when the key is absent.
     */
    @SerializedName("cardHolderName")
    @Expose
    private CardHolderName cardHolderName;

    /**
     * Full card number, separate from paymentCardLast4Num; nothing here derives one from the
     * other.
     */
    @SerializedName("paymentCardNum")
    @Expose
    private String paymentCardNum;

    @SerializedName("authenticationCode")
    @Expose
    private String authenticationCode;

    @SerializedName("fopId")
    @Expose
    private String fopId;

    /**
     * The JSON key is billingAdr, not the field name, so the field may be renamed, but changing
     * the key changes what Gson reads and writes.
     */
    @SerializedName("billingAdr")
    @Expose
    private BillingAddress billingAddress;

    @SerializedName("paymentCardTypeCode")
    @Expose
    private String paymentCardTypeCode;

    /**
     * Mapped like the other fields; this class sets no link between storedPaymentMethodId, fopId
     * and the card number fields.
     */
    @SerializedName("storedPaymentMethodId")
    @Expose
    private String storedPaymentMethodId;

    @SerializedName("paymentCardNetworkCode")
    @Expose
    private String paymentCardNetworkCode;

    @SerializedName("paymentCardNetworkName")
    @Expose
    private String paymentCardNetworkName;

    @SerializedName("cardVerificationValueNum")
    @Expose
    private String cardVerificationValueNum;

    /**
     * Getters and setters pass values through unchanged and with no checks, so any key missing
     * from parsed JSON reads back as null.
     */
    public String getAuthenticationCode()
    {
        return authenticationCode;
    }

    public BillingAddress getBillingAddress()
    {
        return billingAddress;
    }

    public CardHolderName getCardHolderName()
    {
        return cardHolderName;
    }

    public String getCardVerificationValueNum()
    {
        return cardVerificationValueNum;
    }

    public String getExpirationMonthNum()
    {
        return expirationMonthNum;
    }

    public String getExpirationYearNum()
    {
        return expirationYearNum;
    }

    public String getPaymentCardLast4Num()
    {
        return paymentCardLast4Num;
    }

    public String getPaymentCardNetworkCode()
    {
        return paymentCardNetworkCode;
    }

    public String getPaymentCardNetworkName()
    {
        return paymentCardNetworkName;
    }

    public String getPaymentCardNum()
    {
        return paymentCardNum;
    }

    public String getPaymentCardTypeCode()
    {
        return paymentCardTypeCode;
    }

    public String getStoredPaymentMethodId()
    {
        return storedPaymentMethodId;
    }

    public String getFopId()
    {
        return fopId;
    }

    public void setAuthenticationCode(String authenticationCode)
    {
        this.authenticationCode = authenticationCode;
    }

    public void setBillingAddress(BillingAddress billingAddress)
    {
        this.billingAddress = billingAddress;
    }

    public void setCardHolderName(CardHolderName cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    public void setCardVerificationValueNum(String cardVerificationValueNum)
    {
        this.cardVerificationValueNum = cardVerificationValueNum;
    }

    public void setExpirationMonthNum(String expirationMonthNum)
    {
        this.expirationMonthNum = expirationMonthNum;
    }

    public void setExpirationYearNum(String expirationYearNum)
    {
        this.expirationYearNum = expirationYearNum;
    }

    public void setPaymentCardLast4Num(String paymentCardLast4Num)
    {
        this.paymentCardLast4Num = paymentCardLast4Num;
    }

    public void setPaymentCardNetworkCode(String paymentCardNetworkCode)
    {
        this.paymentCardNetworkCode = paymentCardNetworkCode;
    }

    public void setPaymentCardNetworkName(String paymentCardNetworkName)
    {
        this.paymentCardNetworkName = paymentCardNetworkName;
    }

    public void setPaymentCardNum(String paymentCardNum)
    {
        this.paymentCardNum = paymentCardNum;
    }

    public void setPaymentCardTypeCode(String paymentCardTypeCode)
    {
        this.paymentCardTypeCode = paymentCardTypeCode;
    }

    public void setStoredPaymentMethodId(String storedPaymentMethodId)
    {
        this.storedPaymentMethodId = storedPaymentMethodId;
    }

    public void setFopId(String fopId)
    {
        this.fopId = fopId;
    }
}
