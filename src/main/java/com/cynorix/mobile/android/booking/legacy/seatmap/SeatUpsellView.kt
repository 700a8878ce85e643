/*
 * Builds the seat upsell dialog in Compose from a SeatProductDialogViewModel: SeatUpsellView
 * stacks a header image, a benefit bullet list, a radio group of price options and a footer with a
 * disclaimer and two buttons. Every section reads its text and flags from the same view model, and
 * user actions go back to it as calls: onPaymentOptionClicked when the price selection changes,
 * clickOkButton or clickNoThanks from the footer buttons. The private helpers only lay out rows of
 * text for bullets and prices.
 */
package com.cynorix.mobile.android.booking.legacy.seatmap

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.PriceOptionModel
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatProductDialogViewModel
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Draws one bullet row, with the bullet and the text top-aligned so a wrapped item still lines up
 * with its bullet.
 */
@Composable
private fun BulletListItem(bulletItem: String) {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.xSmallMargin),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "•",
            style = AirlineDimens.typography.bodyTextAttributes()
        )
        Text(
            text = bulletItem,
            style = AirlineDimens.typography.bodyTextAttributes()
        )
    }
}

/**
 * Shows a price with its per-passenger label, and beside it a total column only when
 * showTotalPrice is true.
 */
@Composable
private fun PriceAndLabelView(priceOption: PriceOptionModel, passengerText: String, showTotalPrice: Boolean) {
    Row(
        horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.largeSpacing),
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = priceOption.price,
                style = AirlineDimens.typography.headingTextAttributes()
            )
            Text(
                text = passengerText,
                style = AirlineDimens.typography.smallTextAttributes()
            )
        }
        if (showTotalPrice) {
            TotalPriceView(priceOption.totalPrice, priceOption.isSingularTotal)
        }
    }
}

@Composable
fun SeatUpsellBenefitList(seatProductViewModel: SeatProductDialogViewModel) {
    seatProductViewModel.benefitList?.let {
        // The whole section, bullets included, shows only when benefitList is non-null and the
        // title visibility equals View.VISIBLE; INVISIBLE and GONE both hide it.
        if (seatProductViewModel.benefitsTitleVisibility == View.VISIBLE) {
            PageSectionView {
                Text(
                    text = seatProductViewModel.benefitsTitle,
                    style = AirlineDimens.typography.bodyTextAttributes()
                )
                it.forEach { bulletListItem ->
                    BulletListItem(bulletListItem)
                }
            }
        }
    }
}

@Composable
fun SeatUpsellBodyText(seatProductViewModel: SeatProductDialogViewModel) {
    val priceOptions = seatProductViewModel.priceOptions
    // Both remembered states survive recomposition, so the radio selection and the first-run flag
    // are not reset when the view model's values are read again.
    val optionsSelection = remember { mutableStateOf(priceOptions.first()) }
    // LaunchedEffect also runs on first composition, so this flag lets that run pass without
    // reporting the default option as a user choice.
    val isInitialSelection = remember { mutableStateOf(true) }
    LaunchedEffect(optionsSelection.value) {
        // Reports whether the current selection is paid in miles or money once the user changes it
        if (isInitialSelection.value) {
            isInitialSelection.value = false
        } else if (priceOptions.isNotEmpty()) {
            // This checks the current selection, so it reports the option the user picked.
            optionsSelection.value?.let {
                // The match is case-sensitive on the displayed price text. For example, options
                // ["100 miles", "$20"] start on "100 miles" with no report; picking "$20" restarts
                // the effect and reports "money".
                if (it.price.contains("miles")) {
                    seatProductViewModel.onPaymentOptionClicked("miles")
                } else {
                    seatProductViewModel.onPaymentOptionClicked("money")
                }
            }
        }
    }
    // optionsSelection is handed to the radio group, which writes the picked option into it and so
    // triggers the LaunchedEffect above.
    PrimaryRadioGroup(
        priceOptions,
        seatProductViewModel.originDestinationPair,
        seatProductViewModel.selectOneLabel,
        optionsSelection
    ) { priceOption ->
        run {
            // The same per-passenger label is used for every option row.
            val passengerText = stringResource(id = ResourceIds3.per_passenger_text)
            PriceAndLabelView(priceOption, passengerText, seatProductViewModel.showTotalPrice)
        }
    }
}

@Composable
fun SeatUpsellFooterContent(seatProductViewModel: SeatProductDialogViewModel, passengerDetailsModel: PassengerDetailsModel?) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Read at composition so that a link tapped in the disclaimer opens through the platform's
        // URI handler.
        val uriHandler = LocalUriHandler.current
        seatProductViewModel.seatDisclaimer?.let {
            AttributedText(rawText = it, onClick = { link ->
                uriHandler.openUri(link)
            })
        }
    }
    ButtonSection {
        // passengerDetailsModel may be null and is passed to clickOkButton unchanged.
        PrimaryButton(
            stringResource(id = ResourceIds3.showPriceButtonTitle),
            onClick = { seatProductViewModel.clickOkButton(passengerDetailsModel) }
        )
        SecondaryButton(
            stringResource(id = ResourceIds3.no_thanks_text),
            onClick = { seatProductViewModel.clickNoThanks() }
        )
    }
}

/**
 * Shows the header image only when imageUrl is non-null. Otherwise the header slot stays empty.
 */
@Composable
fun SeatUpsellHeader(seatProductViewModel: SeatProductDialogViewModel) {
    val imageHeight = 180.dp
    seatProductViewModel.imageUrl?.let {
        // fillMaxWidth fixes the width first, so size(imageHeight) applies only the 180dp height,
        // and FillBounds stretches the image to fill that box.
        PrimaryImage(
            modifier = Modifier
                .fillMaxWidth()
                .size(imageHeight),
            model = IconItem(url = it, contentDescription = ""),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * The order of the calls sets the vertical order: benefits, then price choices, then disclaimer
 * and buttons.
 */
@Composable
fun SeatUpsellView(model: SeatProductDialogViewModel, passengerDetailsModel: PassengerDetailsModel?) {
    PageView(
        headerContent = {
            SeatUpsellHeader(model)
        },
        content = {
            SeatUpsellBenefitList(model)
            SeatUpsellBodyText(model)
            SeatUpsellFooterContent(model, passengerDetailsModel)
        })
}

@Composable
private fun TotalPriceView(price: String, isSingularTotal: Boolean) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = price,
            style = AirlineDimens.typography.headingTextAttributes()
        )
        Text(
            text = stringResource(
                id = if (isSingularTotal) {
                    ResourceIds3.per_passenger_total
                } else {
                    ResourceIds3.total_lowercase
                }
            ),
            style = AirlineDimens.typography.smallTextAttributes()
        )
    }
}
