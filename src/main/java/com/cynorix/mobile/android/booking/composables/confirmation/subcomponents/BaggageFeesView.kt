/*
 * Builds the booking-confirmation section that lists baggage fees, with one row per route item
 * followed by a disclaimer and links. BaggageFeesView walks the view model's item list inside a
 * single card. For each item it draws up to three fee columns through BaggageFeeColumn, which gets
 * its heading from a string-array lookup by index. BaggageFeeDisclaimerSection is drawn once at
 * the end of the card. getBaggageFeesViewModel supplies fixed sample data that only the preview
 * uses.
 */
package com.cynorix.mobile.android.booking.composables.confirmation.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ArrayResourceIds
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.viewmodel.BaggageFeesListItemViewModel
import com.cynorix.mobile.android.booking.viewmodel.BaggageFeesViewModel
import com.cynorix.mobile.android.booking.viewmodel.LearnMoreLink
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun BaggageFeesView(baggageFeesViewModel: BaggageFeesViewModel) = with (baggageFeesViewModel) {
    PageSectionView(
        title = stringResource(ResourceIds.baggage_fees_title),
    ) {
        // The kit's section has a title only; the subtitle is the first line of its content.
        Text(
            text = stringResource(ResourceIds.baggage_fees_subtitle),
            style = AirlineDimens.fonts.body(),
        )
        // The context is read once in composable scope because getRoute and getString are plain
        // calls inside the loop, where it can't be read again.
        val context = LocalContext.current
        primaryCard (){
            // Each item gets its own block ending in a divider, so the last item is also followed
            // by a divider before the disclaimer.
            baggageFeeListItem.forEach { feeListItemViewModel ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // getRoute may return null, and then the route caption is left out and the fee
                    // row starts the block.
                    val route = getRoute(context, feeListItemViewModel)
                    route?.let { Text(text = it,
                        style = AirlineDimens.fonts.caption()
                    ) }
                    // With SpaceBetween, the columns that are present spread to the edges. If the
                    // first-bag value is null, the carry-on and second-bag columns sit at the two
                    // ends with nothing in the middle.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Max)
                            .fillMaxWidth()
                            .padding(horizontal = 0.dp, vertical = AirlineDimens.mediumLargeSpacing),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                         // The carry-on column keeps the default Start alignment and passes no
                         // currency code. Its text is the carry-on value formatted into a string
                         // resource, not the raw value.
                         feeListItemViewModel.carryOnValue?.let { carryOnValue ->
                            BaggageFeeColumn(baggageFeeLabel = 0, baggageFeeText = context.getString(ResourceIds.baggage_fee_subtext_carry_on_no_charge,carryOnValue))
                        }

                        // The label indexes 0, 1 and 2 line up with the left-to-right order of the
                        // columns, and the currency code is shown only beside the two checked-bag
                        // values.
                        feeListItemViewModel.firstBagValue?.let { firstBagValue ->
                            BaggageFeeColumn(Alignment.CenterHorizontally, 1, firstBagValue,feeListItemViewModel.currencyCode)
                        }
                        feeListItemViewModel.secondBagValue?.let { secondBagValue ->
                            BaggageFeeColumn(Alignment.End, 2, secondBagValue,feeListItemViewModel.currencyCode)
                        }
                    }
                    Column (
                        modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        PrimaryDivider()
                    }
                }
               }

                // This is inside the card but outside the loop, so the disclaimer section appears
                // once, after all items, even when the list is empty.
                BaggageFeeDisclaimerSection(baggageFeesViewModel)
            }
        }
    }

@Composable
@Preview
private fun BaggageFeesViewPreview(){
    PageView {
        BaggageFeesView(baggageFeesViewModel = getBaggageFeesViewModel())
    }
}

/**
 * The label is an index into a string array, not a resource id, so callers must pass a position
 * that exists in that array.
 */
@Composable
private fun BaggageFeeColumn(
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    baggageFeeLabel: Int,
    baggageFeeText: String,
    currencyCode: String? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = horizontalAlignment
    ) {
        Text(
            text = baggageFeeLabel(baggageFeeLabel),
            color = AirlineDimens.colors.secondaryText(),
            style = AirlineDimens.fonts.label()
        )
        // Bottom alignment keeps the smaller currency caption on the baseline side of the larger
        // fee heading.
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(text = baggageFeeText, style = AirlineDimens.fonts.heading())
            currencyCode?.let {
                Text(text = it, textAlign = TextAlign.Center, style = AirlineDimens.fonts.caption())
            }
        }
    }
}

@Composable
private fun baggageFeeLabel(baggageFeeLabel : Int): String =
    stringArrayResource(ArrayResourceIds.baggageFeeLabels)[baggageFeeLabel]

@Composable
fun BaggageFeeDisclaimerSection(baggageFeesViewModel: BaggageFeesViewModel) {
    val uriHandler = LocalUriHandler.current

    with(baggageFeesViewModel){
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ){
            SizedNavigationLink(
                text = stringResource(id = ResourceIds.calculate_baggage_estimate),
                size = NavigationLinkSize.SMALL
            ){
                // The click handler receives a fixed key string rather than the displayed text.
                onCalculateBaggageEstimateClicked("calculate_baggage_estimate")
            }
            // When the view model has no disclaimer, nothing is drawn between the two links.
            disclaimer?.let { disclaimerText ->
                Text(
                    text = disclaimerText,
                    color = AirlineDimens.colors.secondaryText(),
                    style = AirlineDimens.fonts.body()
                )
            }
            // The learn-more link appears only when it has a title. A missing url leaves the link
            // visible but makes a tap do nothing.
            learnMoreLink.title?.let { title ->
                SizedNavigationLink(
                    text = title,
                    size = NavigationLinkSize.SMALL
                ) {
                    learnMoreLink.url?.let {
                        uriHandler.openUri(it)
                    }

                }
            }

        }
    }
}

// Sample data for the preview.
fun getBaggageFeesViewModel(): BaggageFeesViewModel {
    // Both sample items set every fee value, so the preview always shows all three columns for
    // each route.
    val baggageFeeListItem = listOf(
        BaggageFeesListItemViewModel("ORD", "ATL", null, "FREE*", "\$30", "\$40", "USD"),
        BaggageFeesListItemViewModel("ORD", "ATL", null, "FREE*", "\$30", "\$40", "USD")
    )
    val learnMoreLink = LearnMoreLink(
        "https://www.airline.example/content/www/en_US/traveling-with-us/baggage.html",
        "Learn More on airline.example"
    )
    return BaggageFeesViewModel(
        baggageFeeListItem,
        "*Frequent flyer elite members are eligible for free waivers and other benefits. Lower fees may be available when you check in online. Fees are charged in CAD and EUR for flights exiting Canada or Europe respectively. Additional fees apply for oversize, overweight, or additional pieces of checked luggage. Questions about baggage fees & rules?",
        learnMoreLink
    )
}
