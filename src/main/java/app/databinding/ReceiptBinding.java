/*
 * Fills a receipt card from a view model. Six category icons take their visibility from the
 * activity, car, flight, ground transport, hotel and insurance getters. A title is formatted into
 * a string resource, and currency, date, amount and price texts are set directly. Setting the
 * model registers it as observable field 0, so both its all-properties notifications and set calls
 * lead to a full rebind. executeBindings reads every value under one dirty check, formats the
 * title label, then writes all eleven view values together. The header, details, total and footer
 * containers, the total label and the receipt image are only looked up by id and get no values
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.StringResourceIds;

public class ReceiptBinding extends ReceiptBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // These ids fill slots 12 to 17; slots 0 to 11, the root and the bound views, come from
        // layout tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResourceIds.receiptHeaderLayout, 12);
        viewIdMap.put(AppResourceIds.receiptImage, 13);
        viewIdMap.put(AppResourceIds.receiptDetailsLayout, 14);
        viewIdMap.put(AppResourceIds.receiptTotalLayout, 15);
        viewIdMap.put(AppResourceIds.receiptTotalLabel, 16);
        viewIdMap.put(AppResourceIds.receiptFooterLayout, 17);
    }

    public ReceiptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: twelve filled from tags plus six from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includedLayouts, viewIdMap));
    }
    private ReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field for the model registered in setReceiptViewModel; the
        // argument order follows the base class constructor, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[13]
            );
        // The twelve tagged views have their binding tags removed; the six views found by id are
        // left as they are.
        this.firstIconView.setTag(null);
        this.secondIconView.setTag(null);
        this.thirdIconView.setTag(null);
        this.fourthIconView.setTag(null);
        this.fifthIconView.setTag(null);
        this.sixthIconView.setTag(null);
        this.titleText.setTag(null);
        this.currencyCodeText.setTag(null);
        this.dateText.setTag(null);
        this.amountText.setTag(null);
        this.priceText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Any id other than the receipt model's stores nothing and returns false.
        boolean variableSet = true;
        // 717 is the data binding variable id of the view model
        if (717 == variableId) {
            setReceiptViewModel((com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReceiptViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel ReceiptViewModel) {
        // Moves the change listener at local field 0 to the new model, dropping any previous
        // model's listener; a null model only removes it.
        updateRegistration(0, ReceiptViewModel);
        this.receiptViewModel = ReceiptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that the variable changed before the rebind is
        // scheduled; requestRebind doesn't run executeBindings at once.
        notifyPropertyChanged(717);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onReceiptViewModelChanged((com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onReceiptViewModelChanged(com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel ReceiptViewModel, int fieldId) {
        switch (fieldId) {
            // Only the all-properties field id 0 marks the model dirty; a change reported for a
            // single named property returns false and leaves the views as they are.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The int defaults are 0, which is View.VISIBLE, so with no model all six icons show and
        // the four value texts are cleared.
        long dirtyFlags = 0;
        int receiptViewModelThirdIconVisibility = 0;
        int receiptViewModelSixthIconVisibility = 0;
        int receiptViewModelFifthIconVisibility = 0;
        java.lang.String receiptViewModelTitle = null;
        java.lang.String receiptNameLabel = null;
        java.lang.String receiptViewModelCurrencyCode = null;
        int receiptViewModelFirstIconVisibility = 0;
        int receiptViewModelSecondIconVisibility = 0;
        java.lang.String receiptViewModelAmount = null;
        java.lang.String receiptViewModelDate = null;
        java.lang.String receiptViewModelPrice = null;
        int receiptViewModelFourthIconVisibility = 0;
        // Copying and clearing the flags under the lock keeps a notification that arrives mid-pass
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.receipts.viewmodel.VacationReceiptViewModel receiptViewModel = this.receiptViewModel;

        // Inside this block the title label is built from titleText's resources, with the section
        // title as the format argument, and this happens whether or not a model is set.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each getter feeds the icon its local variable names: activity to the first, car
                // to the second, flight to the third, ground transport to the fourth, hotel to the
                // fifth and insurance to the sixth.
                if (receiptViewModel != null) {
                    // read receiptViewModel.thirdIconVisibility
                    receiptViewModelThirdIconVisibility = receiptViewModel.getFlightVisibility();
                    // read receiptViewModel.sixthIconVisibility
                    receiptViewModelSixthIconVisibility = receiptViewModel.getInsuranceVisibility();
                    // read receiptViewModel.fifthIconVisibility
                    receiptViewModelFifthIconVisibility = receiptViewModel.getHotelVisibility();
                    // read receiptViewModel.title
                    receiptViewModelTitle = receiptViewModel.getSectionTitle();
                    // read receiptViewModel.currencyCode
                    receiptViewModelCurrencyCode = receiptViewModel.getCurrencyCode();
                    // read receiptViewModel.firstIconVisibility
                    receiptViewModelFirstIconVisibility = receiptViewModel.getActivityVisibility();
                    // read receiptViewModel.secondIconVisibility
                    receiptViewModelSecondIconVisibility = receiptViewModel.getCarVisibility();
                    // read receiptViewModel.amount
                    receiptViewModelAmount = receiptViewModel.getDisplayAmount();
                    // read receiptViewModel.date
                    receiptViewModelDate = receiptViewModel.getDateText();
                    // read receiptViewModel.price
                    receiptViewModelPrice = receiptViewModel.getDisplayPrice();
                    // read receiptViewModel.fourthIconVisibility
                    receiptViewModelFourthIconVisibility = receiptViewModel.getGroundTransportVisibility();
                }


                // format the title into the receipt name label
                receiptNameLabel = this.titleText.getResources().getString(StringResourceIds.receiptNameLabel, receiptViewModelTitle);
        }
        // For example, a full invalidate leaves flags 0x2, and 0x2 & 0x3 = 2, so all six
        // visibilities and five texts are written in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstIconView.setVisibility(receiptViewModelFirstIconVisibility);
            this.secondIconView.setVisibility(receiptViewModelSecondIconVisibility);
            this.thirdIconView.setVisibility(receiptViewModelThirdIconVisibility);
            this.fourthIconView.setVisibility(receiptViewModelFourthIconVisibility);
            this.fifthIconView.setVisibility(receiptViewModelFifthIconVisibility);
            this.sixthIconView.setVisibility(receiptViewModelSixthIconVisibility);
            // titleText shows the formatted label, not the raw section title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, receiptNameLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currencyCodeText, receiptViewModelCurrencyCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, receiptViewModelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, receiptViewModelAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, receiptViewModelPrice);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
