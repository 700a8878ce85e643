package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.android.core.domain.booking.response.PaymentError;

/**
 * The answer of an eDocument search: the documents found, the owner's name and paying card when the search was by card, and the error when it failed.
 */
public class DralavikSearchResponse {

    @Expose
    private DralavikResponseModelList dralavikResponseModelList;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String paymentCardNum;
    @Expose
    private NetworkError networkError;
    @Expose
    private PaymentError paymentError;

    public DralavikResponseModelList getDralavikResponseModelList() {
        return dralavikResponseModelList;
    }

    public void setDralavikResponseModelList(DralavikResponseModelList dralavikResponseModelList) {
        this.dralavikResponseModelList = dralavikResponseModelList;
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

    public String getPaymentCardNum() {
        return paymentCardNum;
    }

    public void setPaymentCardNum(String paymentCardNum) {
        this.paymentCardNum = paymentCardNum;
    }

    public NetworkError getNetworkError() {
        return networkError;
    }

    public void setNetworkError(NetworkError networkError) {
        this.networkError = networkError;
    }

    public PaymentError getPaymentError() {
        return paymentError;
    }

    public void setPaymentError(PaymentError paymentError) {
        this.paymentError = paymentError;
    }
}
