/*
 * Taxes-and-fees list for a multi-coupon receipt. It titles the list from a string resource and,
 * when MultiCouponBaseViewModel asks, wraps each coupon in a CouponItemViewModel so every row
 * shows its tax amount.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.receipts.model.Coupon;
import com.cynorix.mobile.android.receipts.model.MultiCouponReceiptDetails;
import com.cynorix.mobile.android.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class TaxCouponListViewModel extends MultiCouponBaseViewModel<CouponItemViewModel> {

    public TaxCouponListViewModel(MultiCouponReceiptDetails details, ResourceHelper resourceHelper) {
        super(details);
        title = resourceHelper.getString(ResourceIds3.taxes_and_fees);
    }

    @Override
    List<CouponItemViewModel> createCouponViewModels(List<Coupon> coupons) {
        List<CouponItemViewModel> vms = new ArrayList<>();
        for (Coupon c : coupons) {
            vms.add(new CouponItemViewModel(c));
        }
        return vms;
    }

}
