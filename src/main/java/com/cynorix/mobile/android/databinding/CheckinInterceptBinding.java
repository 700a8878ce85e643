package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout checkin_intercept, with the members that
 * CheckinIntercept use.
 * No binding class of this tree implements it yet.
 */
public abstract class CheckinInterceptBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View cabinTypeLayout;

    @androidx.annotation.NonNull
    public final android.view.View peekingBannerViewPager;

    @androidx.annotation.NonNull
    public final android.view.View priceDescription;

    protected CheckinInterceptBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View cabinTypeLayout, android.view.View peekingBannerViewPager, android.view.View priceDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cabinTypeLayout = cabinTypeLayout;
        this.peekingBannerViewPager = peekingBannerViewPager;
        this.priceDescription = priceDescription;
    }

    public abstract void setCheckinPromoViewModel(@androidx.annotation.Nullable Object checkinPromoViewModel);

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.checkin.handler.InterceptHandler handler);
}
