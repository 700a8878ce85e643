/*
 * Binds one tax-ID row to a ReshopTaxIdViewModel. setTaxItemViewModel, or a property change on
 * that model, sets bits in mDirtyFlags and asks for a rebind. executeBindings later reads only the
 * getters whose bits are set and pushes the values into the passenger name text, spinner entries,
 * error label visibility and the EditTextControl. User edits in the EditTextControl flow back
 * through taxIdNumbertextAttrChanged into setTaxIdNumber. mDirtyFlags is the state these paths
 * share, and every access to it is under synchronized(this), so marking bits and consuming them
 * don't interleave.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class ReshopTaxIdItemBindingImpl extends ReshopTaxIdItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the label's view id to index 5, so mapBindings finds that view by id and stores it
     * where the constructor reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.form_of_tax_id_label, 5);
    }

    public ReshopTaxIdItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views, indexes 0 to 5, which the private constructor
        // unpacks by index into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReshopTaxIdItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects this binding can hold; slot 0 is taken by the
        // view model in setTaxItemViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.taxFormIdError.setTag(null);
        this.taxFormIdSpinner.setTag(null);
        this.taxIdNumber.setTag(null);
        this.taxItemContainer.setTag(null);
        this.taxPassengerName.setTag(null);
        setRootTag(root);
        // Starts the first bind. It sets only the 0x20 bit, which every mask in executeBindings
        // includes, so all views are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so earlier bits are replaced. Nothing is lost,
                // because 0x20 already forces every property to be reread.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending while any dirty bit is set; executeBindings clears all bits at
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 670 is handled. Any other id returns false, so the caller learns this binding
        // has no such variable.
        if (670 == variableId) {
            setTaxItemViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTaxItemViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel TaxItemViewModel) {
        // Registers the new model in observer slot 0 before storing it, so its property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, TaxItemViewModel);
        this.mTaxItemViewModel = TaxItemViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so a new or null model makes executeBindings
            // reread every property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(670);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTaxItemViewModel((com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTaxItemViewModel(com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel TaxItemViewModel, int fieldId) {
        // Field id 0 sets the same 0x1 bit as a new model, so everything is reread. Each other
        // listed id sets one property bit, and an unlisted id returns false and causes no rebind.
        // For example, field 667 sets 0x4; only the masks 0x3f and 0x25 contain 0x4, so only
        // getTaxIdNumber is read and only bindText runs.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 351) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 667) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 386) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 666) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives while views are
        // being updated then sets a fresh bit and gets its own rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay when the model is null: visibility 0 (View.VISIBLE), error state 0,
        // and a null list and null strings.
        int taxFormIdErrorVisibility = 0;
        int formTaxIdNumberErrorState = 0;
        java.util.List<java.lang.String> taxIdOptionLabels = null;
        java.lang.String taxPassengerName = null;
        java.lang.String taxError = null;
        com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel taxItemViewModel = mTaxItemViewModel;
        java.lang.String taxIdNumber = null;

        // 0x3f is the union of all six bits. Each inner mask is one property bit plus 0x1 (model
        // replaced) plus 0x20 (full rebind).
        if ((dirtyFlags & 0x3fL) != 0) {



            if (taxItemViewModel != null) {
                if ((dirtyFlags & 0x31L) != 0) {
                    // read taxItemViewModel.taxError
                    taxError = taxItemViewModel.getTaxError();
                }
                if ((dirtyFlags & 0x25L) != 0) {
                    // read taxItemViewModel.taxIdNumber
                    taxIdNumber = taxItemViewModel.getTaxIdNumber();
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    // read taxItemViewModel.formOfIdErrorVisibility
                    taxFormIdErrorVisibility = taxItemViewModel.getFormOfIdErrorVisibility();
                }
                // Name and option labels have no property bit of their own, so they are reread
                // only when the model is replaced or on a full rebind.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read taxItemViewModel.passengerTaxName
                    taxPassengerName = taxItemViewModel.getPassengerTaxName();
                    // read taxItemViewModel.taxIdOptionLabels
                    taxIdOptionLabels = taxItemViewModel.getTaxIdOptionLabels();
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    // read taxItemViewModel.idNumberErrorState
                    formTaxIdNumberErrorState = taxItemViewModel.getIdNumberErrorState();
                }
            }
        }
        // The view updates reuse the read masks, so each view is touched only when the value it
        // shows was just reread.
        if ((dirtyFlags & 0x23L) != 0) {

            this.taxFormIdError.setVisibility(taxFormIdErrorVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.taxFormIdSpinner, taxIdOptionLabels);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxPassengerName, taxPassengerName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.taxIdNumber.setState(formTaxIdNumberErrorState);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            app.databinding2.ViewBindingAdapters.bindErrorText(this.taxIdNumber, taxError);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Passes taxIdNumbertextAttrChanged along with the value, so edits in the control come
            // back through that listener to the model.
            app.databinding2.ViewBindingAdapters.bindText(this.taxIdNumber, taxIdNumber, taxIdNumbertextAttrChanged);
        }
    }
    /**
     * Reads the control's current text and writes it to the model with setTaxIdNumber.
     * mTaxItemViewModel is copied to a local once, so the null check and the call use the same
     * reference; with no model set, the edit is dropped.
     */
    private InverseBindingListener taxIdNumbertextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of taxItemViewModel.taxIdNumber
            //         is taxItemViewModel.setTaxIdNumber(ViewBindingAdapters.getControlText(taxIdNumber))
            java.lang.String callbackArg_0 = app.databinding2.ViewBindingAdapters.getControlText(taxIdNumber);
            // localize variables for thread safety
            // taxItemViewModel
            com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxIdViewModel taxItemViewModel = mTaxItemViewModel;
            // taxItemViewModel != null
            boolean taxItemViewModelJavaLangObjectNull = false;



            taxItemViewModelJavaLangObjectNull = (taxItemViewModel) != (null);
            if (taxItemViewModelJavaLangObjectNull) {




                taxItemViewModel.setTaxIdNumber(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): taxItemViewModel
        flag 1 (0x2L): taxItemViewModel.formOfIdErrorVisibility
        flag 2 (0x4L): taxItemViewModel.taxIdNumber
        flag 3 (0x8L): taxItemViewModel.idNumberErrorState
        flag 4 (0x10L): taxItemViewModel.taxError
        flag 5 (0x20L): null
    flag mapping end*/
}
