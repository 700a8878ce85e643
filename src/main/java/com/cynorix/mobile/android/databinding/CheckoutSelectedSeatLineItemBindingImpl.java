/*
 * Binds one seat line item by showing the seat number of a seat segment view model in a single
 * text view inside a frame layout root. Setting the view model through setVariable or its setter
 * marks bit 0x1 dirty and asks for a rebind, and invalidateAll marks bit 0x2. executeBindings
 * takes and clears the flags under the object's lock and rewrites the text when either bit is set.
 * A null view model leaves the text value null.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CheckoutSelectedSeatLineItemBindingImpl extends CheckoutSelectedSeatLineItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameLayout;

    public CheckoutSelectedSeatLineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are used: index 0 is the root frame layout and index 1 the seat text
        // view. Both sIncludes and sViewsWithIds are null, so only tagged views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CheckoutSelectedSeatLineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to place these views in the
        // array.
        this.frameLayout.setTag(null);
        this.tvSeatCabinName.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes the text view even before any view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 280 is accepted. Any other id leaves the binding unchanged and returns false, so
        // the caller can tell the variable was not used.
        if (280 == variableId) {
            setExpressCheckoutSeatSegment((com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExpressCheckoutSeatSegment(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel ExpressCheckoutSeatSegment) {
        this.mExpressCheckoutSeatSegment = ExpressCheckoutSeatSegment;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags
            // under the same lock. A bit set after that clear triggers the next pass instead of
            // being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(280);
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
        com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel expressCheckoutSeatSegment = mExpressCheckoutSeatSegment;
        java.lang.String expressCheckoutSeatSegmentSeatNumber = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (expressCheckoutSeatSegment != null) {
                    // read expressCheckoutSeatSegment.seatNumber
                    expressCheckoutSeatSegmentSeatNumber = expressCheckoutSeatSegment.getSeatNumber();
                }
        }
        // Example: after only the setter runs, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is rewritten. After invalidateAll, 0x2 also matches.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeatCabinName, expressCheckoutSeatSegmentSeatNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expressCheckoutSeatSegment
        flag 1 (0x2L): null
    flag mapping end*/
}
