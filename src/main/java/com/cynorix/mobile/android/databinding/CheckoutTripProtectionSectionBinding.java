package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.legacy.checkout.TripProtectionActions;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutTripInsuranceViewModel;

/**
 * The trip protection section of the legacy checkout screen in layout activity_checkout, and the
 * actions its choices raise.
 */
public class CheckoutTripProtectionSectionBinding extends CheckoutSectionBinding<CheckoutTripInsuranceViewModel> {
    @Nullable
    protected TripProtectionActions mTripProtectionActions;

    public CheckoutTripProtectionSectionBinding(@NonNull View root) {
        super(root);
    }

    public void setTripProtectionActions(@Nullable TripProtectionActions tripProtectionActions) {
        mTripProtectionActions = tripProtectionActions;
    }
}
