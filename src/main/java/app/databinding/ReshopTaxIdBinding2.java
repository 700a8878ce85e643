/*
 * Binds a tax id form to an observed view model: it toggles an error label, fills a spinner with
 * option labels, sets a help text and drives a custom input's state, error text and value.
 * setViewModel registers the model in observable slot 0, so its property changes return through
 * onFieldChange and onViewModelChange, which map each field id to one dirty bit. executeBindings
 * snapshots the bits, calls only the getters whose mask matches and pushes those values to the
 * views. Text typed into the input goes back through taxIdChangeListener to setTaxIdNumber, making
 * the number a two-way binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class ReshopTaxIdBinding2 extends ReshopTaxIdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header gets its slot (5) from the id map; slots 0 to 4 are the tagged views,
        // which is why those five have their tags cleared in the constructor and the header does
        // not.
        sViewsWithIds.put(AppResourceIds.tax_id_header, 5);
    }

    public ReshopTaxIdBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReshopTaxIdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 asks the base class for one observable slot, which setViewModel fills at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.valueText.setTag(null);
        this.countrySpinner.setTag(null);
        this.taxIdInput.setTag(null);
        this.container.setTag(null);
        this.helpText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask below (0x21, 0x23, 0x25, 0x29, 0x31), so invalidating
                // all refreshes every view.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // batch bind setting
        boolean variableSet = true;
        if (672 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel ViewModel) {
        // Registration in slot 0 replaces any earlier model's registration, so only the current
        // model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.taxIdViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(672);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel ViewModel, int fieldId) {
        // Field id 0 is treated like a new model: it sets 0x1, which every mask contains, so all
        // getters are read again; an unlisted field id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 352) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 669) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 391) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 668) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelTaxError = null;
        java.lang.String viewModelTaxIdNumber = null;
        int viewModelFormOfIdErrorVisibility = 0;
        java.util.List<java.lang.String> viewModelTaxIdOptionLabels = null;
        com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel viewModel = taxIdViewModel;
        int viewModelIdNumberErrorState = 0;
        java.lang.String viewModelPassengerTaxName = null;

        // 0x3f covers all six flags, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTaxError()
                    viewModelTaxError = viewModel.getTaxError();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTaxIdNumber()
                    viewModelTaxIdNumber = viewModel.getTaxIdNumber();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getFormOfIdErrorVisibility()
                    viewModelFormOfIdErrorVisibility = viewModel.getFormOfIdErrorVisibility();
                }
            }
            // Option labels and passenger name have no flag of their own, so they are reread only
            // when the model itself changes or everything is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getTaxIdOptionLabels()
                    viewModelTaxIdOptionLabels = viewModel.getTaxIdOptionLabels();
                    // read viewModel.getPassengerTaxName()
                    viewModelPassengerTaxName = viewModel.getPassengerTaxName();
                }
            }
            // Example: a change to field 391 sets 0x8, which matches mask 0x29 only, so this
            // getter and setState below are the only work done in that pass.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getIdNumberErrorState()
                    viewModelIdNumberErrorState = viewModel.getIdNumberErrorState();
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.valueText.setVisibility(viewModelFormOfIdErrorVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.countrySpinner, viewModelTaxIdOptionLabels);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, viewModelPassengerTaxName);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.taxIdInput.setState(viewModelIdNumberErrorState);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With no model set, the error text and the other values reach the views as null or
            // zero, clearing what the previous model showed.
            app.databinding2.ViewBindingAdapters.bindErrorText(this.taxIdInput, viewModelTaxError);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Passing taxIdChangeListener with the number lets the adapter report edits back; it
            // is an instance field, so it is already initialised before the constructor body
            // reaches invalidateAll.
            app.databinding2.ViewBindingAdapters.bindText(this.taxIdInput, viewModelTaxIdNumber, taxIdChangeListener);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener taxIdChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of taxIdInput back through viewModel.setTaxIdNumber
            java.lang.String taxIdText = app.databinding2.ViewBindingAdapters.getControlText(taxIdInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.legacy.reshop.itinerary.ReshopTaxIdViewModel viewModel = taxIdViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model set, the typed text is not stored anywhere.
            if (viewModelJavaLangObjectNull) {




                viewModel.setTaxIdNumber(taxIdText);
            }
        }
    };
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.formOfIdErrorVisibility
        flag 2 (0x4L): viewModel.taxIdNumber
        flag 3 (0x8L): viewModel.idNumberErrorState
        flag 4 (0x10L): viewModel.taxError
        flag 5 (0x20L): invalidate all
        flag mapping end*/
}
