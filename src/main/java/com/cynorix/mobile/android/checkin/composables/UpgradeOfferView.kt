/*
 * Renders a check-in upgrade screen: one card for each UpsellViewModel in the list, then a single
 * continue-to-check-in button. UpgradeOfferView wraps OffersScreenViewSection in a PageView, and
 * that section stacks the offer cards above the continue button. Each card shows an optional
 * banner, heading texts, a three-column route and price row, a taxes note and a seat-selection
 * button. The composables only read from each view model and keep no state of their own, so clicks
 * leave the screen only through the two lambdas. A final composable builds one sample offer and
 * renders the whole screen with it.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.checkin.viewmodel.UpsellViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderImageSize
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare
import com.cynorix.mobile.services.bean.alacarte.LoyaltyUpsellPrice
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoute
import com.cynorix.mobile.services.bean.alacarte.UpsoldRoutes

/**
 * Composable function to show displays the offer to upgrade seat
 *
 * @param checkInPromoOfferList - List holding the checkInPromoOffers
 * @param seatSelectionClicked - Lambda callback for selectSeatsCTAClicked button
 * @param continueBtnClicked - Lambda callback for the continue to check-in button
 */
@Composable
fun UpgradeOfferView(
    checkInPromoOfferList: List<UpsellViewModel>,
    seatSelectionClicked: (promoOffer: UpsellViewModel) -> Unit = {},
    continueBtnClicked: () -> Unit = {},
) {
    // Both callbacks default to no-op lambdas, so the screen can be rendered without handlers, as
    // the sample composable at the end does.
    PageView {
        OffersScreenViewSection(checkInPromoOfferList, seatSelectionClicked, continueBtnClicked)
    }
}

/**
 * Displays the promo banner image.
 */
@Composable
private fun DisplayCarouselViewBanner(promoImageUrl: String) {
    val iconItem = IconItem(
        url = promoImageUrl,
        contentDescription = stringResource(ResourceIds3.promoBannerImageDescription)
    )
    // FillBounds scales the image to fill exactly the full-width box of the SMALL header height
    // without keeping its aspect ratio, so a banner with different proportions is stretched rather
    // than cropped.
    PrimaryImage(
        model = iconItem,
        modifier = Modifier
            .fillMaxWidth()
            .height(CardHeaderImageSize.SMALL.height),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Displays the section containing the promo heading, sub heading, and promo description.
 */
@Composable
private fun CabinTypeHeaderSection(checkInPromoViewModel: UpsellViewModel) {
    // The Context is needed because the subheading comes from getFareClassText, which takes it as
    // an argument.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start

    ) {
        // Each of the three texts is optional, and a null value skips that Text entirely. spacedBy
        // adds gaps only between children that are present, so missing lines leave no empty space.
        checkInPromoViewModel.introText?.let { promoHeading ->
            Text(
                text = promoHeading,
                style = AirlineDimens.typography.primaryTextBold
            )
        }
        checkInPromoViewModel.getFareClassText(context)
            ?.let { promoSubHeading ->
                Text(
                    text = promoSubHeading,
                    style = AirlineDimens.typography.subheadingText
                )
            }
        checkInPromoViewModel.promoDescription?.let { promoDescription ->
            Text(
                text = promoDescription,
                style = AirlineDimens.typography.primaryTextRegular
            )
        }
    }
}

/**
 * Displays the section containing the origin name, price for single, and total price for all passengers.
 */
@Composable
private fun DisplayPriceDescription(checkInPromoViewModel: UpsellViewModel) {
    // The left and right columns size to their content, and the middle column's weight(1f) takes
    // the remaining width. The single fare therefore sits centred between the route on the left
    // and the total on the right.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            FlightOriginName(checkInPromoViewModel)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // priceAFormatted is the value shown under the single-passenger label.
            val singleFareForPassenger = checkInPromoViewModel.priceAFormatted
            FareForSinglePassenger(singleFareForPassenger)
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            horizontalAlignment = Alignment.End
        ) {
            // priceBFormatted is the value shown under the total label.
            val totalFareForPassenger = checkInPromoViewModel.priceBFormatted
            TotalFareForPassenger(totalFareForPassenger)
        }
    }
}

