package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.android.payment.CreditCardInfo;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cart of things bought during check-in (bags, an e-upgrade, a club pass): the check-in
 * transaction and request it belongs to, what kind of payment it is, the price per passenger, the
 * passengers it is for, the e-upgrade cabin, the card that pays and the payment reference. Saved
 * as JSON under the keys parseCart reads.
 */
public class CartDTO implements Serializable {

    @Expose
    private String transactionId;
    @Expose
    private int requestId;
    @Expose
    private int paymentRequestType;
    @Expose
    private String pricePerPassenger;
    @Expose
    @SerializedName("eupgradeClass")
    private EUpgradeClass eUpgradeClass;
    /** Empty until a card is entered: the payment service sets the card number on every cart, paid or free. */
    @Expose
    private CreditCardInfo ccInfo = new CreditCardInfo();
    @Expose
    private List<Passenger> passengers = new ArrayList<>();
    @Expose
    private String paymentReferenceId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getPaymentRequestType() {
        return paymentRequestType;
    }

    public void setPaymentRequestType(int paymentRequestType) {
        this.paymentRequestType = paymentRequestType;
    }

    public String getPricePerPassenger() {
        return pricePerPassenger;
    }

    public void setPricePerPassenger(String pricePerPassenger) {
        this.pricePerPassenger = pricePerPassenger;
    }

    public EUpgradeClass getEUpgradeClass() {
        return eUpgradeClass;
    }

    public void setEUpgradeClass(EUpgradeClass eUpgradeClass) {
        this.eUpgradeClass = eUpgradeClass;
    }

    public CreditCardInfo getCcInfo() {
        return ccInfo;
    }

    public void setCcInfo(CreditCardInfo ccInfo) {
        this.ccInfo = ccInfo;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
