/*
 * Binds the irop card layout to a TodayIropViewModel and an IropViewHandler. Each setter records
 * which input changed in mDirtyFlags and requests a rebind. A later executeBindings pass copies
 * the view model's header, message, icon, divider colour and button visibilities onto the views.
 * The two itinerary buttons share one click path through _internalCallbackOnClick, which reads the
 * current handler at the moment of the click. The view model is observed as local field 0, but
 * only a whole-object change (BR._all) marks it dirty, and every read or write of the flags
 * happens under the object's monitor.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;

public class TodayIropLayoutBindingImpl extends TodayIropLayoutBinding implements com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the two views that are found only by id into slots 8 and 9 of the ten-slot array that
     * mapBindings fills. The constructor reads the tagged views from slots 0 to 7, which is why
     * the array size passed below is 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button_layout, 8);
        sViewsWithIds.put(R.id.irop_header_container, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback15;

    public TodayIropLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns each view in its slot, which the
        // private constructor then casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TodayIropLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single registration slot 0
        // used by setViewModel and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // Only views that mapBindings found through their binding tag have that tag cleared; the
        // id-only views in slots 8 and 9 are not touched.
        this.iropViewCloseButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.todayIropAlertIcon.setTag(null);
        this.todayIropMessage.setTag(null);
        this.todayIropTitle.setTag(null);
        this.viewItineraryForCancelledFlights.setTag(null);
        this.viewItineraryForDelayedFlights.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener(this, 2);
        mCallback15 = new com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending viewModel or handler bits are
                // replaced by 0x4. That one bit satisfies both the 0x5 and the 0x4 masks in
                // executeBindings, so every view and both listeners are written.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x2 from setHandler, even though
        // executeBindings writes nothing when that bit is set alone.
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
        if (BR.handler == variableId) {
            setHandler((com.cynorix.mobile.android.mirivik.handlers.IropViewHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(com.cynorix.mobile.android.mirivik.handlers.IropViewHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No branch in executeBindings tests 0x2. The new handler takes effect because the
            // click callback reads mHandler when the click happens, not because any view is
            // rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel ViewModel) {
        // Moves the change listener to the new view model under local field 0, so its
        // notifications arrive in onFieldChange.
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
                return onChangeViewModel((com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel ViewModel, int fieldId) {
        // Only a notification for all properties marks the view model dirty. A change to a single
        // named property returns false and triggers no rebind, so the card refreshes only on
        // BR._all or when a model is set again.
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
        // Copying and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits and schedules another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.basemodule.uikit.util.ColorResource viewModelIropDividerColor = null;
        com.cynorix.mobile.android.mirivik.handlers.IropViewHandler handler = mHandler;
        java.lang.String viewModelIropHeader = null;
        int viewModelHeaderIcon = 0;
        com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel viewModel = mViewModel;
        int viewModelSecondaryButtonVisibility = 0;
        int viewModelViewModelCloseButtonVisibility = 0;
        java.lang.String viewModelIropMessage = null;
        int viewModelPrimaryButtonVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCloseButtonVisibility = 0;

        // Mask 0x5 stands for viewModel or the initial invalidate. For example, after setViewModel
        // alone the flags are 0x1: this block and the next one run, but 0x1 & 0x4 is 0, so the
        // listeners are not reattached.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model every local keeps its default. The visibilities stay 0
                // (View.VISIBLE) and the texts stay null, while the divider colour below is still
                // resolved from a null ColorResource.
                if (viewModel != null) {
                    // read viewModel.secondaryButtonVisibility
                    viewModelSecondaryButtonVisibility = viewModel.getSecondaryButtonVisibility();
                    // read viewModel.iropDividerColor
                    viewModelIropDividerColor = viewModel.getIropDividerColor();
                    // read viewModel.closeButtonVisibility
                    viewModelViewModelCloseButtonVisibility = viewModel.getCloseButtonVisibility();
                    // read viewModel.primaryButtonVisibility
                    viewModelPrimaryButtonVisibility = viewModel.getPrimaryButtonVisibility();
                    // read viewModel.iropMessage
                    viewModelIropMessage = viewModel.getIropMessage();
                    // read viewModel.iropHeader
                    viewModelIropHeader = viewModel.getIropHeader();
                    // read viewModel.headerIcon
                    viewModelHeaderIcon = viewModel.getHeaderIcon();
                }


                // read com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver.resolveColor(viewModelIropDividerColor, getRoot().getContext())
                androidxDatabindingViewDataBindingSafeUnboxViewModelCloseButtonVisibility = com.cynorix.mobile.android.basemodule.uikit.util.ResourceResolver.resolveColor(viewModelIropDividerColor, getRoot().getContext());
        }
        // The divider view mboundView1 receives the resolved colour wrapped as a drawable
        // background. The alert icon is set through the view model's static setImageViewResource.
        if ((dirtyFlags & 0x5L) != 0) {

            this.iropViewCloseButton.setVisibility(viewModelViewModelCloseButtonVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingViewDataBindingSafeUnboxViewModelCloseButtonVisibility));
            com.cynorix.mobile.android.mirivik.viewmodels.TodayIropViewModel.setImageViewResource(this.todayIropAlertIcon, viewModelHeaderIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todayIropMessage, viewModelIropMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.todayIropTitle, viewModelIropHeader);
            this.viewItineraryForCancelledFlights.setVisibility(viewModelPrimaryButtonVisibility);
            this.viewItineraryForDelayedFlights.setVisibility(viewModelSecondaryButtonVisibility);
        }
        // Only the invalidate flag attaches the listeners, so they are set in the first pass; the
        // listener objects are final and are never replaced.
        if ((dirtyFlags & 0x4L) != 0) {

            this.viewItineraryForCancelledFlights.setOnClickListener(mCallback15);
            this.viewItineraryForDelayedFlights.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.cynorix.mobile.android.mirivik.handlers.IropViewHandler handler = mHandler;



        // Both source ids lead to the same onViewItineraryClick call with the root's context. A
        // null handler makes the click do nothing.
        switch(sourceId) {
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onViewItineraryClick(getRoot().getContext());
                }
                break;
            }
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.onViewItineraryClick(getRoot().getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
