package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutMileageEstimateViewModel;

/**
 * The mileage estimator section of the legacy checkout screen in layout activity_checkout, and the
 * handler of its view-details link.
 */
public class CheckoutMileageEstimatorSectionBinding extends CheckoutSectionBinding<CheckoutMileageEstimateViewModel> {
    @Nullable
    protected MileageDetailsHandler mMileageDetailsHandler;

    public CheckoutMileageEstimatorSectionBinding(@NonNull View root) {
        super(root);
    }

    public void setMileageDetailsHandler(@Nullable MileageDetailsHandler mileageDetailsHandler) {
        mMileageDetailsHandler = mileageDetailsHandler;
    }
}
