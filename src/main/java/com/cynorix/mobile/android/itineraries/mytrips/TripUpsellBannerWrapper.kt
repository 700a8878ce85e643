/*
 * Turns the upsell fares in a PNR response into Compose view models for upsell banners.
 * getUpsellBanners builds one UpsellPromo per present fare, drops fares paid in miles or missing
 * required data, and maps each remaining promo to an UpsellBannerViewModel. Each view model
 * carries an image, up to three amenities, price options, a gradient and a button. Strings,
 * resources and the eligibility price checks use the application context from DeltaApplication.
 * The button action instead takes the context passed in at click time and uses it to build a
 * PromoActionListener that opens the seat map.
 */
package com.cynorix.mobile.android.itineraries.mytrips

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import androidx.compose.ui.layout.ContentScale
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBannerViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellBulletItem
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.upsell.UpsellPriceOption
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.StartEndViewModel
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode
import com.cynorix.mobile.android.seatmap.SeatMapChannel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.PnrDTO
import dagger.hilt.android.internal.managers.FragmentComponentManager
import promo.ListItemModel
import promo.UpsellPromo
import com.cynorix.mobile.util.UpgradePromoOmniture
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import app.trips.actions.UpsellFareHandler
import app.trips.cache.TripsStore
import promo.PromoActionListener

/**
 * Wrapper class that provides Compose data models for Upsell banners.
 */
class TripUpsellBannerWrapper(private val pnrResponse: GetPNRResponse) {

    /**
     * Banners keep the order of the fares. The result is empty when there is no PNR DTO, no
     * per-passenger fares, or no fare that passes both filters.
     */
    fun getUpsellBanners(): List<UpsellBannerViewModel> {
        return buildUpsellPromos()
            .filter { "miles" != it.getUpsellFare().upsellPaymentOption && isEligibleForUpsell(it) }
            .map { createUpsellBanner(it) }
    }

    private fun buildUpsellPromos(): List<UpsellPromo> {
        val alaCarteUpsells = mutableListOf<UpsellPromo>()

        // Each nested let returns early with an empty list if pnrDTO or upsellFaresPerPax is null.
        getPnrDTO()?.let { pnrDTO ->
            pnrDTO.upsellFaresPerPax?.let { upsellFaresPerPax ->

                val upSellFares = if (pnrDTO.isGenericBannerEligible) {
                    listOf(upsellFaresPerPax.upsellFareForGenericBanner)
                } else {
                    upsellFaresPerPax.getUpsellFares()
                }

                for (upsellFareOpt in upSellFares) {
                    // Absent entries are skipped, so the promo list can be shorter than
                    // upSellFares.
                    if (!upsellFareOpt.isPresent)
                        continue

                    val upSellFare = upsellFareOpt.get()
                    // resources may be null here when the application context is null.
                    alaCarteUpsells.add(
                        UpsellPromo(
                            upSellFare,
                            pnrDTO.isGenericBannerEligible,
                            resources
                        )
                    )
                }
            }
        }
        return alaCarteUpsells
    }

    /**
     * A promo qualifies only if its fare, fare class description and payment mode are set and both
     * formatted prices are non-null. Those two prices are the values formatPromoSubtitle later
     * puts into the subtitle.
     */
    private fun isEligibleForUpsell(alaCarteUpsellPromo: ListItemModel): Boolean {
        return alaCarteUpsellPromo.getUpsellFare() != null && alaCarteUpsellPromo.getUpsellFare().fareClassDescription != null && alaCarteUpsellPromo.getUpsellFare().upsellPaymentMode != null
                && alaCarteUpsellPromo.formattedFullPrice(DeltaApplication.getAppContext()) != null && alaCarteUpsellPromo.formattedSalePrice(
            DeltaApplication.getAppContext()
        ) != null
    }

    /**
     * This is read from the application on every access rather than cached.
     */
    private val appContext: Context?
        get() = DeltaApplication.getAppContext()

    /**
     * The channel is picked only from the fare's isWUpsell result.
     */
    private fun getSeatMapChannel(alaCarteUpsellFare: AlaCarteUpsellFare): SeatMapChannel? {
        return SeatMapChannel.getUpsellChannel(alaCarteUpsellFare.isWUpsell())
    }

    /**
     * A fresh listener is built on every click. It wires a tracker labelled "list" and "my_trips",
     * a fare handler holding the current PNR DTO, and a seat map launcher over a TripsStore. The
     * context passed in must resolve to an Activity for the cast.
     */
    private fun createSeatMapPresenter(context: Context): PromoActionListener {
        return PromoActionListener(
            pnrResponse,
            UpsellFareHandler(
                UpgradePromoOmniture(
                    DeltaApplication.getInstance(),
                    "list",
                    "my_trips",
                    TrackingConfig(),
                    OmnitureTracker(
                        DeltaApplication.getInstance(),
                        DeviceInfoProvider.getInstance(),
                        AppInfo2.getInstance(context)
                    )
                ),
                getPnrDTO()
            ),
            SeatMapLauncher(TripsStore.create(context)),
            FragmentComponentManager.findActivity(context) as Activity
        )
    }

