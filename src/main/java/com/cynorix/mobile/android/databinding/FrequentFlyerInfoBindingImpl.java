/*
 * Binds a PassengerInformationViewModel, held in the frequentFlyerProgram variable, to a frequent
 * flyer spinner, its label and a number entry control, in both directions. Values reach the views
 * the usual way: setFrequentFlyerProgram or a reported property change sets dirty bits, and
 * executeBindings reads the matching getters and writes the views. For the reverse direction,
 * bindText receives frequentFlyerNumbertextAttrChanged. When that listener fires, it reads the
 * control's text with getControlText and stores it through setLoyaltyAccountNumber.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import app.databinding2.ViewBindingAdapters;

public class FrequentFlyerInfoBindingImpl extends FrequentFlyerInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the number label has an id without a bound value, and it gets slot 4.
        sViewsWithIds.put(R.id.frequent_flyer_number_label, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener frequentFlyerNumbertextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewBindingAdapters.getControlText(frequentFlyerNumber)
            //         is ViewBindingAdapters.bindText(frequentFlyerNumber, (java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ViewBindingAdapters.getControlText(frequentFlyerNumber);
            // localize variables for thread safety
            com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel frequentFlyerProgram = mFrequentFlyerProgram;
            // frequentFlyerProgram != null
            boolean frequentFlyerProgramJavaLangObjectNull = false;



            frequentFlyerProgramJavaLangObjectNull = (frequentFlyerProgram) != (null);
            if (frequentFlyerProgramJavaLangObjectNull) {




                // Writes the text from the control into the model; this is the reverse of the
                // bindText call in executeBindings.
                frequentFlyerProgram.setLoyaltyAccountNumber(callbackArg_0);
            }
        }
    };

    public FrequentFlyerInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots hold the root (0), the spinner (1), the program label (2), the number
        // control (3) and the number label (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FrequentFlyerInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching registration slot 0.
        super(bindingComponent, root, 1
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[1]
            );
        this.frequentFlyerNumber.setTag(null);
        this.frequentFlyerProgramLabel.setTag(null);
        this.frequentFlyerSpinner.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask (0x19, 0x11, 0x15 and 0x13), so all four groups are
                // written again.
                mDirtyFlags = 0x10L;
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
        // Only variable id 358 is accepted; any other id returns false.
        if (358 == variableId) {
            setFrequentFlyerProgram((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFrequentFlyerProgram(@Nullable com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel FrequentFlyerProgram) {
        // Registers on slot 0 so that the model's property changes reach onFieldChange.
        updateRegistration(0, FrequentFlyerProgram);
        this.mFrequentFlyerProgram = FrequentFlyerProgram;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(358);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFrequentFlyerProgram((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFrequentFlyerProgram(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel FrequentFlyerProgram, int fieldId) {
        // Id 0 means all properties changed, so it is handled like a new model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 356) {
            synchronized(this) {
                    // Id 356 sets 0x2, which is tested only by mask 0x13, whether the number
                    // control is focusable.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 396) {
            synchronized(this) {
                    // Id 396 sets 0x4, and mask 0x15 updates the input type of the number control.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 357) {
            synchronized(this) {
                    // Id 357 sets 0x8, and mask 0x19 updates the state of the number control.
                    mDirtyFlags |= 0x8L;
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
        boolean frequentFlyerProgramIsLoyaltyEntryEnabled = false;
        int frequentFlyerProgramInputType = 0;
        int frequentFlyerProgramFrequentFlyerNumberState = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerInformationViewModel frequentFlyerProgram = mFrequentFlyerProgram;
        java.lang.String frequentFlyerProgramLoyaltyAccountNumber = null;
        boolean frequentFlyerProgramFrequentFlyerNumberFocusable = false;
        int frequentFlyerProgramFrequentFlyerSpinnerVisibility = 0;

        // 0x1f covers all five flag bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            if (((dirtyFlags & 0x19L) != 0)) {

                    if (frequentFlyerProgram != null) {
                        // read frequentFlyerProgram.getFrequentFlyerNumberState()
                        frequentFlyerProgramFrequentFlyerNumberState = frequentFlyerProgram.getFrequentFlyerNumberState();
                    }
            }
            // No property id selects this group. The loyalty number, the spinner visibility and
            // the entry-enabled flag are read again only on a new model, on id 0, or after
            // invalidateAll. So a change to the loyalty number reaches the control only if the
            // model reports id 0 or is set again.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (frequentFlyerProgram != null) {
                        // read frequentFlyerProgram.loyaltyAccountNumber
                        frequentFlyerProgramLoyaltyAccountNumber = frequentFlyerProgram.getLoyaltyAccountNumber();
                        // read frequentFlyerProgram.getFrequentFlyerSpinnerVisibility()
                        frequentFlyerProgramFrequentFlyerSpinnerVisibility = frequentFlyerProgram.getFrequentFlyerSpinnerVisibility();
                        // read frequentFlyerProgram.isLoyaltyEntryEnabled()
                        frequentFlyerProgramIsLoyaltyEntryEnabled = frequentFlyerProgram.isLoyaltyEntryEnabled();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (frequentFlyerProgram != null) {
                        // read frequentFlyerProgram.getInputType()
                        frequentFlyerProgramInputType = frequentFlyerProgram.getInputType();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (frequentFlyerProgram != null) {
                        // read frequentFlyerProgram.isFrequentFlyerNumberFocusable()
                        frequentFlyerProgramFrequentFlyerNumberFocusable = frequentFlyerProgram.isFrequentFlyerNumberFocusable();
                    }
            }
        }
        // One enabled flag applies to both the number control and the spinner. The program label
        // and the spinner share one visibility value.
        if ((dirtyFlags & 0x11L) != 0) {

            this.frequentFlyerNumber.setEnabled(frequentFlyerProgramIsLoyaltyEntryEnabled);
            // The inverse listener is passed together with the text, so the control can report
            // edits back through it.
            app.databinding2.ViewBindingAdapters.bindText(this.frequentFlyerNumber, frequentFlyerProgramLoyaltyAccountNumber, frequentFlyerNumbertextAttrChanged);
            this.frequentFlyerProgramLabel.setVisibility(frequentFlyerProgramFrequentFlyerSpinnerVisibility);
            this.frequentFlyerSpinner.setEnabled(frequentFlyerProgramIsLoyaltyEntryEnabled);
            this.frequentFlyerSpinner.setVisibility(frequentFlyerProgramFrequentFlyerSpinnerVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            app.databinding2.ViewBindingAdapters.bindFocusable(this.frequentFlyerNumber, frequentFlyerProgramFrequentFlyerNumberFocusable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            app.databinding2.ViewBindingAdapters.bindInputType(this.frequentFlyerNumber, frequentFlyerProgramInputType);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The state value is the int from getFrequentFlyerNumberState, or 0 while no view
            // model is set.
            this.frequentFlyerNumber.setState(frequentFlyerProgramFrequentFlyerNumberState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): frequentFlyerProgram
        flag 1 (0x2L): frequentFlyerProgram.frequentFlyerNumberFocusable
        flag 2 (0x4L): frequentFlyerProgram.inputType
        flag 3 (0x8L): frequentFlyerProgram.frequentFlyerNumberState
        flag 4 (0x10L): null
    flag mapping end*/
}
