/*
 * Binds a purchase confirmation screen to a PurchaseDetailsViewModel and a
 * PurchaseConfirmationContinueHandler: a scroll view with a confirmation number TextView and a
 * continue button. The view model is observed, so its all-properties notification rebinds the
 * number. The handler is read only when it is set. executeBindings clears the dirty bits under a
 * lock, then updates the button listener on the handler bit and the text on the view model bit.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;

public class EfirstPurchaseConfirmationBindingImpl extends EfirstPurchaseConfirmationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 3 and 4 hold the error message layout and the list, which carry no binding expression;
     * mapBindings fills five slots, 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_message, 3);
        sViewsWithIds.put(R.id.expandList, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public EfirstPurchaseConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EfirstPurchaseConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only by the view model; the handler is held as a plain field.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.continueToCheckin.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.pnrNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit, found in both the 0x6 and 0x5 masks, so the first
                // pass sets both the listener and the text.
                mDirtyFlags = 0x4L;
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
        // Ids 374 and 729 select the handler and view model setters; any other id returns false.
        if (374 == variableId) {
            setHandler((com.cynorix.mobile.android.payment.pcr.handler.PurchaseConfirmationContinueHandler) variable);
        }
        else if (729 == variableId) {
            setViewModel((com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.cynorix.mobile.android.payment.pcr.handler.PurchaseConfirmationContinueHandler Handler) {
        // The handler is not registered for observation, so only another setHandler call makes the
        // button pick up a new listener.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(374);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel ViewModel) {
        // Registers the model as observed slot 0, so its notifications reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel ViewModel, int fieldId) {
        // Only field id 0, the all-properties signal, is mapped; any other field id returns false
        // and leaves the confirmation number as it is.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.payment.pcr.handler.PurchaseConfirmationContinueHandler handler = mHandler;
        com.cynorix.mobile.android.payment.pcr.viewmodel.PurchaseDetailsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener handlerOnContinueClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelConfirmationNumberString = null;

        // 0x6 is the handler bit 0x2 plus the invalidate bit 0x4. onContinueClick() is called on
        // each such pass to get the listener, and a null handler leaves the button with a null
        // listener.
        if ((dirtyFlags & 0x6L) != 0) {

                if (handler != null) {
                    // read Handler.onContinueClick()
                    handlerOnContinueClickAndroidViewViewOnClickListener = handler.onContinueClick();
                }
        }
        // 0x5 is the model bit 0x1 plus 0x4. For example, setViewModel alone gives dirtyFlags 0x1,
        // so the text is rewritten while the 0x6 check fails and the listener is kept.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.confirmationNumber
                    viewModelConfirmationNumberString = viewModel.getConfirmationNumber();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            this.continueToCheckin.setOnClickListener(handlerOnContinueClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.pnrNumber, viewModelConfirmationNumberString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): Handler
        flag 2 (0x4L): null
    flag mapping end*/
}
