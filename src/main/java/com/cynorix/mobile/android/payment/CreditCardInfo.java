package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.services.bean.profile.AddressProfile;

import java.io.Serializable;

/**
 * The card a check-in or trip purchase is paid with, as the cart service returns it and as the
 * purchase screens fill it in.
 */
public class CreditCardInfo implements Serializable {

    private AddressProfile addressProfile;

    private String cardNo;

    private String cardType;

    private String ccExpMonth;

    private String ccExpYear;

    private String currency;

    private String cvv;

    private String firstName;

    private String lastName;

    private String formOfPaymentId;

    private String paymentReferenceId;

    private boolean newFormOfPayment;

    private boolean savedEditedFormOfPayment;

    public AddressProfile getAddressProfile() {
        return addressProfile;
    }

    public void setAddressProfile(AddressProfile addressProfile) {
        this.addressProfile = addressProfile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCcExpMonth() {
        return ccExpMonth;
    }

    public void setCcExpMonth(String ccExpMonth) {
        this.ccExpMonth = ccExpMonth;
    }

    public String getCcExpYear() {
        return ccExpYear;
    }

    public void setCcExpYear(String ccExpYear) {
        this.ccExpYear = ccExpYear;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFormOfPaymentId() {
        return formOfPaymentId;
    }

    public void setFormOfPaymentId(String formOfPaymentId) {
        this.formOfPaymentId = formOfPaymentId;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    /** The expiry month as two digits ("3" becomes "03"); null stays null. */
    public String getZeroPaddedCcExpMonth() {
        if (ccExpMonth != null && ccExpMonth.trim().length() == 1) {
            return "0" + ccExpMonth.trim();
        }
        return ccExpMonth;
    }

    public boolean isNewFormOfPayment() {
        return newFormOfPayment;
    }

    public void setIsNewFormOfPayment(boolean newFormOfPayment) {
        this.newFormOfPayment = newFormOfPayment;
    }

    public boolean isSavedEditedFormOfPayment() {
        return savedEditedFormOfPayment;
    }

    public void setIsSavedEditedFormOfPayment(boolean savedEditedFormOfPayment) {
        this.savedEditedFormOfPayment = savedEditedFormOfPayment;
    }
}
