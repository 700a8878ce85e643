/*
 * Coupon row model for seat receipts. It adds the coupon's seat number, read once at construction,
 * and overrides layoutResId to use the seat_receipt layout.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.model.Coupon;

public class SeatReceiptViewModel extends CouponViewModel {
    @Bindable
    private final String seatNumber;

    public SeatReceiptViewModel(Coupon coupon) {
        super(coupon);
        seatNumber = coupon.getSeatNumber();
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    @Override
    public int layoutResId() {
        return R.layout.seat_receipt;
    }

    @Override
    public int dataBindingVariable() {
        return 610;
    }
}
