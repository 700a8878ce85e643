/*
 * Renders a card showing a credit card's visit allowance: a title and status line, the card image,
 * a badge with visits left out of the yearly allotment, and a terms link that opens a dialog. The
 * public view wraps the private content in a shadowed, bordered card and turns visits used into
 * visits left before passing them down. The content reads the same scale indication string twice,
 * once for the status text and once for the badge colour, so the two stay in step. One remembered
 * dialog model is shared: the terms link shows the dialog and the dialog's close button dismisses
 * it.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.composables.searchresults.subcomponents.SPACER_HEIGHT
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import app.errors.mapping.ErrorMessageMapper

/**
 * Lays out the header row, then a divider, then the badge row. Null counts hide the badge and the
 * terms link. A null or unknown scale indication falls back to the default text and colour.
 */
@Composable
private fun PeltaNiaTrackerCardWithTermsContent(
    creditCardType: String?,
    annualVisitAllotment: Int?,
    visitLeft: Int?,
    visitScaleIndication: String?,
    creditCardImageUrl: String? = null
) {
    // The context is captured here because the link callback runs outside composition and needs a
    // context to start the web activity.
    val context = LocalContext.current
    // remember keeps one model across recompositions, so the dialog's shown or dismissed state is
    // not reset when this content redraws.
    val alertDialogModel = remember { AlertDialogModel() }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(110.dp)
                .padding(
                    horizontal = AirlineDimens.mediumLargeSpacing,
                    vertical = AirlineDimens.smallMargin
                ),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            // This is the only weighted child of the row, so it takes all the width left after the
            // fixed-size icon and the spacing.
            Column(
                modifier = Modifier.weight(3f),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // The title resource id comes from ErrorMessageMapper.getErrorMessageRes, keyed by
                // creditCardType, which may be null.
                Text(
                    text = stringResource(
                        ErrorMessageMapper.getErrorMessageRes(
                            creditCardType
                        )
                    ),
                    color = AirlineDimens.colors.titleText(),
                    style = AirlineDimens.fonts.title()
                )
                // Only the exact uppercase strings match. Any other value, including null or a
                // lowercase variant, gets the available-visits text.
                val text = when (visitScaleIndication) {
                    "ZERO" -> stringResource(ResourceIds.sky_club_visits_zero)
                    "LOW" -> stringResource(ResourceIds.sky_club_visits_low)
                    else -> stringResource(ResourceIds.sky_club_visits_available)
                }
                Text(
                    text = text,
                    color = AirlineDimens.colors.bodyText(),
                    style = AirlineDimens.fonts.body()
                )
            }
            Spacer(modifier = Modifier.height(height = SPACER_HEIGHT))
            // The image loads from creditCardImageUrl, which defaults to null in both composables
            // and is not passed by the preview.
            PrimaryIcon(
                iconItem = IconItem(
                    contentDescription = stringResource(ResourceIds.credit_card_image_description),
                    contentScale = ContentScale.Fit,
                    url = creditCardImageUrl
                ),
                modifier = Modifier.size(iconSize)
            )
        }
        PrimaryDivider()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .padding(start = AirlineDimens.mediumPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both counts must be present. If either is missing the row stays empty, so
                // neither the badge nor the terms link appears.
                if (visitLeft != null && annualVisitAllotment != null) {
                    // This uses the same mapping as the status text above, so "LOW" pairs the low
                    // text with the low badge colour, and anything unmatched gets the default.
                    val color = when (visitScaleIndication) {
                        "LOW" -> AirlineDimens.colors.lowStatusBadge()
                        "ZERO" -> AirlineDimens.colors.zeroStatusBadge()
                        else -> AirlineDimens.colors.defaultStatusBadge()
                    }
                    BadgeView(color = color) {
                        // Formats visits left and the allotment into one string, in that order.
                        // With the preview's values it receives 2 and then 3.
                        Text(
                            text = stringResource(
                                ResourceIds.sky_club_visits_left_of_allotment,
                                visitLeft,
                                annualVisitAllotment
                            ),
                            color = AirlineDimens.colors.badgeText(),
                            style = AirlineDimens.fonts.caption()
                        )
                    }
                    // This link only opens the dialog, and it can be tapped only when the badge
                    // row renders.
                    attributedText(
                        text = stringResource(id = ResourceIds.sky_club_terms_link),
                        onClick = { alertDialogModel.show() },
                        style = AirlineDimens.fonts.body()
                    )
                }
            }
            AlertDialog(alertDialogModel = alertDialogModel) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Tapping the details text starts the embedded web activity from the captured
                    // context, passing the page selector under the "loadUrl_Type" key. Nothing
                    // here dismisses the dialog.
                    attributedText(
                        text = stringResource(id = ResourceIds.sky_club_terms_details),
                        onClick = {
                            // 226 selects the Sky Club tracker web page
                            val intent = Intent(context, DeltaEmbeddedWeb::class.java)
                                .putExtra(
                                    "loadUrl_Type",
                                    226
                                )
                            context.startActivity(intent)
                        },
                        style = AirlineDimens.fonts.caption()
                    )

                    // Closing goes through the shared model, the same one the terms link shows.
                    PrimaryButton(
                        text = stringResource(id = ResourceIds.dialog_close)
                    ) {
                        alertDialogModel.dismiss()
                    }
                }
            }
        }
    }
}

/**
 * Passes visitLeft directly, so the subtraction done in the public view is not exercised here. The
 * preview shows the low-colour badge with 2 of 3 visits left.
 */
@Preview
@Composable
private fun PeltaNiaTrackerCardWithTermsPreview() {
    PageView {
        PeltaNiaTrackerCardWithTermsContent(
            creditCardType = "SKY_CLUB_RESERVE",
            annualVisitAllotment = 3,
            visitLeft = 2,
            visitScaleIndication = "LOW"
        )
    }
}

/**
 * Takes visits used rather than visits left, so callers pass the raw allotment and usage counts.
 * The card type and image URL are optional.
 */
@Composable
fun PeltaNiaTrackerCardWithTermsView(
    annualVisitAllotment: Int?,
    visitUsed: Int?,
    visitScaleIndication: String?,
    creditCardType: String? = null,
    creditCardImageUrl: String? = null
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(elevation = AirlineDimens.xSmallPadding, shape = headerShape)
            .background(AirlineDimens.colors.cardBackground())
            .border(width = 1.dp, color = AirlineDimens.colors.cardBorder(), shape = headerShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The result is null if either count is null: a null visitUsed skips let, and a null
        // allotment makes the safe minus yield null. With an allotment of 3 and 1 visit used,
        // visitLeft is 2.
        val visitLeft = visitUsed?.let { annualVisitAllotment?.minus(it) }
        PeltaNiaTrackerCardWithTermsContent(
            creditCardType = creditCardType,
            annualVisitAllotment = annualVisitAllotment,
            visitLeft = visitLeft,
            visitScaleIndication = visitScaleIndication,
            creditCardImageUrl = creditCardImageUrl
        )
    }
}
