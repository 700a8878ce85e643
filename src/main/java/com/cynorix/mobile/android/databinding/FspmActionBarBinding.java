package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which FspmActionBarBindingImpl binds.
 */
public abstract class FspmActionBarBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView arrivalCode;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.view.StateImageView arrowIndicator;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout customViewId;

    @androidx.annotation.NonNull
    public final android.widget.TextView departureCode;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler mHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel mActionBarViewModel;

    protected FspmActionBarBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView arrivalCode, com.cynorix.mobile.android.view.StateImageView arrowIndicator, android.widget.LinearLayout customViewId, android.widget.TextView departureCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrivalCode = arrivalCode;
        this.arrowIndicator = arrowIndicator;
        this.customViewId = customViewId;
        this.departureCode = departureCode;
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.SegmentSelectorHandler handler);

    public abstract void setActionBarViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FspmActionBarViewModel actionBarViewModel);
}