    /**
     * This is null when tripsResponse or its PNR DTO is missing; the builders then produce no
     * banners.
     */
    private fun getPnrDTO(): PnrDTO? {
        return pnrResponse.tripsResponse?.pnrDTO
    }

    /**
     * The click lambda captures this promo and receives its Context only when the button is
     * pressed.
     */
    private fun createUpsellBanner(promo: UpsellPromo): UpsellBannerViewModel {
        return UpsellBannerViewModel(
            headerImageModel = createPromoImage(promo),
            brandName = promo.getUpsellFare().fareClassDescription,
            bulletItems = createAmenities(promo),
            perPassengerText = formatPromoSubtitle(promo),
            buttonText = DeltaApplication.getAppContext().resources.getString(StringResources.express_checkout_upgrade),
            brandColors = createGradientColors(promo),
            priceOptions = createPriceLabels(promo),
            onButtonClickAction = { context: Context ->
                launchSeatMap(context, promo)
            },
        )
    }

    /**
     * The non-local returns give null when either colour is missing, so a banner never gets a
     * one-sided gradient.
     */
    private fun createGradientColors(alaCarteUpsellPromo: ListItemModel): StartEndViewModel? {
        return alaCarteUpsellPromo.getUpsellFare()?.let {
            val startColor = it.gradientStartColor ?: return null
            val endColor = it.gradientEndColor ?: return null
            StartEndViewModel(startColor, endColor)
        }
    }

    /**
     * The first option is always the passenger fare in the base currency. The miles price is added
     * only for a non-null option other than "money". For example, a null option or "money" gives
     * one entry, and any other value gives two.
     */
    private fun createPriceLabels(alaCarteUpsellPromo: UpsellPromo): List<UpsellPriceOption> {
        return mutableListOf<UpsellPriceOption>().apply {
            add(
                UpsellPriceOption(
                    amount = alaCarteUpsellPromo.formattedPassengerFare(),
                    unit = alaCarteUpsellPromo.getUpsellFare().baseCurrencyCode
                )
            )

            val upsellPaymentOption = alaCarteUpsellPromo.getUpsellFare().upsellPaymentOption
            if (upsellPaymentOption != null && upsellPaymentOption != "money") {
                val milesPrice = UpsellPriceOption(
                    amount = alaCarteUpsellPromo.formattedMilesFare(DeltaApplication.getAppContext()),
                    unit = null
                )
                add(milesPrice)
            }
        }
    }

    /**
     * The image is cropped to fill, and its URL is normalised by createContentImage.
     */
    private fun createPromoImage(alaCarteUpsellPromo: UpsellPromo): IconItem {
        return createContentImage(
            imagePathUrl = alaCarteUpsellPromo.getUpsellFare().promoImage,
            scaleFit = ContentScale.Crop,
        )
    }

    /**
     * This fills a string resource with the sale and full prices. It returns a single space when
     * the application context is null.
     */
    fun formatPromoSubtitle(upsellPromo: UpsellPromo): String {
        val salePrice = upsellPromo.formattedSalePrice(DeltaApplication.getAppContext())
        val fullPrice = upsellPromo.formattedFullPrice(DeltaApplication.getAppContext())

        return appContext?.getString(
            StringResources.upsell_sale_and_full_price,
            salePrice,
            fullPrice
        ) ?: " "
    }

    /**
     * At most the first three amenities are kept, each with a Fit-scaled icon. The result is null
     * when the fare or its amenities are null.
     */
    private fun createAmenities(
        alaCarteUpsellPromo: ListItemModel
    ): List<UpsellBulletItem>? {

        return alaCarteUpsellPromo.getUpsellFare()?.let {
            it.amenities?.take(3)?.map {
                UpsellBulletItem(
                    text = it.description,
                    imageModel = createContentImage(it.imageURL, ContentScale.Fit)
                )
            }
        }
    }

    private fun createContentImage(imagePathUrl: String?, scaleFit: ContentScale?): IconItem {
        val urlWithProtocol: String? = imagePathUrl?.let {
            if (!imagePathUrl.startsWith("https:"))
                "https:$imagePathUrl"
            else
                imagePathUrl
        }

        return IconItem(
            urlWithProtocol,
            null,
            null,
            contentDescription = "Content icon",
            scaleFit
        )
    }

    /**
     * This is resolved through appContext on each access and is null when there is no application
     * context.
     */
    private val resources: Resources?
        get() = appContext?.resources

    private fun launchSeatMap(context: Context?, upsellFareModel: ListItemModel) {
        // Without a context the click does nothing.
        context ?: return

        val fare = upsellFareModel.getUpsellFare()

        // The fare's mode is stored as PaymentMode's default and then read back. That read value
        // is what onPromoClick receives, so the set must come first.
        PaymentMode.setDefaultPaymentMode(fare.upsellPaymentMode)
        val paymentMode = PaymentMode.getDefaultPaymentMode()
        val channel = getSeatMapChannel(fare)
        val actionListener = createSeatMapPresenter(context)
        actionListener.onPromoClick(channel, fare, paymentMode)
    }
}