/**
 * Displays the flight origin, destination airport, and route count.
 */
@Composable
private fun FlightOriginName(checkInPromoViewModel: UpsellViewModel) {
    // The route count's quantity is passed as the format argument of routeCountFormat, so a
    // quantity of 2 is substituted into that string as 2.
    val upsellRouteCountMessage =
        stringResource(ResourceIds3.routeCountFormat, checkInPromoViewModel.routeCountMessage.quantity)
    Text(
        text = upsellRouteCountMessage,
        color = AirlineDimens.colors.secondaryTextColor,
        style = AirlineDimens.typography.primaryTextRegular
    )
    // Only origin2 and destination2 are joined, in that order, so the line shows the two endpoints
    // and not any intermediate stops.
    val joinedRoutes =
        AirportJoiner.formatAirports(
            listOf(checkInPromoViewModel.origin2, checkInPromoViewModel.destination2)
        )
    Text(text = joinedRoutes, style = AirlineDimens.typography.primaryTextBold)
}

/**
 * Displays the fare for a single passenger.
 *
 * @param singleFareForPassenger The fare for a single passenger.
 */
@Composable
private fun FareForSinglePassenger(singleFareForPassenger: String) {
    // The label is always drawn. For an empty fare string the value line is omitted, leaving the
    // label on its own.
    Text(
        text = stringResource(ResourceIds3.singlePassengerFareLabel),
        color = AirlineDimens.colors.secondaryTextColor,
        style = AirlineDimens.typography.primaryTextRegular
    )
    if (singleFareForPassenger.isNotEmpty()) {
        Text(text = singleFareForPassenger, style = AirlineDimens.typography.primaryTextBold)
    }
}

/**
 * Displays the total fare for a passenger.
 *
 * @param totalFareForPassenger The total fare for a passenger.
 */
@Composable
private fun TotalFareForPassenger(totalFareForPassenger: String) {
    Text(
        text = stringResource(ResourceIds3.totalFareLabel),
        color = AirlineDimens.colors.secondaryTextColor,
        style = AirlineDimens.typography.primaryTextRegular
    )
    // As with the single fare, an empty total hides only the value and keeps the label above it.
    if (totalFareForPassenger.isNotEmpty()) {
        Text(text = totalFareForPassenger, style = AirlineDimens.typography.primaryTextBold)
    }
}

/**
 * Displays the section containing promo taxes fee description.
 *
 * @param moneyAsMilesPromo promoTaxesFee description.
 */
@Composable
private fun PromoTaxesFeeDescription(moneyAsMilesPromo: String) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty money-as-miles text drops the highlighted line, leaving only the taxes and fees
        // note, which is always shown.
        if (moneyAsMilesPromo.isNotEmpty()) {
            Text(text = moneyAsMilesPromo, style = AirlineDimens.typography.highlightText)
        }
        Text(
            text = stringResource(ResourceIds3.promoTaxesFeeDescription),
            color = AirlineDimens.colors.secondaryTextColor,
            style = AirlineDimens.typography.primaryTextRegular
        )
    }
}

/**
 * Displays the section containing the button for selecting and purchasing an offer.
 *
 * @param checkInPromoViewModel The promo offer data.
 * @param seatSelectionClicked invokes with filled checkInPromoViewModel
 */
@Composable
private fun SelectAndPurchaseButtonSection(
    checkInPromoViewModel: UpsellViewModel,
    seatSelectionClicked: (promoOffer: UpsellViewModel) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        buttonSection {
            // The lambda captures this card's view model, so the caller receives the exact offer
            // whose button was tapped.
            SecondaryButton(text = stringResource(ResourceIds3.seatSelectionButtonText), onClick = {
                seatSelectionClicked(checkInPromoViewModel)
            })
        }
    }
}

