package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.payment.viewmodel.PaymentInfoForPurchaserViewModel;

public class PaymentInfoForPurchaserBindingImpl extends PaymentInfoForPurchaserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    // Inverse binding for the CVV text: the typed code goes to setCvv, which the presenter reads.
    private androidx.databinding.InverseBindingListener cvvInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of paymentInfoForPurchaserViewModel.cvv
            //         is paymentInfoForPurchaserViewModel.setCvv((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cvvInput);
            // localize variables for thread safety
            PaymentInfoForPurchaserViewModel paymentInfoForPurchaserViewModel = mPaymentInfoForPurchaserViewModel;
            if (paymentInfoForPurchaserViewModel != null) {
                paymentInfoForPurchaserViewModel.setCvv(callbackArg_0);
            }
        }
    };

    public PaymentInfoForPurchaserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PaymentInfoForPurchaserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed object: the view model, local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        this.addNewCardButton.setTag(null);
        this.billingAddressText.setTag(null);
        this.cardNumberText.setTag(null);
        this.cvvErrorText.setTag(null);
        this.cvvInput.setTag(null);
        this.expirationText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaserName.setTag(null);
        this.savedFopSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // 533 is paymentInfoForPurchaserViewModel, the id the view model gives as its
        // dataBindingVariable.
        if (533 == variableId) {
            setPaymentInfoForPurchaserViewModel((PaymentInfoForPurchaserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPaymentInfoForPurchaserViewModel(@Nullable PaymentInfoForPurchaserViewModel PaymentInfoForPurchaserViewModel) {
        updateRegistration(0, PaymentInfoForPurchaserViewModel);
        this.mPaymentInfoForPurchaserViewModel = PaymentInfoForPurchaserViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(533);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePaymentInfoForPurchaserViewModel((PaymentInfoForPurchaserViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentInfoForPurchaserViewModel(PaymentInfoForPurchaserViewModel PaymentInfoForPurchaserViewModel, int fieldId) {
        long flag;
        // BR ids: 0 _all, 317 firstName, 420 lastName, 205 cvvVisibility, 90 cardNumber,
        // 268 expiration, 203 cvv, 204 cvvErrorVisibility, 350 fopBillingAddress,
        // 147 concurVisibility.
        switch (fieldId) {
            case 0: flag = 0x1L; break;
            case 317: flag = 0x2L; break;
            case 420: flag = 0x4L; break;
            case 205: flag = 0x8L; break;
            case 90: flag = 0x10L; break;
            case 268: flag = 0x20L; break;
            case 203: flag = 0x40L; break;
            case 204: flag = 0x80L; break;
            case 350: flag = 0x100L; break;
            case 147: flag = 0x200L; break;
            default: return false;
        }
        synchronized(this) {
                mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentInfoForPurchaserViewModel viewModel = mPaymentInfoForPurchaserViewModel;
        java.lang.String purchaserName = null;
        java.util.List<java.lang.String> viewModelSavedFops = null;
        int viewModelCvvVisibility = 0;
        java.lang.String viewModelCardNumber = null;
        java.lang.String viewModelExpiration = null;
        java.lang.String viewModelCvv = null;
        int viewModelCvvErrorVisibility = 0;
        java.lang.String viewModelFopBillingAddress = null;
        int viewModelConcurVisibility = 0;

        if ((dirtyFlags & 0x7ffL) != 0 && viewModel != null) {
            if ((dirtyFlags & 0x407L) != 0) {
                    // read viewModel.firstName + " " + viewModel.lastName
                    purchaserName = ((viewModel.getFirstName()) + (" ")) + (viewModel.getLastName());
            }
            if ((dirtyFlags & 0x401L) != 0) {
                    // read viewModel.getSavedFops()
                    viewModelSavedFops = viewModel.getSavedFops();
            }
            if ((dirtyFlags & 0x409L) != 0) {
                    viewModelCvvVisibility = viewModel.getCvvVisibility();
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    viewModelCardNumber = viewModel.getCardNumber();
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    viewModelExpiration = viewModel.getExpiration();
            }
            if ((dirtyFlags & 0x441L) != 0) {
                    viewModelCvv = viewModel.getCvv();
            }
            if ((dirtyFlags & 0x481L) != 0) {
                    viewModelCvvErrorVisibility = viewModel.getCvvErrorVisibility();
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    viewModelFopBillingAddress = viewModel.getFopBillingAddress();
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    viewModelConcurVisibility = viewModel.getConcurVisibility();
            }
        }
        if ((dirtyFlags & 0x407L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purchaserName, purchaserName);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            // The saved cards' aliases, in billing info order; picking one selects that card.
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.savedFopSpinner, viewModelSavedFops);
            this.savedFopSpinner.setOnItemSelectedListener(viewModel);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.cvvInput.setVisibility(viewModelCvvVisibility);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberText, viewModelCardNumber);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationText, viewModelExpiration);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cvvInput, viewModelCvv);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.cvvErrorText.setVisibility(viewModelCvvErrorVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.billingAddressText, viewModelFopBillingAddress);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // A Concur form of payment is the only one allowed, so no new card can be added.
            this.addNewCardButton.setVisibility(viewModelConcurVisibility);
        }
        if ((dirtyFlags & 0x400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cvvInput, null, null, null, cvvInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): paymentInfoForPurchaserViewModel
        flag 1 (0x2L): paymentInfoForPurchaserViewModel.firstName
        flag 2 (0x4L): paymentInfoForPurchaserViewModel.lastName
        flag 3 (0x8L): paymentInfoForPurchaserViewModel.cvvVisibility
        flag 4 (0x10L): paymentInfoForPurchaserViewModel.cardNumber
        flag 5 (0x20L): paymentInfoForPurchaserViewModel.expiration
        flag 6 (0x40L): paymentInfoForPurchaserViewModel.cvv
        flag 7 (0x80L): paymentInfoForPurchaserViewModel.cvvErrorVisibility
        flag 8 (0x100L): paymentInfoForPurchaserViewModel.fopBillingAddress
        flag 9 (0x200L): paymentInfoForPurchaserViewModel.concurVisibility
        flag 10 (0x400L): null
    flag mapping end*/
}
