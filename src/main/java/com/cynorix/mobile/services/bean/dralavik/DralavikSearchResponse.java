package com.cynorix.mobile.services.bean.dralavik;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;
import com.cynorix.mobile.android.core.domain.booking.response.PaymentError;

/**
 * The answer of an eDocument search: the documents found, the owner's name and paying card when the search was by card, and the error when it failed.
 */
public class DralavikSearchResponse {

    private DralavikResponseModelList dralavikResponseModelList;
    private String firstName;
    private String lastName;
    private String paymentCardNum;
    private NetworkError networkError;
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
