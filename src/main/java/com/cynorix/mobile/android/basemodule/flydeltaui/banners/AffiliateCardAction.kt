package com.cynorix.mobile.android.basemodule.flydeltaui.banners

internal class AffiliateCardAction(
    private val bannerModel: BannerModel
) : () -> Unit {

    /**
     * Passes secondaryLink to the model's action. Does nothing when action is null.
     */
    override fun invoke() {
        bannerModel.action?.invoke(bannerModel.secondaryLink)
    }
}
