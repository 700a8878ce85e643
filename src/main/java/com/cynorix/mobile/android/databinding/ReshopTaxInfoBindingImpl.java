/*
 * Binds the tax information card's visibility to a ReshopTaxInfoViewModel. setTaxInfoViewModel, or
 * a whole-model change notification, sets a dirty bit and requests a rebind. executeBindings then
 * reads getTaxIdInfoVisibility and applies it to the card. The container, title, subtitle and list
 * are only located and handed to the base class; no values are bound to them here.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReshopTaxInfoBindingImpl extends ReshopTaxInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id and placed at indexes 1 to 4 of the five-slot array;
        // index 0 holds the card.
        sViewsWithIds.put(R.id.reshop_taxes_container, 1);
        sViewsWithIds.put(R.id.tax_info_title, 2);
        sViewsWithIds.put(R.id.tax_info_subtitle, 3);
        sViewsWithIds.put(R.id.tax_info_list, 4);
    }

    public ReshopTaxInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReshopTaxInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.reshopTaxCard.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes the 0x3 mask and applies visibility
        // even when no model is set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 669 is accepted; any other id returns false.
        if (669 == variableId) {
            setTaxInfoViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaxInfoViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel TaxInfoViewModel) {
        // Observes the model in slot 0 so its change notifications reach onFieldChange.
        updateRegistration(0, TaxInfoViewModel);
        this.mTaxInfoViewModel = TaxInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(669);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTaxInfoViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaxInfoViewModel(com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel TaxInfoViewModel, int fieldId) {
        // Only field id 0 triggers a rebind. A notification for any single property id returns
        // false and leaves the card as it is, so a visibility change reaches the view only when it
        // is announced as a whole-model change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock, so a change during the update is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the card gets visibility 0, which is View.VISIBLE.
        int taxIdInfoVisibility = 0;

        com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel taxInfoViewModel = mTaxInfoViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                if (taxInfoViewModel != null) {
                    // read taxInfoViewModel.taxIdInfoVisibility
                    taxIdInfoVisibility = taxInfoViewModel.getTaxIdInfoVisibility();
                }
        }
        // Uses the same 0x3 mask as the read, so the card is set exactly when the value was
        // reread.
        if ((dirtyFlags & 0x3L) != 0) {

            this.reshopTaxCard.setVisibility(taxIdInfoVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxInfoViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
