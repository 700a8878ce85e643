package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout reshop_new_itinerary, which ReshopNewItineraryBindingImpl binds.
 */
public abstract class ReshopNewItineraryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView reshopNewItineraryTitle;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView reshopNewTineraryList;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryViewModel mRenderNewItineraryViewModel;

    protected ReshopNewItineraryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView reshopNewItineraryTitle, androidx.recyclerview.widget.RecyclerView reshopNewTineraryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopNewItineraryTitle = reshopNewItineraryTitle;
        this.reshopNewTineraryList = reshopNewTineraryList;
    }

    public abstract void setRenderNewItineraryViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryViewModel renderNewItineraryViewModel);
}
