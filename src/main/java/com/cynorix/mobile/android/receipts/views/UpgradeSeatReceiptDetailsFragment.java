/*
 * Adapts the multi-coupon receipt fragment to upgrade receipts: it names UpgradeReceiptDetails as
 * the model class, builds a plain MultiCouponReceiptViewModel with a resource helper, and records
 * a screen view after the view is created.
 */
package com.cynorix.mobile.android.receipts.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.receipts.model.UpgradeReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.MultiCouponReceiptViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;

public class UpgradeSeatReceiptDetailsFragment extends MultiCouponsReceiptDetailsFragment<UpgradeReceiptDetails, MultiCouponReceiptViewModel> {

    @Override
    protected Class<UpgradeReceiptDetails> getReceiptDetailsClass() {
        return UpgradeReceiptDetails.class;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses a wallet-style screen name, unlike the receipt-prefixed names of the other receipt
        // fragments.
        receiptsDetailsPresenter.trackScreen("wallet:trip receipt upgrade");
    }

    @Override
    public MultiCouponReceiptViewModel createViewModel(UpgradeReceiptDetails model) {
        return new MultiCouponReceiptViewModel(model, new ResourceHelper(requireContext()));
    }
}
