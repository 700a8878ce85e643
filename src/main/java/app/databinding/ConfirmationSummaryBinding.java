package app.databinding;

/**
 * Binding of layout confirmation_fare_detail, with the views and variables that ConfirmationActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ConfirmationSummaryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final app.databinding.PurchaseConfirmationBindingBase planItSummaryBinding;

    @androidx.annotation.NonNull
    public final app.databinding.CheckoutStaticContentBinding fareDetailBinding;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding termsLinkBinding;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding cancelLinkBinding;

    @androidx.annotation.NonNull
    public final app.databinding.LinkWithArrowBinding changeLinkBinding;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel mFareDetailViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView mFareDetailView;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel mStaticContentViewModel;

    protected ConfirmationSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, app.databinding.PurchaseConfirmationBindingBase planItSummaryBinding, app.databinding.CheckoutStaticContentBinding fareDetailBinding, app.databinding.LinkWithArrowBinding termsLinkBinding, app.databinding.LinkWithArrowBinding cancelLinkBinding, app.databinding.LinkWithArrowBinding changeLinkBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planItSummaryBinding = planItSummaryBinding;
        this.fareDetailBinding = fareDetailBinding;
        this.termsLinkBinding = termsLinkBinding;
        this.cancelLinkBinding = cancelLinkBinding;
        this.changeLinkBinding = changeLinkBinding;
    }

    public abstract void setFareDetailViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel fareDetailViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel getFareDetailViewModel() {
        return mFareDetailViewModel;
    }

    public abstract void setFareDetailView(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView fareDetailView);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView getFareDetailView() {
        return mFareDetailView;
    }

    public abstract void setStaticContentViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel staticContentViewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel getStaticContentViewModel() {
        return mStaticContentViewModel;
    }
}
