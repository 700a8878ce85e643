/*
 * Adapts the multi-coupon receipt fragment to service fee receipts: it names the model class to
 * read, wraps the model in a TaxCouponListViewModel with a resource helper, and records a screen
 * view after the view is created.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.receipts.model.ServiceFeeReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.TaxCouponListViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

public class ServiceFeeReceiptDetailsFragment extends MultiCouponsReceiptDetailsFragment<ServiceFeeReceiptDetails, TaxCouponListViewModel> {

    @Override
    protected Class<ServiceFeeReceiptDetails> getReceiptDetailsClass() {
        return ServiceFeeReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tracked under the trip extra screen name, not a service fee one.
        receiptsDetailsPresenter.trackScreen("receipt - trip extra");
    }

    @Override
    public TaxCouponListViewModel createViewModel(ServiceFeeReceiptDetails model) {
        return new TaxCouponListViewModel(model, new ResourceHelper(requireContext()));
    }
}
