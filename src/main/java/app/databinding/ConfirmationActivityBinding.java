package app.databinding;

/**
 * Binding of layout confirmation_activity, with the members that
 * ConfirmationActivity uses; the *Binding fields are its included layouts.
 * ConfirmationActivityBindingImpl binds them.
 */
public abstract class ConfirmationActivityBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final app.databinding.ConfirmationAppliedEcreditsBinding appliedEcreditsBinding;

    @androidx.annotation.NonNull
    public final android.view.View businessHeader;

    @androidx.annotation.NonNull
    public final android.view.View corporateHeaderBottom;

    @androidx.annotation.NonNull
    public final android.view.View corporateHeaderTop;

    @androidx.annotation.NonNull
    public final android.view.View legacyBusinessHeader;

    @androidx.annotation.NonNull
    public final app.databinding.PurchaseConfirmationBindingBase planItBinding;

    @androidx.annotation.NonNull
    public final app.databinding.ConfirmationReshopEcreditBinding reshopEcreditBinding;

    @androidx.annotation.NonNull
    public final app.databinding.ConfirmationReshopPriceBinding reshopPriceBinding;

    @androidx.annotation.NonNull
    public final app.databinding.ConfirmationSummaryBinding summaryBinding;

    protected ConfirmationActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, app.databinding.ConfirmationAppliedEcreditsBinding appliedEcreditsBinding, android.view.View businessHeader, android.view.View corporateHeaderBottom, android.view.View corporateHeaderTop, android.view.View legacyBusinessHeader, app.databinding.PurchaseConfirmationBindingBase planItBinding, app.databinding.ConfirmationReshopEcreditBinding reshopEcreditBinding, app.databinding.ConfirmationReshopPriceBinding reshopPriceBinding, app.databinding.ConfirmationSummaryBinding summaryBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appliedEcreditsBinding = appliedEcreditsBinding;
        this.businessHeader = businessHeader;
        this.corporateHeaderBottom = corporateHeaderBottom;
        this.corporateHeaderTop = corporateHeaderTop;
        this.legacyBusinessHeader = legacyBusinessHeader;
        this.planItBinding = planItBinding;
        this.reshopEcreditBinding = reshopEcreditBinding;
        this.reshopPriceBinding = reshopPriceBinding;
        this.summaryBinding = summaryBinding;
    }

    public abstract void setAmexCompanionViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel amexCompanionViewModel);

    public abstract void setAmexCongratulationsBanner(@androidx.annotation.Nullable banner.CongratulationsBanner amexCongratulationsBanner);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel viewModel);
}
