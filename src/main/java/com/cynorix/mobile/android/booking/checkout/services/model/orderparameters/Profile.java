package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * The purchaser's stored cards and details; billingAddressCount is the number of stored cards.
 */
public class Profile implements ProguardJsonMappable {

    @Expose
    private List<ProfileBillingInfo> billingInfoList;

    @Expose
    private PaxInfo passengerSeatInfo;

    @Expose
    private int billingAddressCount;

    public Profile(List<ProfileBillingInfo> billingInfoList, PaxInfo passengerSeatInfo, int billingAddressCount) {
        this.billingInfoList = billingInfoList;
        this.passengerSeatInfo = passengerSeatInfo;
        this.billingAddressCount = billingAddressCount;
    }

    public List<ProfileBillingInfo> getBillingInfoList() {
        return billingInfoList;
    }

    public PaxInfo getPassengerSeatInfo() {
        return passengerSeatInfo;
    }

    public int getBillingAddressCount() {
        return billingAddressCount;
    }
}
