/*
 * Purchase-information list for a multi-coupon receipt. It sets the heading from a string resource
 * and, when MultiCouponBaseViewModel asks, wraps each coupon in a SeatReceiptViewModel.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.MultiCouponReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponListViewModel extends MultiCouponBaseViewModel<SeatReceiptViewModel> {

    public CouponListViewModel(MultiCouponReceiptDetails details, ResourceHelper resourceHelper) {
        super(details);
        title = resourceHelper.getString(ResourceIds3.skypriorityreceipt_purchaseinfo_heading);
    }

    @Override
    List<SeatReceiptViewModel> createCouponViewModels(List<Coupon> coupons) {
        List<SeatReceiptViewModel> vms = new ArrayList<>();
        for (Coupon coupon : coupons) {
            vms.add(new SeatReceiptViewModel(coupon));
        }
        return vms;
    }

}
