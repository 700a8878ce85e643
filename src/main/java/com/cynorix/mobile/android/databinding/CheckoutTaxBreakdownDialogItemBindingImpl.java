/*
 * Binds one row of the tax breakdown list by showing a tax label and its amount, taken from a tax
 * line item view model, inside a constraint layout root. setTaxTotalLineItemViewModel marks bit
 * 0x1 and invalidateAll marks bit 0x2. executeBindings clears the flags under the lock and
 * rewrites both texts when either bit is set. A null view model leaves both texts null.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class CheckoutTaxBreakdownDialogItemBindingImpl extends CheckoutTaxBreakdownDialogItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider takes no bound value, so it is found by id and placed in slot 3, after the
        // root (0), the label (1) and the amount (2).
        sViewsWithIds.put(R.id.divider, 3);
    }

    public CheckoutTaxBreakdownDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are used: the tagged root and two text views at 0 to 2, and the divider at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CheckoutTaxBreakdownDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root is also the taxLineItemLayout field, so clearing its tag here covers slot 0.
        this.taxLineItemLayout.setTag(null);
        this.tvTaxLineItemAmount.setTag(null);
        this.tvTaxLineItemLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 so the first pass runs even before a view model is given.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 671 is handled; any other id returns false.
        if (671 == variableId) {
            setTaxTotalLineItemViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTaxTotalLineItemViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel TaxTotalLineItemViewModel) {
        this.mTaxTotalLineItemViewModel = TaxTotalLineItemViewModel;
        synchronized(this) {
            // Bit 0x1 alone is enough for a rewrite, since executeBindings tests against 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(671);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.checkout.viewmodel.TaxTotalLineItemsViewModel taxTotalLineItemViewModel = mTaxTotalLineItemViewModel;
        java.lang.String taxTotalLineItemViewModelTaxLineItemAmount = null;
        java.lang.String taxTotalLineItemViewModelTaxLineItemLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (taxTotalLineItemViewModel != null) {
                    // read taxTotalLineItemViewModel.getTaxLineItemAmount(getRoot().getContext())
                    taxTotalLineItemViewModelTaxLineItemAmount = taxTotalLineItemViewModel.getTaxLineItemAmount(getRoot().getContext());
                    // read taxTotalLineItemViewModel.getTaxLineItemLabel()
                    taxTotalLineItemViewModelTaxLineItemLabel = taxTotalLineItemViewModel.getTaxLineItemLabel();
                }
        }
        // Example: a setter call leaves 0x1 and invalidateAll leaves 0x2. Either gives a nonzero
        // result with 0x3, so both text views are written together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaxLineItemAmount, taxTotalLineItemViewModelTaxLineItemAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaxLineItemLabel, taxTotalLineItemViewModelTaxLineItemLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxTotalLineItemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
