package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * Binds the health form texts, visibilities and the contact-info checkbox, whose checked state is
 * two-way bound to the view model.
 */
public class ActivityCybeDexBindingImpl extends ActivityCybeDexBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only these two views need id entries; slots 0 to 10 are located without them. Together
        // they fill the 13 slots counted in the constructor.
        sViewsWithIds.put(R.id.health_form_container, 11);
        sViewsWithIds.put(R.id.health_form_fields_layout, 12);
    }
    /**
     * Runs when the user toggles the checkbox and writes the new state back to the view model. If
     * no model is set, the toggle is discarded.
     */
    private androidx.databinding.InverseBindingListener useContactInfoCheckboxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isUseContactInfoCheckBoxChecked()
            //         is viewModel.setUseContactInfoCheckBoxChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = useContactInfoCheckbox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel viewModel = mCybeDexBaseViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setUseContactInfoCheckBoxChecked(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * All bits set, so a binding is pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityCybeDexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCybeDexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, for the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[9]
            , (android.widget.CheckBox) bindings[7]
            );
        this.continueButton.setTag(null);
        this.divider.setTag(null);
        this.footerPlaceholder.setTag(null);
        this.cybeDexAdditionalInfo.setTag(null);
        this.cybeDexPassengerCount.setTag(null);
        this.cybeDexScroll.setTag(null);
        this.cybeDexSubtitle.setTag(null);
        this.cybeDexTitle.setTag(null);
        this.cybeDexTravelerName.setTag(null);
        this.refusalButton.setTag(null);
        this.useContactInfoCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag. It alone triggers the listener install below, so
                // the inverse listener is attached on the first pass and after invalidateAll, but
                // not when the model is replaced.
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
        boolean variableSet = true;
        // 378: id of the cybeDexBaseViewModel variable
        if (378 == variableId) {
            setCybeDexBaseViewModel((com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCybeDexBaseViewModel(@Nullable com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel CybeDexBaseViewModel) {
        // Moves the change observer to the new model before storing it; null only removes the old
        // observer.
        updateRegistration(0, CybeDexBaseViewModel);
        this.mCybeDexBaseViewModel = CybeDexBaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 378 matches the variable id accepted by setVariable.
        notifyPropertyChanged(378);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCybeDexBaseViewModel((com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object change notifications rebind. A notification for a single property returns
     * false, so the model must signal a whole-object change for new values to appear.
     */
    private boolean onChangeCybeDexBaseViewModel(com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel CybeDexBaseViewModel, int fieldId) {
        // 0: whole object changed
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
            // Clear under the lock so changes arriving during this pass schedule another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        int cybeDexViewModelRefusalButtonVisibility = 0;
        int cybeDexViewModelCybeDexInfoCheckboxVisibility = 0;
        int cybeDexViewModelSubtitleVisibility = 0;
        boolean cybeDexViewModelUseContactInfoCheckBoxChecked = false;
        com.cynorix.mobile.android.cybedex.viewmodel.CybeDexBaseViewModel cybeDexViewModel = mCybeDexBaseViewModel;
        java.lang.String cybeDexViewModelGetPassengerPagination = null;
        android.text.SpannableString cybeDexViewModelGetHeaderPlaceholder = null;
        java.lang.String cybeDexViewModelGetSecondaryButtonText = null;
        java.lang.String cybeDexViewModelGetPrimaryButtonText = null;
        android.text.SpannableString cybeDexViewModelGetFooterPlaceholder = null;
        java.lang.String cybeDexViewModelGetCybeDexTitle = null;
        java.lang.String cybeDexViewModelGetCybeDexSubtitle = null;
        java.lang.String cybeDexViewModelGetCurrentPassengerName = null;

        // 0x3 covers a model change (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // Several getters need the root's Context to build their text. With a null model,
                // texts stay null, visibilities stay 0, and the checkbox is unchecked.
                if (cybeDexViewModel != null) {
                    // read cybeDexViewModel.getPassengerPagination(root.getContext())
                    cybeDexViewModelGetPassengerPagination = cybeDexViewModel.getPassengerPagination(getRoot().getContext());
                    // read cybeDexViewModel.getHeaderPlaceholder(root.getContext())
                    cybeDexViewModelGetHeaderPlaceholder = cybeDexViewModel.getHeaderPlaceholder(getRoot().getContext());
                    // read cybeDexViewModel.getRefusalButtonVisibility()
                    cybeDexViewModelRefusalButtonVisibility = cybeDexViewModel.getRefusalButtonVisibility();
                    // read cybeDexViewModel.getSecondaryButtonText(root.getContext())
                    cybeDexViewModelGetSecondaryButtonText = cybeDexViewModel.getSecondaryButtonText(getRoot().getContext());
                    // read cybeDexViewModel.getCybeDexTitle(root.getContext())
                    cybeDexViewModelGetCybeDexTitle = cybeDexViewModel.getCybeDexTitle(getRoot().getContext());
                    // read cybeDexViewModel.getCybeDexInfoCheckboxVisibility()
                    cybeDexViewModelCybeDexInfoCheckboxVisibility = cybeDexViewModel.getCybeDexInfoCheckboxVisibility();
                    // read cybeDexViewModel.isUseContactInfoCheckBoxChecked()
                    cybeDexViewModelUseContactInfoCheckBoxChecked = cybeDexViewModel.isUseContactInfoCheckBoxChecked();
                    // read cybeDexViewModel.getFooterPlaceholder(root.getContext())
                    cybeDexViewModelGetFooterPlaceholder = cybeDexViewModel.getFooterPlaceholder(getRoot().getContext());
                    // read cybeDexViewModel.getCybeDexSubtitle()
                    cybeDexViewModelGetCybeDexSubtitle = cybeDexViewModel.getCybeDexSubtitle();
                    // read cybeDexViewModel.getPrimaryButtonText(root.getContext())
                    cybeDexViewModelGetPrimaryButtonText = cybeDexViewModel.getPrimaryButtonText(getRoot().getContext());
                    // read cybeDexViewModel.getCurrentPassengerName(root.getContext())
                    cybeDexViewModelGetCurrentPassengerName = cybeDexViewModel.getCurrentPassengerName(getRoot().getContext());
                    // read cybeDexViewModel.getSubtitleVisibility()
                    cybeDexViewModelSubtitleVisibility = cybeDexViewModel.getSubtitleVisibility();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, cybeDexViewModelGetPrimaryButtonText);
            // The divider shares the checkbox's visibility value, so the two show and hide
            // together.
            this.divider.setVisibility(cybeDexViewModelCybeDexInfoCheckboxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerPlaceholder, cybeDexViewModelGetFooterPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cybeDexAdditionalInfo, cybeDexViewModelGetHeaderPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cybeDexPassengerCount, cybeDexViewModelGetPassengerPagination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cybeDexSubtitle, cybeDexViewModelGetCybeDexSubtitle);
            this.cybeDexSubtitle.setVisibility(cybeDexViewModelSubtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cybeDexTitle, cybeDexViewModelGetCybeDexTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cybeDexTravelerName, cybeDexViewModelGetCurrentPassengerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refusalButton, cybeDexViewModelGetSecondaryButtonText);
            this.refusalButton.setVisibility(cybeDexViewModelRefusalButtonVisibility);
            // The adapter changes the box only when the value differs, so re-applying the model's
            // state does not fire the inverse listener back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.useContactInfoCheckbox, cybeDexViewModelUseContactInfoCheckBoxChecked);
            this.useContactInfoCheckbox.setVisibility(cybeDexViewModelCybeDexInfoCheckboxVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // No plain OnCheckedChangeListener is passed; only the inverse listener is installed,
            // and it forwards toggles to the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.useContactInfoCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, useContactInfoCheckboxandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): cybeDexBaseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
