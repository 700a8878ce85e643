package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which EventDetailBindingImpl binds.
 */
public abstract class EventDetailBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView baggageEventGreyDot;

    @androidx.annotation.NonNull
    public final android.widget.TextView status;

    @androidx.annotation.NonNull
    public final android.widget.TextView statusTime;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.baggage.handler.BaggageTrackingHandler mHandler;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel mViewModel;

    protected EventDetailBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView baggageEventGreyDot, android.widget.TextView status, android.widget.TextView statusTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baggageEventGreyDot = baggageEventGreyDot;
        this.status = status;
        this.statusTime = statusTime;
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.baggage.handler.BaggageTrackingHandler handler);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.baggage.viewmodel.EventDetailViewModel getViewModel() {
        return mViewModel;
    }
}
