/*
 * Gson model for vouchers; couponList starts empty, so a reply lacking it yields an empty list,
 * not null.
 */
package com.cynorix.mobile.android.json;

import com.cynorix.mobile.android.mydelta.wallet.vouchers.Voucher;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class VouchersResponse {
    @Expose
    private List<Voucher> couponList = new ArrayList<>();

    public List<Voucher> getCouponList() {
        return this.couponList;
    }
}
