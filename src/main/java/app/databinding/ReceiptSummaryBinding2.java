/*
 * Displays one receipt entry, with section title, date label, currency code, symbol and amount
 * taken from a ReceiptItemViewModel. The model is registered in observed-field slot 0, but
 * onChangeViewModel reacts only to field id 0, so only a whole-model notification, setViewModel or
 * invalidateAll marks the binding dirty. executeBindings then rereads all five values under a
 * single mask. The date text is formatted through a string resource before it is shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;

public class ReceiptSummaryBinding2 extends ReceiptSummaryBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four layout containers are found by id into slots 6 to 9; slots 1 to 5 are the tagged
        // text views and slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.dateAndCurrencyLayout, 6);
        sViewsWithIds.put(AppResourceIds.currencyLabels, 7);
        sViewsWithIds.put(AppResourceIds.sectionTitleLayout, 8);
        sViewsWithIds.put(AppResourceIds.paymentModeAmountLayout, 9);
    }

    @NonNull
    private final LinearLayout mContainer;

    public ReceiptSummaryBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns ten slots, one per view passed to the base class plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReceiptSummaryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observed-field slot that setViewModel fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.dateView.setTag(null);
        this.currencyCodeView.setTag(null);
        this.displaySymbolView.setTag(null);
        this.displayAmountView.setTag(null);
        this.sectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3 like the model bit, so the first pass sets all five
                // texts.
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
        if (472 == variableId) {
            // Any other id returns false and changes nothing.
            setViewModel((com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel viewModel) {
        // Moves the slot-0 observer to the new model so its whole-model notifications reach
        // onFieldChange; null only drops the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(472);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A notification for a single property carries a nonzero field id and returns false here, so
     * it causes no refresh; only field id 0 sets the model bit and returns true.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel ViewModel, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a change during this pass queue
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All values default to null, so with no model each text view is given null.
        java.lang.String viewModelDateText = null;
        java.lang.String viewModelDisplaySymbol = null;
        java.lang.String viewModelSectionTitle = null;
        java.lang.String viewModelDisplayAmount = null;
        java.lang.String dateLabelText = null;
        com.cynorix.mobile.android.receipts.viewmodel.ReceiptItemViewModel viewModel = this.viewModel;
        java.lang.String viewModelCurrencyCode = null;

        // Worked case: setViewModel sets 0x1, and 0x1 & 0x3 is nonzero, so all five values are
        // reread and all five texts set in one pass.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.dateText
                    viewModelDateText = viewModel.getDateText();
                    // read viewModel.displaySymbol
                    viewModelDisplaySymbol = viewModel.getDisplaySymbol();
                    // read viewModel.sectionTitle
                    viewModelSectionTitle = viewModel.getSectionTitle();
                    // read viewModel.displayAmount
                    viewModelDisplayAmount = viewModel.getDisplayAmount();
                    // read viewModel.currencyCode
                    viewModelCurrencyCode = viewModel.getCurrencyCode();
                }


                // format the date label with viewModel.dateText
                dateLabelText = dateView.getResources().getString(ResourceIds3.date_label, viewModelDateText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // dateLabelText is formatted from the date_label resource even when the model is null,
            // with a null argument in place of the date.
            TextViewBindingAdapter.setText(this.dateView, dateLabelText);
            TextViewBindingAdapter.setText(this.currencyCodeView, viewModelCurrencyCode);
            TextViewBindingAdapter.setText(this.displaySymbolView, viewModelDisplaySymbol);
            TextViewBindingAdapter.setText(this.displayAmountView, viewModelDisplayAmount);
            TextViewBindingAdapter.setText(this.sectionTitle, viewModelSectionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
