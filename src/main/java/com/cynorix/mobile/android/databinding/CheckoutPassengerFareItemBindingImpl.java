/*
 * Fills a two-label fare line item from a passenger base fare view model. One text view gets the
 * amount and the other the passenger type label, and the view model formats both using the root
 * view's context. The setter marks a dirty bit and requests a rebind, and executeBindings applies
 * the change later.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CheckoutPassengerFareItemBindingImpl extends CheckoutPassengerFareItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means no extra views need slots; mapBindings fills all three, with index 0 being
        // the ConstraintLayout root.
        sViewsWithIds = null;
    }

    public CheckoutPassengerFareItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckoutPassengerFareItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.passengerFareLineItemLayout.setTag(null);
        this.tvPassengerFareLineItemAmount.setTag(null);
        this.tvPassengerFareLineItemLabel.setTag(null);
        setRootTag(root);
        // runs pending bindings, if binding needs to update the UI
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside the 0x3 mask in executeBindings, so this alone makes the
                // next pass rewrite both labels. The initial all-ones value is replaced here when
                // the constructor calls this method.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 496 is accepted and any other id returns false. A value of the wrong type fails
        // the cast with ClassCastException.
        if (496 == variableId) {
            setPassengerBaseFareViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassengerBaseFareViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel PassengerBaseFareViewModel) {
        this.mPassengerBaseFareViewModel = PassengerBaseFareViewModel;
        synchronized(this) {
            // Bit 0x1 also matches the 0x3 mask, so each new view model, including null, refreshes
            // both labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(496);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting together under the lock means a setter that runs during
            // binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.checkout.viewmodel.PassengerBaseFareViewModel passengerBaseFareViewModel = mPassengerBaseFareViewModel;
        java.lang.String passengerBaseFareViewModelGetPassengerTypeLabelGetRootContext = null;
        java.lang.String passengerBaseFareViewModelGetBaseFareAmountGetRootContext = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null view model leaves both strings null, and those nulls are passed to
                // setText. The context comes from getRoot() so that the view model can resolve
                // resources.
                if (passengerBaseFareViewModel != null) {
                    // read passengerBaseFareViewModel.getBaseFareAmount(getRoot().getContext())
                    passengerBaseFareViewModelGetBaseFareAmountGetRootContext = passengerBaseFareViewModel.getBaseFareAmount(getRoot().getContext());
                    // read passengerBaseFareViewModel.getPassengerTypeLabel(getRoot().getContext())
                    passengerBaseFareViewModelGetPassengerTypeLabelGetRootContext = passengerBaseFareViewModel.getPassengerTypeLabel(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassengerFareLineItemAmount, passengerBaseFareViewModelGetBaseFareAmountGetRootContext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassengerFareLineItemLabel, passengerBaseFareViewModelGetPassengerTypeLabelGetRootContext);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable fields are registered; this matches the 0 passed to
        // the superclass.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passengerBaseFareViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
