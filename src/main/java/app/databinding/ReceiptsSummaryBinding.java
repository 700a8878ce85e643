/*
 * Binds a total-tax view model to a receipt summary, writing its currency code, currency symbol
 * and formatted total into three TextViews. Seven views are mapped, three of them by id.
 * setViewModel registers the model in observer slot 0 and sets flag 0x1, and onChangeViewModel
 * turns each property notification into its own flag. executeBindings takes and clears the flags
 * under the lock, then reads and writes only the values whose mask is hit. Each mask combines the
 * property's own bit with 0x1 (model replaced) and 0x10 (invalidate all).
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReceiptsSummaryBinding extends ReceiptsSummaryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4, 5 and 6 are found by id only; slots 0 to 3 carry binding tags.
        sViewsWithIds.put(R.id.receipt_confirmation_currencyCodeText, 4);
        sViewsWithIds.put(R.id.taxItemsText, 5);
        sViewsWithIds.put(R.id.taxItemsView, 6);
    }

    public ReceiptsSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReceiptsSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example, slot 0, a
        // LinearLayout, is passed fifth.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.currencyCodeText.setTag(null);
        this.currencySymbolText.setTag(null);
        this.formattedTotalText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the catch-all bit and is part of every mask below, so a full
                // invalidation refreshes all three texts.
                mDirtyFlags = 0x10L;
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
        if (667 == variableId) {
            setViewModel((com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(667);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel ViewModel, int fieldId) {
        // Field id 0 is handled like a model replacement: it marks 0x1, which every mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 197) {
            // 197 sets 0x2, and below it 34 sets 0x4 and 195 sets 0x8. Any other id returns false.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currencyCodeText1 = null;
        com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel ViewModel = mViewModel;
        java.lang.String viewModelFormattedTotal = null;
        java.lang.String viewModelCurrencySymbol = null;

        // 0x1f is the union of all five bits, so any pending flag enters this block.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x8 | 0x1. For example, if only property 195 changed, the flags are
            // 0x8, so this read and the currency-code write run while the other two values stay
            // untouched.
            if (((dirtyFlags & 0x19L) != 0)) {
                    if (ViewModel != null) {
                        // read viewModel.currencyCode
                        currencyCodeText1 = ViewModel.getCurrencyCode();
                    }
            }

            // 0x15 = 0x10 | 0x4 | 0x1, the bits that can make the formatted total stale.
            if (((dirtyFlags & 0x15L) != 0)) {
                    if (ViewModel != null) {
                        // read viewModel.formattedTotal
                        viewModelFormattedTotal = ViewModel.getFormattedTotal();
                    }
            }

            // 0x13 = 0x10 | 0x2 | 0x1, the bits that can make the currency symbol stale.
            if (((dirtyFlags & 0x13L) != 0)) {
                    if (ViewModel != null) {
                        // read viewModel.currencySymbol
                        viewModelCurrencySymbol = ViewModel.getCurrencySymbol();
                    }
            }
        }
        // Writes use the same masks as the reads, so a TextView is touched only when its value was
        // just re-read; with a null model it receives null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyCodeText, currencyCodeText1);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencySymbolText, viewModelCurrencySymbol);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedTotalText, viewModelFormattedTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.currencySymbol
        flag 2 (0x4L): viewModel.formattedTotal
        flag 3 (0x8L): viewModel.currencyCode
        flag 4 (0x10L): null
    flag mapping end*/
}
