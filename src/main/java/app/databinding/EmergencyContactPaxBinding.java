/*
 * Connects one passenger's emergency-contact form to a view model. Values flow from the view model
 * into the form's views, and text typed into the phone and name inputs flows back into the view
 * model. Setting a view model registers it for property-change events, and each event sets a bit
 * in a shared dirty-flag word and asks for a rebind. executeBindings later takes and clears those
 * bits under the object's lock, reads only the view-model values whose bits are set, and writes
 * them to the matching views. The three inverse listeners are handed to the text adapter together
 * with each value, which is what routes user edits back through the view model's setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import app.databinding2.ViewBindingAdapters;

public class EmergencyContactPaxBinding extends EmergencyContactPaxBindingBase {

    /**
     * No other layouts are included into this one, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps the resource ids of views found by id, not by binding tag, to slots 9 to 11 of the
     * bindings array; the tagged views fill slots 0 to 8.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(AppResourceIds.titleLayout, 9);
        viewIndexes.put(AppResourceIds.passenger_container, 10);
        viewIndexes.put(AppResourceIds.same_as_passenger_label, 11);
    }

    // listeners
    private InverseBindingListener phoneNumberListener = new InverseBindingListener() {
        // Runs when the phone input's text changes from the user side. It reads the control's
        // current text and stores it in the view model, so the model holds what is on screen.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNumber()
            //         is viewModel.setPhoneNumber((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ViewBindingAdapters.getControlText(phoneNumberInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel = mViewModel;

            // With no view model bound, the typed text is dropped here; a later setViewModel
            // rebinds the input from the new model's value.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPhoneNumber(callbackArg_0);
            }
        }
    };
    private InverseBindingListener firstNameListener = new InverseBindingListener() {
        // Same pattern as the phone listener, for the first-name input and its view-model setter.
        @Override
        public void onChange() {
            // Inverse of viewModel.getFirstNameEmergencyContact()
            //         is viewModel.setFirstNameEmergencyContact((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ViewBindingAdapters.getControlText(firstNameInput);
            // viewModel
            com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setFirstNameEmergencyContact(callbackArg_0);
            }
        }
    };
    private InverseBindingListener lastNameListener = new InverseBindingListener() {
        // Same pattern as the phone listener, for the last-name input and its view-model setter.
        @Override
        public void onChange() {
            // Inverse of viewModel.getLastNameEmergencyContact()
            //         is viewModel.setLastNameEmergencyContact((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ViewBindingAdapters.getControlText(lastNameInput);
            // viewModel
            com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setLastNameEmergencyContact(callbackArg_0);
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 12-slot array, one slot per tagged or
     * id-mapped view.
     */
    public EmergencyContactPaxBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIndexes));
    }

    private EmergencyContactPaxBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the view model registered in
        // setViewModel. Each array slot is cast to the type the base class expects, so moving a
        // view to another slot in the layout means changing its index here too.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.CheckBox) bindings[2]
                , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[6]
                , (android.widget.Spinner) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[4]
                , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.CheckBox) bindings[7]
        );
        // The layout tags were needed only by mapBindings, so they are cleared once the views are
        // mapped; the root instead gets the binding's own tag through setRootTag.
        this.addedContactContainer.setTag(null);
        this.addedContactCheckBox.setTag(null);
        this.phoneNumberInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.namePaxView.setTag(null);
        this.passengerContainer.setTag(null);
        this.sameAsPassengerLabel.setTag(null);
        this.useAllContactCheckBox.setTag(null);
        setRootTag(root);
        // Starts with every expression pending, so the first executeBindings pass writes every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is flag 11, the full-refresh bit. Every group mask in executeBindings includes
            // it, so this one bit makes each view update run. The bits are assigned rather than
            // OR-ed, which drops earlier bits, but the full refresh already covers them.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports work as pending while any dirty bit remains; this binding has no child bindings
        // to ask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the one variable id handled below. Any other id leaves the binding unchanged
     * and returns false, so the caller can tell that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (583 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel) {
        // Registers the new view model as local field 0, replacing any earlier one, so that its
        // property-change events arrive in onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every group mask, so a new view model, or null, makes every value
            // be read again. With null, each read yields 0, null or false.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the bound view model itself changed.
        notifyPropertyChanged(583);
        // requestRebind schedules a later executeBindings pass instead of running it now, so
        // several setter calls made before that pass are written together.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, exists; events with any other local id are ignored.
        switch (localFieldId) {
            case 0:
                return markDirtyField((com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Turns a view-model property id into its dirty bit and returns true so that a rebind follows;
     * ids not listed return false and cause no refresh. For example, fieldId 318 sets 0x10. In
     * executeBindings, only mask 0x811 contains 0x10, so only the first-name input's state is read
     * and reapplied.
     */
    private boolean markDirtyField(com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel viewModel, int fieldId) {
        // fieldId 0 is the whole-object change, so it gets the same bit as replacing the view
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 474) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 318) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 422) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 543) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 714) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 715) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 597) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 596) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a change that arrives while the views
        // are being written sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentViewModelUseContactForAllPassengersLabelVisibility
        int currentViewModelUseContactForAllPassengersLabelVisibility = 0;
        // field currentViewModelEmergencyContactPhoneNumberState
        int currentViewModelEmergencyContactPhoneNumberState = 0;
        // field currentViewModelPhoneNumber
        java.lang.String currentViewModelPhoneNumber = null;
        // field currentViewModelAddedAnEmergencyContactContainerVisibility
        int currentViewModelAddedAnEmergencyContactContainerVisibility = 0;
        // field currentViewModelIsAddedAnEmergencyContactChecked
        boolean currentViewModelIsAddedAnEmergencyContactChecked = false;
        // field currentViewModelFirstNameEmergencyContact
        java.lang.String currentViewModelFirstNameEmergencyContact = null;
        // field currentViewModelSameInfoFromFirstPassenger
        java.lang.String currentViewModelSameInfoFromFirstPassenger = null;
        // field currentViewModelSameAsPassengerLabelText
        java.lang.String currentViewModelSameAsPassengerLabelText = null;
        // field currentViewModelSameAsPasengerLabelVisibility
        int currentViewModelSameAsPasengerLabelVisibility = 0;
        // field currentViewModel
        com.cynorix.mobile.android.booking.legacy.reshop.emergencycontact.ReshopEmergencyContactPaxViewModel currentViewModel = mViewModel;
        // field currentViewModelIsUseContactForAllPassengersChecked
        boolean currentViewModelIsUseContactForAllPassengersChecked = false;
        // field currentViewModelNamePax
        java.lang.String currentViewModelNamePax = null;
        // field currentViewModelLastNameEmergencyContact
        java.lang.String currentViewModelLastNameEmergencyContact = null;
        // field currentViewModelFirstNameEmergencyContactState
        int currentViewModelFirstNameEmergencyContactState = 0;
        // field currentViewModelLastNameEmergencyContactState
        int currentViewModelLastNameEmergencyContactState = 0;

        // 0xfff covers all twelve flags; the nested checks then pick which getters to call.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x809 is full refresh, container visibility or view model. So a pass with only 0x8
            // set matches this check, while one with only the namePax bit 0x2 does not.
            if ((dirtyFlags & 0x809L) != 0) {
                // read viewModel.addedAnEmergencyContactContainerVisibility
                currentViewModelAddedAnEmergencyContactContainerVisibility = ((currentViewModel) != (null)) ? currentViewModel.getAddedAnEmergencyContactContainerVisibility() : 0;
            }
            if ((dirtyFlags & 0x901L) != 0) {
                // read viewModel.useContactForAllPassengersLabelVisibility
                currentViewModelUseContactForAllPassengersLabelVisibility = ((currentViewModel) != (null)) ? currentViewModel.getUseContactForAllPassengersLabelVisibility() : 0;
            }
            if ((dirtyFlags & 0x841L) != 0) {
                // read viewModel.phoneNumberState
                currentViewModelEmergencyContactPhoneNumberState = ((currentViewModel) != (null)) ? currentViewModel.getPhoneNumberState() : 0;
            }


            // The label text is a string resource with the first passenger's info as its format
            // argument, so it is rebuilt whenever that info (0x200) or the view model changes.
            if ((dirtyFlags & 0xa01L) != 0) {
                // read viewModel.sameInfoFromFirstPassenger
                currentViewModelSameInfoFromFirstPassenger = ((currentViewModel) != (null)) ? currentViewModel.getSameInfoFromFirstPassenger() : null;

                // This runs even when no view model is bound, in which case null is passed as the
                // format argument.
                currentViewModelSameAsPassengerLabelText = sameAsPassengerLabel.getResources().getString(ResourceIds3.cr_same_as_passenger_label, currentViewModelSameInfoFromFirstPassenger);
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                // read viewModel.sameAsPasengerLabelVisibility
                currentViewModelSameAsPasengerLabelVisibility = ((currentViewModel) != (null)) ? currentViewModel.getSameAsPasengerLabelVisibility() : 0;
            }
            if ((dirtyFlags & 0x811L) != 0) {
                // read viewModel.firstNameEmergencyContactState
                currentViewModelFirstNameEmergencyContactState = ((currentViewModel) != (null)) ? currentViewModel.getFirstNameEmergencyContactState() : 0;
            }
            // The three text values share mask 0x801, so they are read only on a full refresh, a
            // view-model replacement or a whole-object event (fieldId 0). markDirtyField has no
            // separate bit for them.
            if ((dirtyFlags & 0x801L) != 0) {

                // read viewModel.phoneNumber
                currentViewModelPhoneNumber = ((currentViewModel) != (null)) ? currentViewModel.getPhoneNumber() : null;
                // read viewModel.firstNameEmergencyContact
                currentViewModelFirstNameEmergencyContact = ((currentViewModel) != (null)) ? currentViewModel.getFirstNameEmergencyContact() : null;
                // read viewModel.lastNameEmergencyContact
                currentViewModelLastNameEmergencyContact = ((currentViewModel) != (null)) ? currentViewModel.getLastNameEmergencyContact() : null;
            }
            if ((dirtyFlags & 0x881L) != 0) {
                // read viewModel.isUseContactForAllPassengersChecked
                currentViewModelIsUseContactForAllPassengersChecked = ((currentViewModel) != (null)) ? currentViewModel.isUseContactForAllPassengersChecked() : false;
            }
            if ((dirtyFlags & 0x805L) != 0) {
                // read viewModel.isAddedAnEmergencyContactChecked
                currentViewModelIsAddedAnEmergencyContactChecked = ((currentViewModel) != (null)) ? currentViewModel.isAddedAnEmergencyContactChecked() : false;
            }
            if ((dirtyFlags & 0x803L) != 0) {
                // read viewModel.namePax
                currentViewModelNamePax = ((currentViewModel) != (null)) ? currentViewModel.getNamePax() : null;
            }
            if ((dirtyFlags & 0x821L) != 0) {
                // read viewModel.lastNameEmergencyContactState
                currentViewModelLastNameEmergencyContactState = ((currentViewModel) != (null)) ? currentViewModel.getLastNameEmergencyContactState() : 0;
            }
        }
        // Writes use the same masks as the reads above, so each view is touched only when its
        // value was read in this pass.
        if ((dirtyFlags & 0x809L) != 0) {

            this.addedContactContainer.setVisibility(currentViewModelAddedAnEmergencyContactContainerVisibility);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The library adapter receives the plain boolean, which is false when no view model is
            // bound.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.addedContactCheckBox, currentViewModelIsAddedAnEmergencyContactChecked);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            // The custom input's setState takes the int state read from the view model; it gets 0
            // when no view model is bound.
            this.phoneNumberInput.setState(currentViewModelEmergencyContactPhoneNumberState);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // Each input receives its inverse listener together with the value, which is how text
            // typed later reaches the listeners above.
            ViewBindingAdapters.bindText(this.phoneNumberInput, currentViewModelPhoneNumber, phoneNumberListener);
            ViewBindingAdapters.bindText(this.firstNameInput, currentViewModelFirstNameEmergencyContact, firstNameListener);
            ViewBindingAdapters.bindText(this.lastNameInput, currentViewModelLastNameEmergencyContact, lastNameListener);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.firstNameInput.setState(currentViewModelFirstNameEmergencyContactState);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.lastNameInput.setState(currentViewModelLastNameEmergencyContactState);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.namePaxView, currentViewModelNamePax);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sameAsPassengerLabel, currentViewModelSameAsPassengerLabelText);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // Visibility ints go straight to setVisibility. The default 0 equals View.VISIBLE, so
            // with no view model bound the label is shown.
            this.sameAsPassengerLabel.setVisibility(currentViewModelSameAsPasengerLabelVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.useAllContactCheckBox, currentViewModelIsUseContactForAllPassengersChecked);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // The all-passengers checkbox is checked under mask 0x881 and shown under 0x901. These
            // are separate bits, so either one can change without the other being rewritten.
            this.useAllContactCheckBox.setVisibility(currentViewModelUseContactForAllPassengersLabelVisibility);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.namePax
        flag 2 (0x4L): viewModel.isAddedAnEmergencyContactChecked
        flag 3 (0x8L): viewModel.addedAnEmergencyContactContainerVisibility
        flag 4 (0x10L): viewModel.firstNameEmergencyContactState
        flag 5 (0x20L): viewModel.lastNameEmergencyContactState
        flag 6 (0x40L): viewModel.phoneNumberState
        flag 7 (0x80L): viewModel.isUseContactForAllPassengersChecked
        flag 8 (0x100L): viewModel.useContactForAllPassengersLabelVisibility
        flag 9 (0x200L): viewModel.sameInfoFromFirstPassenger
        flag 10 (0x400L): viewModel.sameAsPasengerLabelVisibility
        flag 11 (0x800L): null
    flag mapping end*/
}
