/*
 * Binds a CybeDexItem view model to a scrolling layout of texts, two buttons, a divider and a
 * consent checkbox, and writes checkbox changes back into the model. Setting the model registers
 * it for change notices and sets dirty bit 0x1. Whole-object change notices set the same bit, and
 * invalidateAll sets bit 0x2, which means a full rebind. executeBindings runs after requestRebind:
 * it takes and clears those bits under the lock, reads every getter once, then pushes the values
 * to the views. The checkbox's inverse listener is attached only on a full rebind and forwards
 * each toggle to setOptedIn.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class ActivityCybeDexBindingImpl extends app.databinding.ConfirmationDetailBinding  {

    /**
     * No included layouts are bound here, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the two form containers are looked up by id, into slots 11 and 12; the constructor
        // reads the other slots, 0 to 10, as the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.health_form_container, 11);
        sViewsWithIds.put(R.id.health_form_fields_layout, 12);
    }
    /**
     * This is the write-back half of the checkbox binding: when consentCheckBox is toggled, its
     * new checked state goes into the view model through setOptedIn. It reads detailViewModel at
     * the moment of the change, so a model set later receives the later toggles.
     */
    private androidx.databinding.InverseBindingListener consentCheckBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isOptedIn()
            //         is viewModel.setOptedIn((boolean) callbackArg_0)
            boolean callbackArg_0 = consentCheckBox.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            app.cybedex.CybeDexItem viewModel = detailViewModel;



            // With no model set, the toggle is dropped: the box changes on screen but no model
            // records it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOptedIn(callbackArg_0);
            }
        }
    };
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind. Starting at -1 (all bits
     * set) keeps hasPendingBindings true until the constructor's invalidateAll replaces the value
     * with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityCybeDexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout yields 13 slots, 0 to 12; slot 0 is the root ScrollView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCybeDexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model, at local field 0, is observed. The
        // casts must follow the parameter order of the superclass constructor.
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
        // Clears the tags of the bound views once they sit in the array, before the first bind.
        this.confirmButton.setTag(null);
        this.dividerView.setTag(null);
        this.headerText.setTag(null);
        this.subheaderText.setTag(null);
        this.titleText.setTag(null);
        this.contentScrollView.setTag(null);
        this.bodyText.setTag(null);
        this.disclaimerText.setTag(null);
        this.footerText.setTag(null);
        this.cancelButton.setTag(null);
        this.consentCheckBox.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views show nothing from the model until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x2 lies inside the 0x3 mask used in
                // executeBindings, so it already covers every view refresh as well as reattaching
                // the checkbox listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, from construction or a change until the
            // next executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 378 returns false, so the caller knows the variable is not part of
        // this layout; a value of another type fails the cast with ClassCastException.
        boolean variableSet = true;
        // 378: id of the cybeDexBaseViewModel variable
        if (378 == variableId) {
            setDetailViewModel((app.cybedex.CybeDexItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed: the registration at local field 0 is dropped, and the next bind fills the
     * views with defaults (null text, VISIBLE, unchecked).
     */
    public void setDetailViewModel(@Nullable app.cybedex.CybeDexItem CybeDexBaseViewModel) {
        // Listens to the new model under local field 0, so its change notices arrive through
        // onFieldChange; the previous object stops being observed.
        updateRegistration(0, CybeDexBaseViewModel);
        this.detailViewModel = CybeDexBaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the variable change to listeners of this binding before scheduling the rebind.
        notifyPropertyChanged(378);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailViewModel((app.cybedex.CybeDexItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (field id 0) marks the binding dirty. A notice for a single
     * property returns false and leaves the views unchanged, so the model has to signal
     * whole-object changes for them to show.
     */
    private boolean onChangeDetailViewModel(app.cybedex.CybeDexItem CybeDexBaseViewModel, int fieldId) {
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
        // Copies and clears the flags in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: 0 is View.VISIBLE, texts are null,
        // and the box is unchecked.
        int cybeDexViewModelRefusalButtonVisibility = 0;
        int cybeDexViewModelCybeDexInfoCheckboxVisibility = 0;
        int cybeDexViewModelSubtitleVisibility = 0;
        boolean cybeDexViewModelUseContactInfoCheckBoxChecked = false;
        app.cybedex.CybeDexItem cybeDexViewModel = detailViewModel;
        java.lang.String cybeDexViewModelGetPassengerPagination = null;
        android.text.SpannableString cybeDexViewModelGetHeaderPlaceholder = null;
        java.lang.String cybeDexViewModelGetSecondaryButtonText = null;
        java.lang.String cybeDexViewModelGetPrimaryButtonText = null;
        android.text.SpannableString cybeDexViewModelGetFooterPlaceholder = null;
        java.lang.String cybeDexViewModelGetCybeDexTitle = null;
        java.lang.String cybeDexViewModelGetCybeDexSubtitle = null;
        java.lang.String cybeDexViewModelGetCurrentPassengerName = null;

        // Either bit leads to the same reads: a new model (0x1) or a full rebind (0x2) re-reads
        // every getter.
        if ((dirtyFlags & 0x3L) != 0) {



                // Getters that need a Context receive the root view's context.
                if (cybeDexViewModel != null) {
                    // read cybeDexViewModel.getProgressText(root.getContext())
                    cybeDexViewModelGetPassengerPagination = cybeDexViewModel.getProgressText(getRoot().getContext());
                    // read cybeDexViewModel.getHeaderSpannable(root.getContext())
                    cybeDexViewModelGetHeaderPlaceholder = cybeDexViewModel.getHeaderSpannable(getRoot().getContext());
                    // read cybeDexViewModel.getOptOutVisibility()
                    cybeDexViewModelRefusalButtonVisibility = cybeDexViewModel.getOptOutVisibility();
                    // read cybeDexViewModel.getSkipButtonText(root.getContext())
                    cybeDexViewModelGetSecondaryButtonText = cybeDexViewModel.getSkipButtonText(getRoot().getContext());
                    // read cybeDexViewModel.getTitle(root.getContext())
                    cybeDexViewModelGetCybeDexTitle = cybeDexViewModel.getTitle(getRoot().getContext());
                    // read cybeDexViewModel.getViewType()
                    cybeDexViewModelCybeDexInfoCheckboxVisibility = cybeDexViewModel.getViewType();
                    // read cybeDexViewModel.isOptedIn()
                    cybeDexViewModelUseContactInfoCheckBoxChecked = cybeDexViewModel.isOptedIn();
                    // read cybeDexViewModel.getFooterSpannable(root.getContext())
                    cybeDexViewModelGetFooterPlaceholder = cybeDexViewModel.getFooterSpannable(getRoot().getContext());
                    // read cybeDexViewModel.getSubtitle()
                    cybeDexViewModelGetCybeDexSubtitle = cybeDexViewModel.getSubtitle();
                    // read cybeDexViewModel.getNextButtonLabel(root.getContext())
                    cybeDexViewModelGetPrimaryButtonText = cybeDexViewModel.getNextButtonLabel(getRoot().getContext());
                    // read cybeDexViewModel.getPassengerName(root.getContext())
                    cybeDexViewModelGetCurrentPassengerName = cybeDexViewModel.getPassengerName(getRoot().getContext());
                    // read cybeDexViewModel.getSkipVisibility()
                    cybeDexViewModelSubtitleVisibility = cybeDexViewModel.getSkipVisibility();
                }


        }
        // Example: after setDetailViewModel, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero, all
        // views update; since 0x1 & 0x2 is 0, the listener is not attached again.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, cybeDexViewModelGetPrimaryButtonText);
            // The getViewType() value is applied as a visibility here and on consentCheckBox, so
            // the divider and the checkbox are always shown or hidden together.
            this.dividerView.setVisibility(cybeDexViewModelCybeDexInfoCheckboxVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, cybeDexViewModelGetFooterPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subheaderText, cybeDexViewModelGetHeaderPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, cybeDexViewModelGetPassengerPagination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, cybeDexViewModelGetCybeDexSubtitle);
            this.bodyText.setVisibility(cybeDexViewModelSubtitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.disclaimerText, cybeDexViewModelGetCybeDexTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, cybeDexViewModelGetCurrentPassengerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, cybeDexViewModelGetSecondaryButtonText);
            this.cancelButton.setVisibility(cybeDexViewModelRefusalButtonVisibility);
            // CompoundButtonBindingAdapter.setChecked changes the box only when its state differs,
            // and any callback that follows writes back the value the model already holds.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.consentCheckBox, cybeDexViewModelUseContactInfoCheckBoxChecked);
            this.consentCheckBox.setVisibility(cybeDexViewModelCybeDexInfoCheckboxVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attaches the inverse listener with no ordinary OnCheckedChangeListener; this happens
            // only on a full rebind, such as the first one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.consentCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, consentCheckBoxandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): cybeDexBaseViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
