package com.cynorix.mobile.android.payment.upsell.models;

/**
 * Where an upsell purchase was started. The code is the channel handed to the purchase flow: the
 * same "MYTRIPS" and "OCI" values the trips and check-in payment calls send.
 */
public enum PurchaseFlowChannel {
    MY_TRIPS("MYTRIPS"),
    ONLINE_CHECKIN("OCI");

    private final String code;

    PurchaseFlowChannel(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
