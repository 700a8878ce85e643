/*
 * Binds a passport info screen, a ScrollView with two included layouts, to a
 * ProfilePassportViewModel for display and to a ProfilePassportPresenter for the save, delete and
 * cancel buttons. The view model and its dialog model are observed as local fields 1 and 0.
 * onFieldChange turns their property ids into mDirtyFlags bits, named in the flag mapping at the
 * end, and executeBindings uses those bits to reread and write only the affected views. The view
 * model's status sub-model goes to both included bindings. Those bindings are also invalidated,
 * given the lifecycle owner, checked for pending work and executed along with this one.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class PassportInfoBindingImpl extends PassportInfoBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 10 matches the bindings slots. The layout in slot 2 includes
        // passport_warning_layout, whose binding lands in slot 7, and slot 1 includes
        // passport_status_layout into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2, 
            new String[] {"passport_warning_layout"},
            new int[] {7},
            new int[] {R.layout.passport_warning_layout});
        sIncludes.setIncludes(1, 
            new String[] {"passport_status_layout"},
            new int[] {6},
            new int[] {R.layout.passport_status_layout});
        // Slots 8 and 9 hold views found by id only; they take no part in binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passport_info_title, 8);
        sViewsWithIds.put(R.id.passport_info_container, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Binding of the status layout from slot 6. It and mboundView2 receive the same status view
     * model in executeBindings.
     */
    @NonNull
    private final com.cynorix.mobile.android.databinding.PassportStatusLayoutBinding mboundView11;
    @NonNull
    private final com.cynorix.mobile.android.databinding.PassportWarningLayoutBinding mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback144;
    /**
     * Ids given below: 1 is save, 2 delete, 3 cancel, matching the switch in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback145;
    @Nullable
    private final android.view.View.OnClickListener mCallback143;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PassportInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 10 slots and also creates the included bindings in slots 6 and 7 from
        // sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PassportInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for the dialog model and 1 for the view
        // model.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.cancelButton.setTag(null);
        this.deletePassportInfoBtn.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.cynorix.mobile.android.databinding.PassportStatusLayoutBinding) bindings[6];
        // Makes this the containing binding, so rebind requests from the included binding are
        // routed through this one.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.cynorix.mobile.android.databinding.PassportWarningLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.passportWarningContainer.setTag(null);
        this.savePassportInfoBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback144 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback145 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        mCallback143 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Starts the first full bind, which also invalidates both included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings (0x1fb, 0x122, 0x11b,
                // 0x113, 0x10b, 0x182, 0x142), so this one bit recomputes every view and attaches
                // the listeners.
                mDirtyFlags = 0x100L;
        }
        mboundView11.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, because it runs inside
        // this binding's executeBindings.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 549 sets the presenter and 729 the view model. Any other id returns false and changes
        // nothing.
        if (549 == variableId) {
            setPresenter((com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter) variable);
        }
        else if (729 == variableId) {
            setViewModel((com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in no mask that executeBindings tests (0x1fb is bits 0 to 8 without bit
            // 2), so a new presenter changes no view. Clicks read mPresenter at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(549);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one, or drops it for
        // null. Later property changes then reach onFieldChange with localFieldId 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both included bindings so their lifecycle-aware values follow
        // this screen's owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result makes the base class schedule a rebind; an unknown localFieldId returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDialogViewModel((com.cynorix.mobile.android.util.display.DialogViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDialogViewModel(com.cynorix.mobile.android.util.display.DialogViewModel ViewModelDialogViewModel, int fieldId) {
        // Field id 0 is data binding's id for "all properties", so it marks the whole dialog model
        // dirty. Ids 257 and 427 mark only the error bit 0x8 or the loader bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 257) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 427) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model (0x2), and 231 marks its dialog model (0x1) so it is
        // reread and re-registered. Ids 521, 595 and 215 mark the status (0x20), save (0x40) and
        // delete (0x80) bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 521) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 595) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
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
        int viewModelPassportStatusViewModelStatusVisibility = 0;
        ui.text.ErrorState viewModelDialogViewModelGetErrorDialog = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState viewModelDeleteButtonViewState = null;
        int viewModelDeleteButtonViewStateVisibility = 0;
        ui.text.ActionBinding viewModelDialogViewModelGetLoaderDialog = null;
        int viewModelPassportStatusViewModelWarningVisibility = 0;
        com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter presenter = mPresenter;
        com.cynorix.mobile.android.profile.viewmodel.ProfilePassportViewModel viewModel = mViewModel;
        com.cynorix.mobile.android.profile.viewmodel.PassportStatusViewModel viewModelPassportStatusViewModel = null;
        com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState viewModelSaveButtonViewState = null;
        int viewModelSaveButtonViewStateVisibility = 0;
        com.cynorix.mobile.android.util.display.DialogViewModel viewModelDialogViewModel = null;

        // 0x1fb covers every bit except the presenter's 0x4, since no view value comes from the
        // presenter.
        if ((dirtyFlags & 0x1fbL) != 0) {


            // 0x122 is the view model (0x2), its status model (0x20) and full invalidate (0x100).
            if ((dirtyFlags & 0x122L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passportStatusViewModel
                        viewModelPassportStatusViewModel = viewModel.getPassportStatusViewModel();
                    }


                    // If either model is null, both visibilities stay 0, which is View.VISIBLE.
                    if (viewModelPassportStatusViewModel != null) {
                        // read viewModel.passportStatusViewModel.statusVisibility
                        viewModelPassportStatusViewModelStatusVisibility = viewModelPassportStatusViewModel.getStatusVisibility();
                        // read viewModel.passportStatusViewModel.warningVisibility
                        viewModelPassportStatusViewModelWarningVisibility = viewModelPassportStatusViewModel.getWarningVisibility();
                    }
            }
            if ((dirtyFlags & 0x11bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dialogViewModel
                        viewModelDialogViewModel = viewModel.getDialogViewModel();
                    }
                    // The registration for local field 0 is renewed each time the dialog model is
                    // reread, so a replaced or null dialog model takes the old one's place.
                    updateRegistration(0, viewModelDialogViewModel);


                    // 0x113 leaves out the error bit 0x8, so an error-only change (0x8) skips
                    // reading the loader; 0x10b below leaves out the loader bit 0x10 in the same
                    // way.
                    if ((dirtyFlags & 0x113L) != 0) {

                            if (viewModelDialogViewModel != null) {
                                // read viewModel.dialogViewModel.loaderDialog
                                viewModelDialogViewModelGetLoaderDialog = viewModelDialogViewModel.getLoaderDialog();
                            }
                    }
                    if ((dirtyFlags & 0x10bL) != 0) {

                            if (viewModelDialogViewModel != null) {
                                // read viewModel.dialogViewModel.errorDialog
                                viewModelDialogViewModelGetErrorDialog = viewModelDialogViewModel.getErrorDialog();
                            }
                    }
            }
            // For example, property 215 sets only 0x80. The flags 0x80 pass 0x1fb and 0x182 but no
            // other mask, so only the delete button's visibility is reread and written.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deleteButtonViewState
                        viewModelDeleteButtonViewState = viewModel.getDeleteButtonViewState();
                    }


                    if (viewModelDeleteButtonViewState != null) {
                        // read viewModel.deleteButtonViewState.visibility
                        viewModelDeleteButtonViewStateVisibility = viewModelDeleteButtonViewState.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.saveButtonViewState
                        viewModelSaveButtonViewState = viewModel.getSaveButtonViewState();
                    }


                    // With no view model or no save state, visibility stays 0 and the save button
                    // shows.
                    if (viewModelSaveButtonViewState != null) {
                        // read viewModel.saveButtonViewState.visibility
                        viewModelSaveButtonViewStateVisibility = viewModelSaveButtonViewState.getVisibility();
                    }
            }
        }
        // Listeners are set only on a full invalidate, because they read the presenter at click
        // time.
        if ((dirtyFlags & 0x100L) != 0) {

            this.cancelButton.setOnClickListener(mCallback145);
            this.deletePassportInfoBtn.setOnClickListener(mCallback144);
            this.savePassportInfoBtn.setOnClickListener(mCallback143);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.deletePassportInfoBtn.setVisibility(viewModelDeleteButtonViewStateVisibility);
        }
        if ((dirtyFlags & 0x10bL) != 0) {

            // The root ScrollView receives the error dialog state, and the line below gives it the
            // loader state.
            app.databinding2.ViewBindingAdapters.bindErrorDialog(this.mboundView0, viewModelDialogViewModelGetErrorDialog);
        }
        if ((dirtyFlags & 0x113L) != 0) {

            app.databinding2.ViewBindingAdapters.bindLoader(this.mboundView0, viewModelDialogViewModelGetLoaderDialog);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            this.mboundView1.setVisibility(viewModelPassportStatusViewModelStatusVisibility);
            // Both included bindings get the same status model in this pass, and executeBindingsOn
            // below applies it at once.
            this.mboundView11.setViewModel(viewModelPassportStatusViewModel);
            this.mboundView2.setViewModel(viewModelPassportStatusViewModel);
            this.passportWarningContainer.setVisibility(viewModelPassportStatusViewModelWarningVisibility);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.savePassportInfoBtn.setVisibility(viewModelSaveButtonViewStateVisibility);
        }
        // The included bindings run after this binding has handed them their new model, so one
        // pass updates the whole screen.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView2);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.cynorix.mobile.android.profile.presenter.ProfilePassportPresenter presenter = mPresenter;



        // Each case calls the presenter only when one is set; with no presenter the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.onSave();
                }
                break;
            }
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onDelete();
                }
                break;
            }
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCancel();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.dialogViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): presenter
        flag 3 (0x8L): viewModel.dialogViewModel.errorDialog
        flag 4 (0x10L): viewModel.dialogViewModel.loaderDialog
        flag 5 (0x20L): viewModel.passportStatusViewModel
        flag 6 (0x40L): viewModel.saveButtonViewState
        flag 7 (0x80L): viewModel.deleteButtonViewState
        flag 8 (0x100L): null
    flag mapping end*/
}
