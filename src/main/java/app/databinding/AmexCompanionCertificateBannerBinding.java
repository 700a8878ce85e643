package app.databinding;

/**
 * Binding of layout amex_companion_certificate_banner, with the views and variables that AmexCompanionBannerView uses.
 * A generated *Impl subclass binds them.
 */
public abstract class AmexCompanionCertificateBannerBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ScrollView amexBannerScrollView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView amexBannerIvDetailsLinkImage;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel mViewModel;

    protected AmexCompanionCertificateBannerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ScrollView amexBannerScrollView, android.widget.ImageView amexBannerIvDetailsLinkImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amexBannerScrollView = amexBannerScrollView;
        this.amexBannerIvDetailsLinkImage = amexBannerIvDetailsLinkImage;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel getViewModel() {
        return mViewModel;
    }
}
