/*
 * Reuses the CouponViewModel handling of the coupon and adds the formatted tax amount from the
 * coupon total. The tax is read once at construction and shown in the service fee details list
 * item layout.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.receipts.model.Coupon;

public class ServiceFeeDetailsItemViewModel extends CouponViewModel {

    @Bindable
    private final String tax;

    public ServiceFeeDetailsItemViewModel(Coupon coupon) {
        super(coupon);
        tax = coupon.getTotal().getFormattedTaxAmount();
    }

    public String getTax() {
        return tax;
    }

    @Override
    public int dataBindingVariable() {
        return 640;
    }

    @Override
    public int layoutResId() {
        return R.layout.service_fee_details_list_item;
    }
}
