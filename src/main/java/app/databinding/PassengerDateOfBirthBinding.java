/*
 * Two-way binds a date-of-birth picker and a gender spinner to a PassengerDateOfBirthViewModel,
 * and drives an error text, two visibilities and two focusable flags from the same model.
 * Replacing the model or a property notification from it sets bits in mDirtyFlags and requests a
 * rebind; executeBindings takes those bits and recomputes only the values whose masks match. The
 * picker and spinner receive the two InverseBindingListener fields, which read the user's choice
 * back through the adapters' getters and write it into whatever model is set at that moment.
 * invalidateAll, run from the constructor, sets a bit shared by all six masks, so the first pass
 * fills every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.util.GenderBindingAdapter;
import com.cynorix.mobile.android.view.AdapterFactory;

import app.databinding2.DatePickerBindingAdapters;
import app.databinding2.ViewBindingAdapters;

public class PassengerDateOfBirthBinding extends PassengerDateBirthInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the label gets an id-based slot (7); slots 1 to 6 come from binding tags and slot 0
        // is the root container.
        sViewsWithIds.put(AppResourceIds.dobLabel, 7);
    }

    @NonNull
    private final ConstraintLayout mContainer;

    public PassengerDateOfBirthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an eight-slot array, one slot per view listed in the constructor
        // plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PassengerDateOfBirthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-field slot is reserved, used by updateRegistration(0, ...) in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.cynorix.mobile.android.view.DatePickerWithInlineErrorView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Spinner) bindings[2]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.dateOfBirthErrorView.setTag(null);
        this.dateOfBirthField.setTag(null);
        this.datePicker.setTag(null);
        this.genderLabel.setTag(null);
        this.genderField.setTag(null);
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.genderSpinner.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the single full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of all six masks in executeBindings (0x41, 0x43, 0x45, 0x49, 0x51,
                // 0x61), so every value is recomputed.
                mDirtyFlags = 0x40L;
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
        // Any other id returns false and changes nothing.
        if (502 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel) {
        // Moves the slot-0 observer to the new model so its property notifications reach
        // onFieldChange; null only drops the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(502);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each listed field id sets its own bit, matching the flag mapping at the end of the class:
     * 363 gender focusable, 364 gender state, 211 date-of-birth focusable, 210 error text, 212
     * date-of-birth state, while 0 sets the whole-model bit. Returning true makes the base class
     * schedule a rebind; any other id returns false.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 363) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 364) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes made during this pass queue
        // another pass rather than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value keeps its default here: null strings, 0 ints and false
        // flags.
        java.lang.String viewModelDateOfBirthForDatePicker = null;
        boolean viewModelIsDateOfBirthFocusable = false;
        int viewModelDateOfBirthState = 0;
        boolean viewModelIsGenderFocusable = false;
        int viewModelGenderState = 0;
        java.lang.String viewModelGetGenderFullString = null;
        int viewModelDateOfBirthErrorText = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


                // Worked case: field id 210 gives dirtyFlags 0x10; of the six masks only 0x51
                // shares that bit, so just the error text is reread and only the error view's
                // setText runs.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.genderState
                            viewModelGenderState = viewModel.getGenderState();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isDateOfBirthFocusable
                            viewModelIsDateOfBirthFocusable = viewModel.isDateOfBirthFocusable();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isGenderFocusable
                            viewModelIsGenderFocusable = viewModel.isGenderFocusable();
                        }
                }
                // The picker date and gender string share mask 0x41, so no single field
                // notification rereads them; only a new model, a field-id-0 notification or
                // invalidateAll does.
                if ((dirtyFlags & 0x41L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dateOfBirthForDatePicker
                            viewModelDateOfBirthForDatePicker = viewModel.getDateOfBirthForDatePicker();
                            // read viewModel.getGenderFullString()
                            viewModelGetGenderFullString = viewModel.getGenderFullString();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dateOfBirthState
                            viewModelDateOfBirthState = viewModel.getDateOfBirthState();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dateOfBirthErrorText
                            viewModelDateOfBirthErrorText = viewModel.getDateOfBirthErrorText();
                        }
                }
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.dateOfBirthErrorView.setText(viewModelDateOfBirthErrorText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.dateOfBirthErrorView.setVisibility(viewModelDateOfBirthState);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            ViewBindingAdapters.bindFocusable(this.dateOfBirthField, viewModelIsDateOfBirthFocusable);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Handing mDateOfBirthChanged to the adapter is what lets user edits in the picker
            // flow back into the model.
            DatePickerBindingAdapters.bindDate(this.datePicker, viewModelDateOfBirthForDatePicker, mDateOfBirthChanged, null);
            // A new gender adapter is built from the root view's context each time this branch
            // runs.
            GenderBindingAdapter.setSelectedValue(this.genderSpinner, viewModelGetGenderFullString, mGenderChanged, AdapterFactory.createGenderAdapter(getRoot().getContext()));
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.genderLabel.setVisibility(viewModelGenderState);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ViewBindingAdapters.bindFocusable(this.genderField, viewModelIsGenderFocusable);
        }
    }
    // Listener Stub Implementations
    private androidx.databinding.InverseBindingListener mDateOfBirthChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the picker's current date through DatePickerBindingAdapters.getDate and stores it
        // on the model held at call time; with no model the user's choice is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.dateOfBirthForDatePicker
            //         is viewModel.setDateOfBirthForDatePicker((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = DatePickerBindingAdapters.getDate(datePicker);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel = PassengerDateOfBirthBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setDateOfBirthForDatePicker(callbackArg_0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mGenderChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the spinner's selection through GenderBindingAdapter.getSelectedValue and passes
        // it to setGenderFullString on the current model; with no model nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.getGenderFullString
            //         is viewModel.setGenderFullString((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = GenderBindingAdapter.getSelectedValue(genderSpinner);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerDateOfBirthViewModel viewModel = PassengerDateOfBirthBinding.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGenderFullString(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.genderFocusable
        flag 2 (0x4L): viewModel.genderState
        flag 3 (0x8L): viewModel.dateOfBirthFocusable
        flag 4 (0x10L): viewModel.dateOfBirthErrorText
        flag 5 (0x20L): viewModel.dateOfBirthState
        flag 6 (0x40L): null
    flag mapping end*/
}
