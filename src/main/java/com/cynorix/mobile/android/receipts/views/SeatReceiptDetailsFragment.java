/*
 * Adapts the multi-coupon receipt fragment to seat receipts: it names the model class to read,
 * wraps that model in a CouponListViewModel with a resource helper, and tags the screen for
 * analytics once the view exists.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.receipts.model.SeatReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.CouponListViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

public class SeatReceiptDetailsFragment extends MultiCouponsReceiptDetailsFragment<SeatReceiptDetails, CouponListViewModel> {

    @Override
    protected Class<SeatReceiptDetails> getReceiptDetailsClass() {
        return SeatReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs the base setup before trackScreen uses receiptsDetailsPresenter.
        super.onViewCreated(view, savedInstanceState);
        receiptsDetailsPresenter.trackScreen("receipt - seat");
    }

    @Override
    public CouponListViewModel createViewModel(SeatReceiptDetails model) {
        return new CouponListViewModel(model, new ResourceHelper(requireContext()));
    }
}
