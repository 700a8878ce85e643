package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding of one section of layout activity_checkout as the legacy checkout screen
 * (booking.legacy.checkout.CheckoutActivity) uses it: the section's root view, in which the screen
 * looks up the section's views, and the view model the screen gives the section. The section's
 * views hold no binding expressions, so the model is kept for getViewModel only.
 */
public class CheckoutSectionBinding<T> extends app.databinding.LayoutRootBinding {
    @Nullable
    protected T mViewModel;

    public CheckoutSectionBinding(@NonNull View root) {
        super(null, root);
    }

    public void setViewModel(@Nullable T viewModel) {
        mViewModel = viewModel;
    }

    @Nullable
    public T getViewModel() {
        return mViewModel;
    }
}
