package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_redeem_promo_code_voucher, which RedeemPromoCodeVoucherBindingImpl binds.
 */
public abstract class RedeemPromoCodeVoucherBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.Button voucherAccessUrlBtn;

    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView voucherBottomImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView voucherDescription;

    @androidx.annotation.NonNull
    public final android.widget.ImageView voucherInfoIcon;

    @androidx.annotation.NonNull
    public final android.widget.TextView voucherPromoCode;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout voucherPromoCodeContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView voucherShortText;

    @androidx.annotation.NonNull
    public final android.widget.TextView voucherTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView voucherValidThru;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.wallet.presenter.RedeemPromoCodeVoucherPresenter mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.wallet.viewmodel.RedeemPromoCodeVoucherViewModel mViewModel;

    protected RedeemPromoCodeVoucherBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.Button voucherAccessUrlBtn, com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView voucherBottomImage, android.widget.TextView voucherDescription, android.widget.ImageView voucherInfoIcon, android.widget.TextView voucherPromoCode, android.widget.RelativeLayout voucherPromoCodeContainer, android.widget.TextView voucherShortText, android.widget.TextView voucherTitle, android.widget.TextView voucherValidThru) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voucherAccessUrlBtn = voucherAccessUrlBtn;
        this.voucherBottomImage = voucherBottomImage;
        this.voucherDescription = voucherDescription;
        this.voucherInfoIcon = voucherInfoIcon;
        this.voucherPromoCode = voucherPromoCode;
        this.voucherPromoCodeContainer = voucherPromoCodeContainer;
        this.voucherShortText = voucherShortText;
        this.voucherTitle = voucherTitle;
        this.voucherValidThru = voucherValidThru;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.wallet.presenter.RedeemPromoCodeVoucherPresenter presenter);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.wallet.viewmodel.RedeemPromoCodeVoucherViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.mydelta.wallet.viewmodel.RedeemPromoCodeVoucherViewModel getViewModel() {
        return mViewModel;
    }
}
