/*
 * Binds a passenger corporate-program section to a PassengerCorporateInfoViewModel in both
 * directions. The view model is observed in slot 0, and each property notification it sends maps
 * to its own bit in mDirtyFlags, from 0x2 to 0x40. Bit 0x1 covers replacement or a notification
 * for every property, and 0x80 marks a full rebind. executeBindings reads only the properties
 * whose masks overlap the pending bits, then updates the checkbox, the program container's
 * visibility and the member number control. Checkbox and member number edits flow back through two
 * inverse listeners, which read mViewModel when they fire.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel;
import ui.notice.NoticeState;

public class PassengerCorporateInfoBinding extends CorporateProgramInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the spinner and two labels are found by id, in slots 4 to 6. Slots 0 to 3 are the
        // views whose tags the constructor clears.
        sViewsWithIds.put(AppResourceIds.corporateProgramSpinner, 4);
        sViewsWithIds.put(AppResourceIds.programNameLabel, 5);
        sViewsWithIds.put(AppResourceIds.memberNumberLabel, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout corporateProgramContainer;
    // listeners
    private InverseBindingListener corporateProgramCheckBoxListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCorporateProgramCheckBoxVisible()
            //         is viewModel.setCorporateProgramCheckBoxVisible((boolean) callbackArg_0)
            boolean corporateProgramCheckBoxVisibleJavaLangObjectNull = false;
            // corporateProgramCheckBox.isChecked()
            corporateProgramCheckBoxVisibleJavaLangObjectNull = corporateProgramCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PassengerCorporateInfoViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model bound, the check change is not recorded.
            if (viewModelJavaLangObjectNull) {
                viewModel.setCorporateProgramCheckBoxVisible(corporateProgramCheckBoxVisibleJavaLangObjectNull);
            }
        }
    };
    /**
     * Reads the member number control's text through ViewBindingAdapters.getControlText and stores
     * it with setMemberNumber. The view model is read at fire time, so a later setViewModel
     * redirects edits to the new view model.
     */
    private InverseBindingListener memberNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getMemberNumber()
            //         is viewModel.setMemberNumber((java.lang.String) callbackArg_0)
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewBindingAdapters.getControlText(memberNumberInput)
            java.lang.String viewBindingAdaptersGetControlTextMemberNumberInputAndroidDatabindingObservableDataBindingUtilB4915898 = null;
            // viewModel
            PassengerCorporateInfoViewModel viewModel = mViewModel;
            // ViewBindingAdapters.getControlText(memberNumberInput)
            viewBindingAdaptersGetControlTextMemberNumberInputAndroidDatabindingObservableDataBindingUtilB4915898 = app.databinding2.ViewBindingAdapters.getControlText(memberNumberInput);
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setMemberNumber(viewBindingAdaptersGetControlTextMemberNumberInputAndroidDatabindingObservableDataBindingUtilB4915898);
            }
        }
    };
    // Dirty flag
    private  long mDirtyFlags = -1L;

    public PassengerCorporateInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, checkbox, program container and member number control are 0 to 3,
        // and the rest come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PassengerCorporateInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means only one observable object, the view model in slot 0, is watched.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.Spinner) bindings[4]
            , (com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.corporateProgramCheckBox.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.corporateProgramContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.corporateProgramContainer.setTag(null);
        this.memberNumberInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x80. Every mask in executeBindings includes 0x80, so
                // any finer bits dropped here are still covered.
                mDirtyFlags = 0x80L;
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
        // Only id 171 is accepted; any other id returns false.
        if (171 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable  final com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel ViewModel) {
        // Swaps the observer in slot 0 to the new view model before storing it, so its
        // notifications come through onFieldChange. Null just unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask, so all properties are reread on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: 170 to 0x2, 169 to 0x4, 172 to 0x8, 445 to 0x10, 446 to 0x20 and
     * 447 to 0x40. memberNumber and memberNumberEnabled have no id here, so a notification for
     * them alone returns false and changes no view. They refresh only with bit 0x1 or 0x80.
     */
    private boolean onChangeViewModel(com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel ViewModel, int fieldId) {
        // Id 0 signals that any property may have changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // corporateProgramCheckBoxVisible
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // corporateProgramCheckBoxClickable
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // corporateProgramViewState
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // memberNumberErrorText
        else if (fieldId == 445) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // memberNumberFocusable
        else if (fieldId == 446) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // memberNumberState
        else if (fieldId == 447) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so bits set during this pass survive to the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMemberNumberErrorText = null;
        boolean viewModelMemberNumberFocusable = false;
        java.lang.String viewModelMemberNumber = null;
        int viewModelMemberNumberState = 0;
        boolean viewModelCorporateProgramCheckBoxVisible = false;
        boolean viewModelMemberNumberEnabled = false;
        boolean viewModelCorporateProgramCheckBoxClickable = false;
        int viewModelCorporateProgramViewStateInt0 = 0;
        com.cynorix.mobile.android.booking.passengerinformation.viewmodel.PassengerCorporateInfoViewModel viewModel = mViewModel;
        NoticeState viewModelCorporateProgramViewState = null;
        // 0xff is the union of all eight bits, so this guard only skips the reads when nothing is
        // pending.
        if ((dirtyFlags & 0xffL) != 0) {
            // Worked case: a notification for id 446 sets 0x20. Only 0xa1 overlaps it, so just
            // memberNumberFocusable is read and bindFocusable is called, while the checkbox and
            // the text are left alone.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.memberNumberFocusable
                        viewModelMemberNumberFocusable = viewModel.isMemberNumberFocusable();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.corporateProgramCheckBoxClickable
                        viewModelCorporateProgramCheckBoxClickable = viewModel.isCorporateProgramCheckBoxClickable();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.memberNumberState
                        viewModelMemberNumberState = viewModel.getMemberNumberState();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.corporateProgramViewState
                        viewModelCorporateProgramViewState = viewModel.getCorporateProgramViewState();
                    }
                    // A null view state, including the null left by a missing view model, keeps
                    // visibility at 0, which is View.VISIBLE, so the container shows by default.
                    if(viewModelCorporateProgramViewState != null) {
                        // read viewModel.corporateProgramViewState.visibility
                        viewModelCorporateProgramViewStateInt0 = viewModelCorporateProgramViewState.getVisibility();
                    }
            }
            // The enabled flag and the member number share mask 0x81, since neither has a bit of
            // its own.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.memberNumberEnabled
                        viewModelMemberNumberEnabled = viewModel.isMemberNumberEnabled();
                        // read viewModel.memberNumber
                        viewModelMemberNumber = viewModel.getMemberNumber();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.corporateProgramCheckBoxVisible
                        viewModelCorporateProgramCheckBoxVisible = viewModel.isCorporateProgramCheckBoxVisible();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.memberNumberErrorText
                        viewModelMemberNumberErrorText = viewModel.getMemberNumberErrorText();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.corporateProgramCheckBox, viewModelCorporateProgramCheckBoxVisible);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attaches the inverse listener only on a full rebind. CompoundButtonBindingAdapter
            // installs a checked-change listener that calls onChange; the null means no other
            // checked-change listener is chained.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.corporateProgramCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, corporateProgramCheckBoxListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // Clickable is set apart from checked, so the box can show the view model's value
            // while refusing taps.
            this.corporateProgramCheckBox.setClickable(viewModelCorporateProgramCheckBoxClickable);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.corporateProgramContainer.setVisibility(viewModelCorporateProgramViewStateInt0);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            app.databinding2.ViewBindingAdapters.bindErrorText(this.memberNumberInput, viewModelMemberNumberErrorText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            app.databinding2.ViewBindingAdapters.bindFocusable(this.memberNumberInput, viewModelMemberNumberFocusable);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.memberNumberInput.setState(viewModelMemberNumberState);
        }
        // Enabled and clickable both take the same flag, so a disabled control also ignores taps.
        if ((dirtyFlags & 0x81L) != 0) {
            this.memberNumberInput.setEnabled(viewModelMemberNumberEnabled);
            this.memberNumberInput.setClickable(viewModelMemberNumberEnabled);
            // Unlike the checkbox listener, memberNumberListener is passed again every time the
            // member number text is bound.
            app.databinding2.ViewBindingAdapters.bindText(this.memberNumberInput, viewModelMemberNumber, memberNumberListener);
        }
    }
}
