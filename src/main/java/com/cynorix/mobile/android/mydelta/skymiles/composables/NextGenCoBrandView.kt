/*
 * Renders a co-brand credit card section in Compose. The first card's apply-now URL decides the
 * layout. When that URL is present, the screen shows only the optional business traveler entry and
 * an apply-now promo card. Otherwise it shows a saved payment methods entry, the optional business
 * traveler entry and a list of cards. Each click reports to the optional tracker before it calls
 * the navigation lambdas, and the apply-now card notifies CardLinkLauncher once when it appears
 * and again when its button is pressed.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.startup.OmnitureTracker
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.CreditCardDetails
import com.cynorix.mobile.android.mydelta.CardLinkLauncher
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A null or empty creditCardDetails leads to the saved payment branch with an empty card list and
 * no apply-now card. omniture defaults to null, which skips every tracking call.
 */
@Composable
fun NextGenCoBrandView(
    creditCardDetails: List<CreditCardDetails>?,
    businessTravelerIndicator: Boolean,
    omniture: OmnitureTracker? = null,
    onClick: (Int) -> Unit,
    navigateToSavedPaymentMethods: () -> Unit,
    navigateToBusinessTravelerMethods: () -> Unit
) {
    // Context is captured during composition so the click lambda and the effect below can build a
    // CardLinkLauncher outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    // True only when the list is non-null and non-empty and its first entry has a non-empty
    // applyNowUrl; later entries are never checked. cardApplyNowUrl below repeats the same test,
    // so the apply-now card appears exactly when this branch is taken.
    if (!creditCardDetails?.firstOrNull()?.applyNowUrl.isNullOrEmpty()) {
        DisplayNextGenCoBrandBusinessTravelerItem(businessTravelerIndicator, omniture, navigateToBusinessTravelerMethods)
    } else {
        // Without an apply-now link the saved payment methods entry and the card list are shown
        actionCard(
            contentText = stringResource(ResourceIds3.savedPaymentMethodsTitle),
            hintText = null,
            false,
            false,
            onClick = {
                omniture?.trackSavedPaymentMethodsClick()
                navigateToSavedPaymentMethods()
            }
        )
        DisplayNextGenCoBrandBusinessTravelerItem(businessTravelerIndicator, omniture, navigateToBusinessTravelerMethods)
        primaryCard {
            // Rows are drawn only for cards that have both an image URL and a description; any
            // other card is skipped without a row.
            creditCardDetails?.forEachIndexed { index, creditCard ->
                val cardImageUrl = creditCard?.creditCardUrl
                val cardDescription = creditCard?.creditCardDescription
                if (cardImageUrl != null && cardDescription != null) {
                    // The description doubles as the test tag, so UI tests find each row by its
                    // visible text.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag(cardDescription),
                        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = cardDescription,
                            color = AirlineDimens.colors.primaryText,
                            style = AirlineDimens.fonts.bodyText
                        )
                        // The weighted spacer takes the leftover width, which pushes the image to
                        // the right edge whatever the description's length.
                        Spacer(modifier = Modifier.weight(1f))
                        PrimaryImage(
                            IconItem(
                                url = cardImageUrl,
                                contentDescription = stringResource(ResourceIds3.creditCardImageDescription)
                            )
                        )
                    }
                    // A divider follows each drawn row whose index is not the list's last; with
                    // three drawable cards, dividers come after index 0 and index 1 but not after
                    // index 2.
                    if (index != creditCardDetails.size - 1) EndOfSectionView()
                }
            }
        }
    }

    // Empty strings become null, so the let below skips the card for both a null and an empty URL.
    val cardApplyNowUrl = creditCardDetails?.firstOrNull()?.applyNowUrl?.takeIf { it.isNotEmpty() }

    cardApplyNowUrl?.let { imageUrl ->
        LaunchedEffect(Unit) {
            // Because it is keyed on Unit, this runs once when the apply-now card enters
            // composition, not on each recomposition; it runs again only if the card leaves
            // composition and comes back.
            CardLinkLauncher(context).onApplyNowCardShown()
        }

        primaryCard {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)
            ) {
                // The apply-now URL itself is loaded as the promo image and scaled to fill the
                // card's width.
                PrimaryImage(
                    IconItem(
                        url = imageUrl,
                        contentDescription = stringResource(ResourceIds3.applyNowImageDescription)
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillWidth
                )
                // The caller's onClick receives the fixed value 25 before the launcher is told of
                // the click.
                PrimaryButton(
                    text = stringResource(ResourceIds3.applyNowButtonText),
                    onClick = {
                        onClick(25)
                        CardLinkLauncher(context).onApplyNowClicked()
                    }
                )
            }
        }
    }
}

/**
 * A divider with medium padding above and below, used to separate card rows.
 */
@Composable
private fun EndOfSectionView() {
    Column(
        modifier = Modifier
            .padding(
                top = AirlineDimens.mediumPadding,
                bottom = AirlineDimens.mediumPadding
            )
    ) {
        PrimaryDivider()
    }
}

@Composable
private fun DisplayNextGenCoBrandBusinessTravelerItem(
    businessTravelerIndicator: Boolean,
    omniture: OmnitureTracker?,
    navigateToBusinessTravelerMethods: () -> Unit
) {
    // Renders nothing when the indicator is false, so both call sites above can invoke it
    // unconditionally.
    if (businessTravelerIndicator) {
        actionCard(
            contentText = stringResource(ResourceIds3.businessTravelerItemTitle),
            hintText = stringResource(ResourceIds3.businessTravelerItemHint),
            false,
            false,
            onClick = {
                omniture?.trackBusinessTravelerClick()
                navigateToBusinessTravelerMethods()
            }
        )
    }
}

/**
 * Sample data with two cards that each have a description and an image URL, and with the business
 * traveler entry enabled; omniture keeps its null default, so clicks record no tracking.
 */
@Composable
private fun NextGenCoBrandViewPreview() {
    NextGenCoBrandView(
        creditCardDetails = listOf(
            CreditCardDetails(
                creditCardDescription = "Travel Rewards® Card",
                creditCardUrl = "https://images.example/creditcards/AX@2x.png",
                null,
                false
            ),
            CreditCardDetails(
                creditCardDescription = "Travel Rewards® Reserve Card",
                creditCardUrl = "https://images.example/creditcards/AXCV@2x.png",
                null,
                false
            ),
        ),
        businessTravelerIndicator = true,
        onClick = {},
        navigateToSavedPaymentMethods = {},
        navigateToBusinessTravelerMethods = {}
    )
}
