package com.cynorix.mobile.android.basemodule.flydeltaui.banners

internal class AffiliateCardAction(
    private val bannerModel: BannerModel
) : () -> Unit {

    /**
     * Passes secondaryLink to the model's action. Does nothing when either is null.
     */
    override fun invoke() {
        bannerModel.secondaryLink?.let { link -> bannerModel.action?.invoke(link) }
    }
}
