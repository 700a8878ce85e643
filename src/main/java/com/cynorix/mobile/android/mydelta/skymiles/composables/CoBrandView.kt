/*
 * Renders a credit card section from the first entry of the card list that the view model exposes
 * as LiveData. The list is observed as Compose state, so the section recomposes whenever the list
 * changes. Two separate blocks read that entry. One needs both a card image URL and a description,
 * and shows an action card plus a tappable row with the text and image. The other needs an
 * apply-now URL, and shows a full-width image with a button. A null or empty list shows neither
 * block.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.CardLinkLauncher
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun CoBrandView(skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel) {
    val context = LocalContext.current
    // observeAsState yields null until the LiveData emits, so each read below uses safe calls
    // rather than assuming a list exists.
    val cards = skyMilesCreditCardViewModel.cards.observeAsState()

    // Only the first card counts; if its creditCardUrl is null, the whole first block is skipped
    // even when a description exists.
    val cobrandCardUrl = cards.value?.firstOrNull()?.creditCardUrl
    if (cobrandCardUrl != null) {
        val cobrandCardBenefitInformation = cards.value?.firstOrNull()?.creditCardDescription
        // Both values must be present: a card with a URL but a null description renders nothing
        // here, though the apply-now block may still appear.
        if (cobrandCardBenefitInformation != null) {
            val cardLabel = stringResource(R.string.sky_miles_card_present)
            // This card and the row below both call openCardLink with the same context and
            // argument, so tapping either one has the same effect.
            ActionCardContent(
                actionCardTitle = cardLabel,
                choiceBenefitsAvailabilityIndicator = false,
                isChoiceBenefitsEnabled = false,
                onClick = {
                    skyMilesCreditCardViewModel.openCardLink(context, 2)
                }
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AirlineDimens.mediumPadding)
                    .clickable { skyMilesCreditCardViewModel.openCardLink(context, 2) },
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = cobrandCardBenefitInformation,
                    color = AirlineDimens.colors.primaryTextColor(),
                    style = AirlineDimens.fonts.bodyStyle()
                )
                // The weighted spacer takes the leftover width, keeping the text at the start and
                // pushing the image to the end of the row.
                Spacer(modifier = Modifier.weight(1f))
                PrimaryImage(
                    model = IconItem(
                        url = cobrandCardUrl,
                        contentDescription = stringResource(R.string.sky_miles_card_image_desc)
                    )
                )
            }
        }
    }

    // This check does not depend on the first block, so the apply-now card can show even when the
    // card URL or description is missing.
    val applyNowUrl = cards.value?.firstOrNull()?.applyNowUrl
    if (applyNowUrl != null) {
        primaryCard(
            content = {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    PrimaryImage(
                        model = IconItem(
                            url = applyNowUrl,
                            contentDescription = stringResource(R.string.sky_miles_card_apply_now_image_desc)
                        ),
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.FillWidth
                    )
                    // The click first calls openCardLink with 25, then builds a CardLinkLauncher
                    // from the same context and calls launch, in that order.
                    PrimaryButton(
                        text = stringResource(R.string.sky_miles_card_apply_now),
                        onClick = {
                            skyMilesCreditCardViewModel.openCardLink(context, 25)
                            CardLinkLauncher(context).launch()
                        }
                    )
                }
            }
        )
    }
}
