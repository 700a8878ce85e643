/*
 * Fills an insurance receipt summary from an InsuranceReceiptDetailsViewModel. The constructor
 * takes twenty view slots from mapBindings, passes twelve to the ReceiptSummaryBindingBase2
 * superclass, keeps eight views privately and requests a full refresh. setReceipt, or a field-0
 * notification from the observed receipt, sets bit 0x1. executeBindings then reads eleven getters
 * once and writes sixteen text views, several of which show the same value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.receipts.viewmodel.InsuranceReceiptDetailsViewModel;

public class ReceiptSummaryBinding3 extends ReceiptSummaryBindingBase2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds  = new SparseIntArray();
        // Slots 17 to 19 are found by these ids; slots 0 to 16 come from tagged views.
        viewIds.put(AppResourceIds.receipt_summary_body, 17);
        viewIds.put(AppResourceIds.receipt_summary_footer, 18);
        viewIds.put(AppResourceIds.summary_last_spacer, 19);
    }

    /**
     * Bits: 0x1 means the receipt was replaced or field 0 changed, and 0x2 asks for a full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView amountValue;
    @NonNull
    private final TextView currencyLabel;
    @NonNull
    private final TextView descriptionValue;
    @NonNull
    private final TextView amountLabel;
    @NonNull
    private final TextView currencyValue;
    @NonNull
    private final TextView amountTotal;
    @NonNull
    private final TextView currencyTotal;

    public ReceiptSummaryBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the size of the bindings array, indexes 0 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIds));
    }

    private ReceiptSummaryBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, which holds the receipt.
        super(bindingComponent, root, 1
                , (TextView) bindings[5]
                , (TextView) bindings[14]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[18]
                , (TextView) bindings[15]
                , (TextView) bindings[1]
                , (TextView) bindings[19]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[13]
        );
        // Clearing each tag removes the marker mapBindings used to locate that bound view.
        this.baseAmountText.setTag(null);
        this.descriptionText.setTag(null);
        this.totalPremiumText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.amountValue = (TextView) bindings[10];
        this.amountValue.setTag(null);
        this.currencyLabel = (TextView) bindings[12];
        this.currencyLabel.setTag(null);
        this.descriptionValue = (TextView) bindings[3];
        this.descriptionValue.setTag(null);
        this.amountLabel = (TextView) bindings[4];
        this.amountLabel.setTag(null);
        this.currencyValue = (TextView) bindings[6];
        this.currencyValue.setTag(null);
        this.amountTotal = (TextView) bindings[7];
        this.amountTotal.setTag(null);
        this.currencyTotal = (TextView) bindings[9];
        this.currencyTotal.setTag(null);
        this.summaryLabelText.setTag(null);
        this.costTotalText.setTag(null);
        this.descriptionDetailText.setTag(null);
        this.premiumTotalText.setTag(null);
        this.detailLabelText.setTag(null);
        this.policyNumberText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onReceiptChanged(InsuranceReceiptDetailsViewModel receipt, int fieldId) {
        // Only field id 0 marks the receipt dirty; notifications with other field ids return false
        // and are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under the lock used by setReceipt and onReceiptChanged, so a
            // change arriving during the pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        InsuranceReceiptDetailsViewModel receipt = this.receipt;
        java.lang.String detailLabel = null;
        java.lang.String insuredName = null;
        java.lang.String totalPremium = null;
        java.lang.String detailDescription = null;
        java.lang.String premiumTotal = null;
        java.lang.String detailPremium = null;
        java.lang.String phoneLabel = null;
        java.lang.String phoneValue = null;
        java.lang.String costTotal = null;
        java.lang.String summaryLabel = null;
        java.lang.String emailLabel = null;

        // Local names do not match the getters. insuredName holds getDescription,
        // detailDescription holds getBaseAmount and detailPremium holds getPolicyNumber.
        // phoneLabel holds getAmountText, phoneValue holds getCurrencyCode and emailLabel holds
        // getDescriptionText.
        if ((dirtyFlags & 0x3L) != 0) {
            // If the receipt is null every local stays null and all sixteen views get null text.
            if (receipt != null) {
                detailLabel = receipt.getPolicyType();
                insuredName = receipt.getDescription();
                totalPremium = receipt.getTertiaryText();
                detailDescription = receipt.getBaseAmount();
                premiumTotal = receipt.getTaxAmount();
                detailPremium = receipt.getPolicyNumber();
                phoneLabel = receipt.getAmountText();
                phoneValue = receipt.getCurrencyCode();
                costTotal = receipt.getSecondaryText();
                summaryLabel = receipt.getPrimaryText();
                emailLabel = receipt.getDescriptionText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Shared values: insuredName goes to descriptionText and descriptionValue; phoneLabel
            // goes to amountValue, amountLabel and amountTotal; phoneValue goes to currencyLabel,
            // currencyValue and currencyTotal. A change to one getter therefore shows in each of
            // its views.
            TextViewBindingAdapter.setText(this.baseAmountText, detailDescription);
            TextViewBindingAdapter.setText(this.descriptionText, insuredName);
            TextViewBindingAdapter.setText(this.totalPremiumText, totalPremium);
            TextViewBindingAdapter.setText(this.amountValue, phoneLabel);
            TextViewBindingAdapter.setText(this.currencyLabel, phoneValue);
            TextViewBindingAdapter.setText(this.descriptionValue, insuredName);
            TextViewBindingAdapter.setText(this.amountLabel, phoneLabel);
            TextViewBindingAdapter.setText(this.currencyValue, phoneValue);
            TextViewBindingAdapter.setText(this.amountTotal, phoneLabel);
            TextViewBindingAdapter.setText(this.currencyTotal, phoneValue);
            TextViewBindingAdapter.setText(this.summaryLabelText, summaryLabel);
            TextViewBindingAdapter.setText(this.costTotalText, costTotal);
            TextViewBindingAdapter.setText(this.descriptionDetailText, emailLabel);
            TextViewBindingAdapter.setText(this.premiumTotalText, premiumTotal);
            TextViewBindingAdapter.setText(this.detailLabelText, detailLabel);
            TextViewBindingAdapter.setText(this.policyNumberText, detailPremium);
        }
    }

    public void setReceipt(@Nullable InsuranceReceiptDetailsViewModel receipt) {
        // Moves the observation on local field 0 to the new receipt before storing it.
        updateRegistration(0, receipt);
        this.receipt = receipt;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 401 is the same id setVariable routes to this method.
        notifyPropertyChanged(401);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, 0x1 or 0x2, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which passes the 0x3 test. For example, right after construction the
            // flags are 0x2, so every view is written once.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the receipt registered by setReceipt, and there is no other slot
        // because the field count is 1.
        switch (localFieldId) {
            case 0 :
                return onReceiptChanged((InsuranceReceiptDetailsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; a value of another type fails at the cast.
        if (401 == variableId) {
            setReceipt((InsuranceReceiptDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
