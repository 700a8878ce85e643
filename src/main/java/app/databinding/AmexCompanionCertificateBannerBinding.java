package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;

/**
 * Binding of layout amex_companion_certificate_banner, with the views and variables that AmexCompanionBannerView
 * uses: the banner's picture, header and sub header (AmexCompanionBannerView lists the section texts, and its arrow
 * opens and closes them).
 */
public class AmexCompanionCertificateBannerBinding extends ObservingLayoutBinding {
    @NonNull
    public final ScrollView amexBannerScrollView;
    @NonNull
    public final ImageView amexBannerIvDetailsLinkImage;
    @androidx.databinding.Bindable
    protected AmexCompanionBannerViewModel mViewModel;

    public AmexCompanionCertificateBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0, root.findViewById(R.id.amex_banner_scroll_view), root.findViewById(R.id.amex_banner_iv_details_link_image));
    }

    protected AmexCompanionCertificateBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollView amexBannerScrollView, ImageView amexBannerIvDetailsLinkImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amexBannerScrollView = amexBannerScrollView;
        this.amexBannerIvDetailsLinkImage = amexBannerIvDetailsLinkImage;
    }

    public void setViewModel(@Nullable AmexCompanionBannerViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public AmexCompanionBannerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void bindViews() {
        AmexCompanionBannerViewModel viewModel = mViewModel;
        if (viewModel != null) {
            ImageBindingAdapter.setImageUrl(getRoot().<ImageFetcherView>findViewById(R.id.amex_banner_image), viewModel.getImageUrl());
            showText(getRoot().<TextView>findViewById(R.id.amex_banner_header), viewModel.getSectionHeader());
            showText(getRoot().<TextView>findViewById(R.id.amex_banner_tv_details_link), viewModel.getSubHeader());
        }
    }
}
