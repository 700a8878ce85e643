/*
 * Binds a receipt layout to a ReceiptViewModel, copying its purchase date, receipt number,
 * currency code and symbol, total and heading into TextViews. setReceiptViewModel and change
 * callbacks from the view model only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object's lock, reads the getters and writes the
 * views. Bit 0x1 stands for the view model and bit 0x2 for a full refresh.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReceiptBindingImpl extends ReceiptBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives slots 7 to 12 of the bindings array to views found by id; these go to the
        // superclass but executeBindings never writes them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.receipt_header_container, 7);
        sViewsWithIds.put(R.id.receipt_text, 8);
        sViewsWithIds.put(R.id.receipt_type_text, 9);
        sViewsWithIds.put(R.id.receipts_total_layout, 10);
        sViewsWithIds.put(R.id.receipt_total_text, 11);
        sViewsWithIds.put(R.id.receipts_total_layout_inner, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReceiptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ReceiptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Slot 0 is the root LinearLayout. The tags on it and on each bound view are cleared, then
        // setRootTag stores this binding on root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchasedOn.setTag(null);
        this.receiptCurrencyCode.setTag(null);
        this.receiptCurrencySymbol.setTag(null);
        this.receiptHeading.setTag(null);
        this.receiptTotalValue.setTag(null);
        this.receiptTypeValue.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes every view, even before a view model is
        // set.
        invalidateAll();
    }

    /**
     * Replaces the pending flags instead of ORing into them; 0x2 alone passes the 0x3 mask in
     * executeBindings, so every view is rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any setter or change callback until the next executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 560 is accepted. A value of another type throws ClassCastException at the
     * cast, and any other id returns false with nothing changed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (560 == variableId) {
            setReceiptViewModel((com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceiptViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel ReceiptViewModel) {
        // Registering the model at local field 0 routes its change callbacks to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, ReceiptViewModel);
        this.mReceiptViewModel = ReceiptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 560 changed; requestRebind then schedules
        // executeBindings instead of writing the views now.
        notifyPropertyChanged(560);
        super.requestRebind();
    }

    /**
     * Only local field 0, the registered view model, is watched; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReceiptViewModel((com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReceiptViewModel(com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel ReceiptViewModel, int fieldId) {
        // Field id 0 means the whole object changed and marks the view model dirty. Any other
        // property id returns false, so a change to one property alone does not refresh the views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and zeroing mDirtyFlags in one locked block means a change that arrives while views
     * are written sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiptNumber = null;
        com.cynorix.mobile.android.receipts.viewmodel.ReceiptViewModel receiptViewModel = mReceiptViewModel;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxReceiptViewModelPurchaseDate = null;
        java.lang.String currencySymbol = null;
        java.lang.String total = null;
        java.lang.String currencyCode = null;
        java.lang.String receiptHeadingReceiptViewModelReceiptHeading = null;

        // 0x3 covers both bits, so a new view model (0x1) or a full refresh (0x2) rereads every
        // getter; for example 0x2 & 0x3 = 0x2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model every string stays null and the text views are cleared,
                // but the purchased_date format still runs with a null argument.
                if (receiptViewModel != null) {
                    // read receiptViewModel.purchaseDate
                    androidxDatabindingViewDataBindingSafeUnboxReceiptViewModelPurchaseDate = receiptViewModel.getPurchaseDate();
                    // read receiptViewModel.receiptNumber
                    receiptNumber = receiptViewModel.getReceiptNumber();
                    // read receiptViewModel.currencySymbol
                    currencySymbol = receiptViewModel.getCurrencySymbol();
                    // read receiptViewModel.total
                    total = receiptViewModel.getTotal();
                    // read receiptViewModel.currencyCode
                    currencyCode = receiptViewModel.getCurrencyCode();
                    // read receiptViewModel.receiptHeading
                    receiptHeadingReceiptViewModelReceiptHeading = receiptViewModel.getReceiptHeading();
                }


            // format the purchase date into the purchased_date string
            androidxDatabindingViewDataBindingSafeUnboxReceiptViewModelPurchaseDate = purchasedOn.getResources().getString(R.string.purchased_date, androidxDatabindingViewDataBindingSafeUnboxReceiptViewModelPurchaseDate);
        }
        // Same 0x3 test as the read block, so values are always written in the pass that read
        // them; receiptTypeValue is filled from getReceiptNumber.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchasedOn, androidxDatabindingViewDataBindingSafeUnboxReceiptViewModelPurchaseDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptCurrencyCode, currencyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptCurrencySymbol, currencySymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptHeading, receiptHeadingReceiptViewModelReceiptHeading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptTotalValue, total);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiptTypeValue, receiptNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): receiptViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
