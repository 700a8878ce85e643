/*
 * Builds the checkout upsell banner model from a brand's product data, the upsell offer and the
 * business-travel policy content. createUpsellBannerViewModel is the entry point: it calls the
 * getters below, each reading one constructor value, and wires the banner button to fareDetailView
 * with the fare id and the cash-or-miles label. Nothing is cached, so every call rebuilds the
 * banner from the current constructor values. priceForTracking and upgradeDescription build
 * analytics and description strings from the same getters.
 */
package com.cynorix.mobile.android.booking.legacy.checkout

import android.content.res.Resources

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBulletItem
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellImageText
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellPriceOption
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.StartEndViewModel
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.BusinessPolicyContentModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PolicyIcon
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellIcons
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * Holds the inputs for one banner: isSelected decides both the button text and which fare id a
 * click sends, and isBusinessBooking together with a non-null businessPolicyContent decides
 * whether a policy row appears.
 */
class UpsellBannerViewModelWrapper(
    val businessPolicyContent: BusinessPolicyContentModel?,
    val isBusinessBooking: Boolean,
    val environmentsManager: ToggleManager?,
    val brandsModel: BrandsModel,
    val upsellBannerModel: UpsellBannerModel,
    val resources: Resources,
    val checkoutOmniture: CheckoutOmniture,
    val fareDetailView: FareDetailView,
    val isSelected: Boolean,
    val selectedItineraryModel: SelectedItineraryModel,
) {

    /**
     * Filled in order by String.format, e.g. CASH_FORMAT with "main", "USD", "$50" gives
     * "main:USD:$50".
     */
    val CASH_FORMAT = "%s:%s:%s"
    val MILES_FORMAT = "%s:miles:%s"
    val UPGRADE_DESCRIPTION_FORMAT = "%s>%s"

    // Picks the first icon without a scale and prefixes it with the environment's base URL.
    private fun getIcon(iconList: List<PolicyIcon>): String {
        iconList.forEach { icon ->
            if ("".equals(icon.scale, ignoreCase = true)) {
                return (environmentsManager ?: DeltaApplication.getEnvironmentsManager()).getCdnUrl() + icon.iconPath
            }
        }
        return ""
    }

    private fun getStrikeThroughAmount(): String {
        return upsellBannerModel.strikeThroughAmount
    }

    private fun getTravelPolicyStatusIcon(): String {
        // A status equal to OUT_OF_POLICY_TRAVEL_STATUS, ignoring case, picks the out-of-policy
        // icons; any other status picks the in-policy icons.
        val icons = if (OUT_OF_POLICY_TRAVEL_STATUS.equals(
                upsellBannerModel.travelPolicyStatus,
                ignoreCase = true
            )
        ) {
            businessPolicyContent?.outOfPolicy?.icons
        } else if (!OUT_OF_POLICY_TRAVEL_STATUS.equals(
                upsellBannerModel.travelPolicyStatus,
                ignoreCase = true
            )
        ) {
            businessPolicyContent?.inPolicy?.icons
        } else {
            listOf()
        }
        // Missing policy content, a missing status entry, a null icon list or a list with no
        // unscaled icon all give "".
        return icons?.let { getIcon(it) } ?: ""

    }

    /**
     * Same status test as the icon; a missing entry or null text becomes "".
     */
    private fun getTravelPolicyStatusText(): String {
        return if (OUT_OF_POLICY_TRAVEL_STATUS.equals(
                upsellBannerModel.travelPolicyStatus,
                ignoreCase = true
            )
        ) {
            businessPolicyContent?.outOfPolicy?.text.orEmpty()
        } else {
             businessPolicyContent?.inPolicy?.text.orEmpty()
        }
    }

    /**
     * Returns null for non-business bookings or when no policy content is present, so the banner
     * has no policy row.
     */
    private fun getUpgradeAncillaryViewModel(): UpsellImageText? {
        return if (isBusinessBooking && businessPolicyContent != null) {
            UpsellImageText(
                imageModel = IconItem(
                    url = getTravelPolicyStatusIcon(),
                    contentDescription = ""
                ),
                text = getTravelPolicyStatusText()
            )
        } else {
            null
        }
    }

    /**
     * Only an upsellType of "AWARD", ignoring case, selects the miles label; every other type gets
     * the cash label. The click handler receives this localized string, and priceForTracking
     * matches it against CASH and MILES.
     */
    private fun getUpsellOption(): String {
        return if ("AWARD".equals(upsellBannerModel.upsellType, ignoreCase = true)) {
            resources.getString(ResourceIds3.upsellOptionMiles)
        } else {
            resources.getString(ResourceIds3.upsellOptionCash)
        }
    }

    /**
     * The click lambda calls getFareId and getUpsellOption when the button is tapped, not when the
     * banner is built.
     */
    fun createUpsellBannerViewModel(): UpsellBannerViewModel {
        // The banner model's names differ from this wrapper's: the cabin class is the brand name,
        // and the promo description text goes in the per-passenger note under the price (guess:
        // the banner has no other always-shown note line).
        return UpsellBannerViewModel(
            headerImageModel = IconItem(
                url = getUpsellImage(),
                contentDescription = "",
            ),
            brandName = getCabinClass(),
            bulletItems = getBulletList(),
            upgradeAncillaryViewModel = getUpgradeAncillaryViewModel(),
            perPassengerText = getPromoDescriptionText(),
            buttonText = upgradeButtonText(isSelected),
            brandColors = StartEndViewModel(
                start = brandsModel.startColor,
                end = brandsModel.endColor
            ),
            priceOptions = getPriceOptions(),
            strikeThroughAmount = getStrikeThroughAmount(),
            shortFareOption = getShortFareOption(),
            shortFareOptionHighlight = getShortFareOptionHighlight(),
            onButtonClickAction = { _ ->
                fareDetailView.seatUpsellOnClick(getFareId(), getUpsellOption())
            }
        )
    }


    fun getBrandId(): String {
        return brandsModel.brandsModelId
    }

    /**
     * Keeps only upsell icons whose displayDefault equals DISPLAY_UPSELL_ICON ignoring case, then
     * caps the list at AMENITIES_MAX_DISPLAYED.
     */
    fun getBulletList(): List<UpsellBulletItem> {

        val bulletList: ArrayList<UpsellBulletItem> = ArrayList()
        CollectionUtils.forEachInList({ upsellIcons: UpsellIcons ->
            if (DISPLAY_UPSELL_ICON.equals(upsellIcons.displayDefault, ignoreCase = true)) {
                // A null or empty mobileIcons list gives an empty URL, so the bullet still gets an
                // IconItem; imageModel is null only when resolveUrl returns null.
                val url: String? = if (upsellIcons.mobileIcons != null) {
                    if (upsellIcons.mobileIcons.isNotEmpty()) ListUtils.resolveUrl(upsellIcons.mobileIcons[AMENITIES_START_INDEX].iconURL) else ""
                } else ""
                bulletList.add(
                    UpsellBulletItem(
                        text = upsellIcons.description,
                        imageModel = url?.let {
                            IconItem(
                                url = it,
                                contentDescription = ""
                            )
                        }
                    )
                )
            }
        }, brandsModel.productModal.seatExperience.upsellIcons)

        // With five matching icons this keeps indices 0 to 2; subList returns a view backed by
        // bulletList, not a copy.
        return if (bulletList.size > AMENITIES_MAX_DISPLAYED) bulletList.subList(
            AMENITIES_START_INDEX,
            AMENITIES_MAX_DISPLAYED
        ) else {
            bulletList
        }
    }

    fun getCabinClass(): String {
        return ListUtils.formatName(getDescription())
    }

    /**
     * A refundable fare uses the flex promo header text, or "" when that header is null; otherwise
     * the short primary brand name. Tracking and upgradeDescription use this value in lower case.
     */
    fun getDescription(): String {
        return if (upsellBannerModel.isRefundableFare) {
            brandsModel.flexPromo.flexPromoHeader?.flexPromoText ?: ""
        } else {
            brandsModel.shortBrandPrimaryName.brandNameText
        }
    }

    /**
     * A selected banner reports the first fare of the selected itinerary, so fareList must not be
     * empty or first() throws NoSuchElementException; an unselected banner reports the offer's own
     * fare id.
     */
    fun getFareId(): String {
        return if (isSelected) {
            selectedItineraryModel.fareList.first().fareId
        } else {
            upsellBannerModel.fareId
        }
    }

    fun getFormattedPriceDifference(): String {
        return upsellBannerModel.formattedPriceDifference
    }

    fun getMileDifference(): String {
        return upsellBannerModel.mileDifference
    }

    fun getMilesVisibility(): Boolean {
        return upsellBannerModel.isMilesUpsell
    }

    /**
     * A revenue upsell wins over miles, so the list holds at most one option, and none when
     * neither flag is set.
     */
    fun getPriceOptions(): List<UpsellPriceOption> {
        val priceOptions = ArrayList<UpsellPriceOption>()
        if (getPriceVisibility()) {
            priceOptions.add(UpsellPriceOption(getFormattedPriceDifference()))
        } else if (getMilesVisibility()) {
            priceOptions.add(
                UpsellPriceOption(
                    amount = getMileDifference(),
                    unit = resources.getString(ResourceIds3.milesPriceUnit)
                )
            )
        }
        return priceOptions
    }

    fun getPriceVisibility(): Boolean {
        return upsellBannerModel.isRevenueUpsell
    }

    fun getPromoDescriptionText(): String {
        return resources.getString(ResourceIds3.promoDescriptionInfo)
    }

    fun getShortFareOption(): String? {
        return brandsModel.productModal?.shortFareOption?.shortFareOptionText
    }

    fun getShortFareOptionHighlight(): String? {
        return brandsModel.productModal?.shortFareOptionHighlight
    }

    fun getUpsellImage(): String {
        return brandsModel.upsellHeaderImage
    }

    /**
     * The when match is exact and case-sensitive against the localized label, so the result is ""
     * unless that string equals CASH or MILES; a miles offer for "Main" with "12,000" gives
     * "main:miles:12,000".
     */
    fun priceForTracking(): String {
        return when (getUpsellOption()) {
            CASH -> String.format(
                CASH_FORMAT,
                getDescription().lowercase(java.util.Locale.US),
                upsellBannerModel.currencyCode,
                getFormattedPriceDifference()
            )

            MILES -> String.format(
                MILES_FORMAT, getDescription().lowercase(java.util.Locale.US), getMileDifference()
            )

            else -> ""
        }
    }

    fun upgradeButtonText(isSelected: Boolean): String {
        return if (isSelected) {
            resources.getString(ResourceIds3.selectedFare)
        } else {
            resources.getString(ResourceIds3.selectToUpgradeFare)
        }

    }

    /**
     * E.g. originalBrandName "Basic" and a description of "Main" give "Basic>main".
     */
    fun upgradeDescription(originalBrandName: String): String {
        return String.format(
            UPGRADE_DESCRIPTION_FORMAT, originalBrandName, getDescription().lowercase(java.util.Locale.US)
        )
    }
}