/**
 * Lays out all offer cards first and the continue button last, full width. The continue button
 * sits outside the per-offer loop, so it appears once no matter how many offers there are.
 */
@Composable
private fun OffersScreenViewSection(
    checkInPromoOfferList: List<UpsellViewModel>,
    seatSelectionClicked: (promoOffer: UpsellViewModel) -> Unit,
    continueBtnClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        UpgradeOfferBodySection(checkInPromoOfferList, seatSelectionClicked)
        ContinueToCheckInButtonSection(continueBtnClicked)
    }
}

/**
 * Wraps the primary continue button in a buttonSection. The click forwards to continueBtnClicked
 * with no arguments.
 */
@Composable
private fun ContinueToCheckInButtonSection(continueBtnClicked: () -> Unit) {
    buttonSection {
        PrimaryButton(stringResource(ResourceIds3.continueToCheckInText),
            onClick = { continueBtnClicked() })
    }
}

/**
 * Displays the section containing the header, description, and buttons for each promo offer.
 */
@Composable
private fun UpgradeOfferBodySection(
    checkInPromoOfferList: List<UpsellViewModel>,
    seatSelectionClicked: (promoOffer: UpsellViewModel) -> Unit
) {
    // The Context is read once, outside the loop, and passed to getEmptyText (the money-as-miles
    // promo text) for every offer.
    val context = LocalContext.current
    // Cards follow the list order. An empty list produces no cards, and the screen then shows only
    // the continue button.
    for (checkInPromoViewModel in checkInPromoOfferList) {
        // The inner Column holds the offer's content with small spacing, and the seat-selection
        // button section follows it inside the same card.
        primaryCard {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing()),
                horizontalAlignment = Alignment.Start
            ) {
                // The banner is drawn only when promoImageUrl is non-null, and the header texts
                // then start at the top of the card.
                checkInPromoViewModel.promoImageUrl?.let {
                    DisplayCarouselViewBanner(it)
                }
                CabinTypeHeaderSection(checkInPromoViewModel)
                PrimaryDivider()
                DisplayPriceDescription(checkInPromoViewModel)
                PrimaryDivider()
                // getEmptyText(context) supplies the money-as-miles text for this offer, and an
                // empty result shows only the fixed taxes note.
                PromoTaxesFeeDescription(checkInPromoViewModel.getEmptyText(context))
            }
            SelectAndPurchaseButtonSection(checkInPromoViewModel, seatSelectionClicked)
        }
    }
}

/**
 * Builds a single sample offer in memory and renders the full screen with it, relying on the
 * default no-op callbacks.
 */
@Composable
private fun UpgradeOfferViewPreview() {
    val promoList = ArrayList<UpsellViewModel>()
    // The fare bean is filled through apply. promoImage is left null, and introText,
    // fareClassDescription and promoDescription supply the header texts.
    val alaCarteUpsellFare = AlaCarteUpsellFare().apply {
        promoImage = null
        introText = "Upgrade to Example Air Comfort+®"
        fareClassDescription = "Comfort+®"
        promoDescription =
            "Enjoy extras in Example Air Comfort+ with extra legroom dedicated overhead bin space " +
                    "and earlier boarding."
        hasOfferForAllSegments = true
        loyaltyUpsellPrice = LoyaltyUpsellPrice().apply {
            loyaltyProgramPoint = "1.0"
        }
        baseCurrencyCode = "USD"
        // A single upsold route, ATL to ONT, is attached to the sample fare.
        upsoldRoutes = UpsoldRoutes().apply {
            upsoldRouteList = arrayListOf(
                UpsoldRoute().apply {
                    origin = "ATL"
                    destination = "ONT"
                },
            )
        }
    }

    // The sample view model is built from the fare plus two 99.0 values, false and null, passed in
    // the constructor's order.
    promoList.add(
        UpsellViewModel(alaCarteUpsellFare, 99.0, 99.0, false, null)
    )

    // Only the list is passed, so tapping either button in this sample does nothing.
    UpgradeOfferView(checkInPromoOfferList = promoList)
}
