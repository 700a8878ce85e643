package com.cynorix.mobile.android.booking.flightbooking.v6.models

/**
 * One upsell banner of checkout: a higher cabin the traveller may switch to, with its header
 * image, name, up to three feature bullets, price options, the struck-through old price, the
 * travel policy status and the brand's gradient colours. upsellBrandId is handed back when the
 * banner is chosen; the target fare and segment ids select it in the cart.
 */
data class SeatUpsellBannerModel(
    val brandId: String = "",
    val headerImageUrl: String? = null,
    val brandName: String? = null,
    val fareOptionName: String? = null,
    val bulletItems: List<SeatUpsellBulletItem>? = null,
    val priceOptions: List<SeatUpsellPriceModel> = emptyList(),
    val strikeThroughAmount: String? = null,
    val isUpgradeSelected: Boolean = false,
    val upsellBrandId: String = "",
    val upgradeAncillaryModel: SeatUpsellAncillaryModel? = null,
    val brandColors: SeatContentGradientColor? = null,
    val targetUpsellFareId: String = "",
    val targetUpsellSegmentId: String? = null,
) {
    /** The fare the banner leads to; banners are ordered by it. */
    val upsellBannerFareId: String?
        get() = targetUpsellFareId
}

/** A feature line of an upsell banner: its text and icon. */
data class SeatUpsellBulletItem(val text: String?, val imageUrl: String?)

/** A price option of an upsell banner: an amount of money, or of miles when isMiles is set. */
data class SeatUpsellPriceModel(val amount: String?, val isMiles: Boolean = false)

/** The travel policy status of an upsell banner (e.g. "In Policy") with its icon. */
data class SeatUpsellAncillaryModel(val text: String?, val imageUrl: String?)

/** Start and end colours (hex strings) of an upsell banner's gradient. */
data class SeatContentGradientColor(val start: String?, val end: String?)
