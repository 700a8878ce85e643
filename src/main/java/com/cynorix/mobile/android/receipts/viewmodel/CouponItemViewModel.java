/*
 * Coupon row for the taxes list. It adds the formatted tax amount of the coupon's total to what
 * CouponViewModel provides, and binds to the tax list item layout.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.receipts.model.Coupon;

public class CouponItemViewModel extends CouponViewModel {

    @Bindable
    private final String taxAmount;

    public CouponItemViewModel(Coupon coupon) {
        super(coupon);
        // Read once here, so coupon.getTotal() must be non-null. Later changes to the coupon do
        // not update this string.
        taxAmount = coupon.getTotal().getFormattedTaxAmount();
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    @Override
    public int dataBindingVariable() {
        return 642;
    }


    @Override
    public int layoutResId() {
        return ResourceIds2.tax_list_item;
    }
}
