package com.cynorix.mobile.android.databinding;

/**
 * Binding of layout checkin_intercept, with the members that
 * CheckinIntercept use.
 */
public class CheckinInterceptBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.view.View cabinTypeLayout;

    @androidx.annotation.NonNull
    public final android.view.View peekingBannerViewPager;

    @androidx.annotation.NonNull
    public final android.view.View priceDescription;

    public CheckinInterceptBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, root.findViewById(app.R.id.cabin_type_layout), root.findViewById(app.R.id.peeking_banner_view_pager), root.findViewById(app.R.id.price_description));
    }

    protected CheckinInterceptBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View cabinTypeLayout, android.view.View peekingBannerViewPager, android.view.View priceDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cabinTypeLayout = cabinTypeLayout;
        this.peekingBannerViewPager = peekingBannerViewPager;
        this.priceDescription = priceDescription;
    }

    public void setCheckinPromoViewModel(@androidx.annotation.Nullable Object checkinPromoViewModel) {
    }

    public void setHandler(@androidx.annotation.Nullable Object handler) {
    }
}
