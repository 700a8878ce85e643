package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ReshopTaxInfoBindingImpl binds.
 */
public abstract class ReshopTaxInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView reshopTaxCard;

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reshopTaxesContainer;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView taxInfoList;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxInfoSubtitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView taxInfoTitle;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel mTaxInfoViewModel;

    protected ReshopTaxInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.cardview.widget.CardView reshopTaxCard, androidx.constraintlayout.widget.ConstraintLayout reshopTaxesContainer, androidx.recyclerview.widget.RecyclerView taxInfoList, android.widget.TextView taxInfoSubtitle, android.widget.TextView taxInfoTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopTaxCard = reshopTaxCard;
        this.reshopTaxesContainer = reshopTaxesContainer;
        this.taxInfoList = taxInfoList;
        this.taxInfoSubtitle = taxInfoSubtitle;
        this.taxInfoTitle = taxInfoTitle;
    }

    public abstract void setTaxInfoViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.itinerary.ReshopTaxInfoViewModel taxInfoViewModel);
}
