/*
 * Binds a receipt summary row from a FlightReceiptViewModel3: a description, a label and an amount
 * text, plus a details layout shown or hidden by the view model's fee-section flag. The amount
 * text shows the currency code. The view model is registered as local field 0, and its
 * whole-object change notification sets bit 0x1, as setViewModel does. executeBindings then reads
 * all four values again together and writes them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3;

public class ReceiptSummaryBinding extends BaseReceiptSummaryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the fee layout and the fee title are given slots by id here. Slots 0 to 4 hold the
        // container, details layout, label, description and amount, and the 7 slots cover both
        // groups.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.receiptFeeLayout, 5);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.receiptFeeTitle, 6);
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.RelativeLayout detailsLayout;
    @NonNull
    private final android.widget.TextView labelView;
    @NonNull
    private final android.widget.TextView amountView;

    /**
     * Bit 0x1 means the view model changed, and 0x2 is a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ReceiptSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReceiptSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields, which here is just the view model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.descriptionText.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.detailsLayout = (android.widget.RelativeLayout) bindings[1];
        this.detailsLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[4];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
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
            if (473 == variableId) {
                setViewModel((FlightReceiptViewModel3) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FlightReceiptViewModel3 ViewModel) {
        // Moves the property listener from any previous view model to this one under local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(473);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FlightReceiptViewModel3) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(FlightReceiptViewModel3 ViewModel, int fieldId) {
        // Only field id 0, a change to the whole object, sets a bit. A notification for a single
        // named property returns false and leaves the mask as it was.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        java.lang.String viewModelDescription = null;
        com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3 viewModel = this.viewModel;
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelCurrencyCode = null;
        boolean viewModelFeeSectionVisible = false;
        int viewModelFeeSectionVisibleViewVISIBLEViewGONE = 0;

        // 0x3 = 0x1|0x2, so both a view-model change and a full pass read every value again. With
        // a null view model all strings stay null and the flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                    // read viewModel.currencyCode
                    viewModelCurrencyCode = viewModel.getCurrencyCode();
                    // read viewModel.feeSectionVisible
                    viewModelFeeSectionVisible = viewModel.isFeeSectionVisible();
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelFeeSectionVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.feeSectionVisible ? View.VISIBLE : View.GONE
                viewModelFeeSectionVisibleViewVISIBLEViewGONE = ((viewModelFeeSectionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            this.detailsLayout.setVisibility(viewModelFeeSectionVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
            // The amount view shows the currency code string exactly as the getter returned it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, viewModelCurrencyCode);
        }
    }
}
