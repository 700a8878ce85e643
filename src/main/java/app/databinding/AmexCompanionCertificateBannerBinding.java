package app.databinding;

/**
 * Binding of layout amex_companion_certificate_banner, with the views and variables that AmexCompanionBannerView uses.
 */
public class AmexCompanionCertificateBannerBinding extends app.databinding.LayoutRootBinding {
    @androidx.annotation.NonNull
    public final android.widget.ScrollView amexBannerScrollView;

    @androidx.annotation.NonNull
    public final android.widget.ImageView amexBannerIvDetailsLinkImage;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel mViewModel;

    public AmexCompanionCertificateBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0, (android.widget.ScrollView) root.findViewById(app.R.id.amex_banner_scroll_view), (android.widget.ImageView) root.findViewById(app.R.id.amex_banner_iv_details_link_image));
    }

    protected AmexCompanionCertificateBannerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ScrollView amexBannerScrollView, android.widget.ImageView amexBannerIvDetailsLinkImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amexBannerScrollView = amexBannerScrollView;
        this.amexBannerIvDetailsLinkImage = amexBannerIvDetailsLinkImage;
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel getViewModel() {
        return mViewModel;
    }
}
