package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

/**
 * Binding of one section of layout activity_checkout as the legacy checkout screen
 * (booking.legacy.checkout.CheckoutActivity) uses it: the section's root view, in which the screen
 * looks up the section's views, and the view model the screen gives the section. The bindings of the
 * section layouts (checkout_seats, checkout_ecredits_section, checkout_irn_section, ...) extend it and
 * set their views from the model in bindViews, again whenever an observable model notifies a change;
 * a section whose model offers nothing to show (its trip summary, passengers and static content,
 * the fare details' links) binds nothing.
 */
public class CheckoutSectionBinding<T> extends app.databinding.ObservingLayoutBinding {
    @Nullable
    protected T mViewModel;

    public CheckoutSectionBinding(@NonNull View root) {
        this(null, root);
    }

    protected CheckoutSectionBinding(@Nullable Object bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
    }

    public void setViewModel(@Nullable T viewModel) {
        mViewModel = viewModel;
        observe(0, viewModel instanceof Observable ? (Observable) viewModel : null);
    }

    @Nullable
    public T getViewModel() {
        return mViewModel;
    }

    /** The section's view of this id. */
    protected <V extends View> V view(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
    }
}
