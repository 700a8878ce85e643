/*
 * Binds a route header: the origin and destination strings of an FspmActionBarViewModel fill two
 * text views, and its button visibility is applied to an arrow indicator. A click on the root
 * layout is forwarded to a SegmentSelectorHandler. Only the view model is observed. The handler
 * field is read at click time, so a replaced handler takes effect on the next click. The click
 * listener is built once in the constructor and attached only during a pass that follows
 * invalidateAll.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing Listener lets the click listener with source id 1 call back into
 * _internalCallbackOnClick.
 */
public class FspmActionBarBindingImpl extends FspmActionBarBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * One listener instance, created in the constructor and reused on every pass that attaches it.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback36;

    public FspmActionBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots hold the root LinearLayout (0), the departure code (1), the arrival code (2)
        // and the arrow indicator (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FspmActionBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (com.cynorix.mobile.android.view.StateImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.arrivalCode.setTag(null);
        this.arrowIndicator.setTag(null);
        this.customViewId.setTag(null);
        this.departureCode.setTag(null);
        setRootTag(root);
        // listeners
        mCallback36 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the click listener. It is also part of mask
                // 0x5, so the texts and the arrow are written too.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 374 sets the handler and id 8 sets the view model; any other id returns false.
        if (374 == variableId) {
            setHandler((com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler) variable);
        }
        else if (8 == variableId) {
            setActionBarViewModel((com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler Handler) {
        // The handler is not registered for observation. Its bit, 0x2, is tested by no mask in
        // executeBindings, so the rebind scheduled here writes nothing for it.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(374);
        super.requestRebind();
    }
    @Override
    public void setActionBarViewModel(@Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel ActionBarViewModel) {
        // Registers on slot 0 so that notifications from the model reach onFieldChange.
        updateRegistration(0, ActionBarViewModel);
        this.mActionBarViewModel = ActionBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionBarViewModel((com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionBarViewModel(com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel ActionBarViewModel, int fieldId) {
        // Only id 0, "all properties changed", triggers a rebind. Other ids return false, so the
        // model must report a whole-object change for these views to update.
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
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler handler = mHandler;
        com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel actionBarViewModel = mActionBarViewModel;
        java.lang.String actionBarViewModelDestination = null;
        java.lang.String actionBarViewModelOrigin = null;
        int actionBarViewModelButtonVisibility = 0;

        // 0x5 is either the model bit 0x1 or the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, the two codes stay null and the arrow visibility stays 0.
                if (actionBarViewModel != null) {
                    // read actionBarViewModel.destination
                    actionBarViewModelDestination = actionBarViewModel.getDestination();
                    // read actionBarViewModel.origin
                    actionBarViewModelOrigin = actionBarViewModel.getOrigin();
                    // read actionBarViewModel.getButtonVisibility()
                    actionBarViewModelButtonVisibility = actionBarViewModel.getButtonVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalCode, actionBarViewModelDestination);
            this.arrowIndicator.setVisibility(actionBarViewModelButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departureCode, actionBarViewModelOrigin);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Only invalidateAll sets 0x4, and the constructor calls it, so the listener is
            // attached on the first pass.
            this.customViewId.setOnClickListener(mCallback36);
        }
    }
    // callback implementation for listener.onClick(View arg0) 
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {

        com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler handlerj = mHandler;
        boolean handlerJavaLangObjectNull = false;



        // With no handler set, the click is ignored.
        handlerJavaLangObjectNull = (handlerj) != (null);
        if (handlerJavaLangObjectNull) {




            handlerj.onSegmentSelectorClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionBarViewModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
