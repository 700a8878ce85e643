/*
 * Shows a confirmation number from a UmnrViewModel in the recordLocator text, formatted through
 * the R.string.umnr_pnr resource. Taps on tripOverviewLink go to
 * MiriVikPresenter.startTripOverview. Setters mark flag 0x1 for the view model or 0x2 for the
 * presenter and request a rebind. The view model is observed as local field 0, but only
 * whole-object changes mark it dirty, and the presenter is read only when a tap happens.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.presenters.MiriVikPresenter;

public class TodayUmnrBindingImpl extends TodayUmnrBinding implements com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // umnr_info_text_1 is found by id into slot 3 of the four-slot array and passed to the
        // superclass as its third view, but no value is bound to it.
        sViewsWithIds.put(R.id.umnr_info_text_1, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback19;

    public TodayUmnrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TodayUmnrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which setViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recordLocator.setTag(null);
        this.tripOverviewLink.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the bits with 0x4 makes the first pass set both the text (0x5 mask)
                // and the click listener (0x4 mask).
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((MiriVikPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(MiriVikPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No branch in executeBindings tests 0x2; a new presenter takes effect on the next tap
            // because the callback reads mPresenter at that moment.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel ViewModel) {
        // Moves the change listener to the new model under local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel ViewModel, int fieldId) {
        // Single-property notifications return false and cause no rebind, so only BR._all
        // refreshes the confirmation number.
        if (fieldId == BR._all) {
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
        java.lang.String recordLocatorResourcesGetStringUmnrPnrViewModelConfirmationNumber = null;
        MiriVikPresenter presenter = mPresenter;
        com.cynorix.mobile.android.mirivik.viewmodels.UmnrViewModel viewModel = mViewModel;
        java.lang.String viewModelConfirmationNumber = null;

        // Runs for a new model or the initial invalidate. After setViewModel alone the flags are
        // 0x1, so the text is rebuilt but the listener block (0x4) is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, null is passed as the format argument to getString.
                if (viewModel != null) {
                    // read viewModel.confirmationNumber
                    viewModelConfirmationNumber = viewModel.getConfirmationNumber();
                }


                // read recordLocator.getResources().getString(R.string.umnr_pnr, viewModelConfirmationNumber)
                recordLocatorResourcesGetStringUmnrPnrViewModelConfirmationNumber = recordLocator.getResources().getString(R.string.umnr_pnr, viewModelConfirmationNumber);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordLocator, recordLocatorResourcesGetStringUmnrPnrViewModelConfirmationNumber);
        }
        // The listener is attached once, in the pass that follows invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tripOverviewLink.setOnClickListener(mCallback19);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        MiriVikPresenter presenter = mPresenter;



        // A tap made before any presenter is set does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.startTripOverview();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): presenter
        flag 2 (0x4L): null
    flag mapping end*/
}
