/*
 * Concrete multi-coupon details model that wraps each coupon in a SeatReceiptViewModel. It sets
 * its title from a resource string after the base constructor has built the coupon list.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.MultiCouponReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class MultiCouponReceiptViewModel extends MultiCouponBaseViewModel<CouponViewModel> {

    public MultiCouponReceiptViewModel(MultiCouponReceiptDetails details, ResourceHelper resourceHelper) {
        super(details);

        title = resourceHelper.getString(ResourceIds3.receipt_seat_tab);
    }

    @Override
    List<CouponViewModel> createCouponViewModels(List<Coupon> coupons) {
        List<CouponViewModel> viewModels = new ArrayList<>();
        for (Coupon coupon : coupons) {
            viewModels.add(new SeatReceiptViewModel(coupon));
        }

        return viewModels;
    }

}
