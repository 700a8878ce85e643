/*
 * Renders the MQDs part of the loyalty dashboard from the state of LoyaltyDashboardViewModel. On
 * success it shows an expandable card with a recent-activities link, one row per dashboard entry
 * and a link that opens an accrual tooltip. On error it shows an error card whose button leads to
 * the same recent-activities navigation. Each row shows a logo, a title that is either a tooltip
 * link or plain text, a caption or promotion link, and a formatted balance. TooltipComponent lays
 * out both kinds of dialog, and trackCardTypeOmniture turns a card code into an analytics call.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.core.domain.nextgenskymiles.response.Dashboard
import com.cynorix.mobile.android.R
import app.startup.OmnitureTracker
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardState.LoyaltyDashboardError
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardState.LoyaltyDashboardSuccess
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.LoyaltyDashboardViewModel
import com.cynorix.mobile.android.mydelta.skymiles.viewmodel.SkyMilesCreditCardViewModel
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.PrimaryCard
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import airline.AirlineCodeSets
import airline.TravelModeCodes

/**
 * Logo icons in every entry row share this fixed 32dp square size, with iconHeight below.
 */
private val iconWidth = 32.dp

private val iconHeight = 32.dp

/**
 * Shows the MQDs summary card, or an error card when the loyalty dashboard could not be loaded.
 */
@Composable
fun MQDsSummaryComponent(
    recentActivitiesNavigation: () -> Unit,
    omniture: OmnitureTracker,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    loyaltyDashboardViewModel: LoyaltyDashboardViewModel,
    countryCode: String?,
) {
    // observeAsState yields null until the LiveData first emits, so the first composition can fall
    // into the else branch and draw nothing.
    val loyaltyDashboardViewModelState = loyaltyDashboardViewModel.uiState.observeAsState()
    when (loyaltyDashboardViewModelState.value) {
        is LoyaltyDashboardSuccess -> {
            // The wrapped lambda records the analytics event before calling the caller's
            // navigation. The rows themselves are read later from
            // loyaltyDashboardViewModel.dashboards, not from the success state object.
            ShowMQDsSummaryComponent(
                recentActivitiesNavigation = { omniture.trackRecentActivitiesNavigation(); recentActivitiesNavigation.invoke() },
                skyMilesCreditCardViewModel,
                loyaltyDashboardViewModel,
                omniture,
                countryCode
            )
        }

        is LoyaltyDashboardError -> {
            // The error card keeps the recent-activities route and its tracking call, so the user
            // can still reach the activity list when the dashboard fails.
            NextGenErrorCard(errorMessage = stringResource(R.string.loyalty_dashboard_error_message_title),
                onClick = {
                    omniture.trackRecentActivitiesNavigation()
                    recentActivitiesNavigation.invoke()
                },
                buttonLabel = stringResource(R.string.attribute_recent_activities_title))
        }

        else -> null
    }
}

/**
 * Draws one dashboard entry as a row with logo, title, caption or promotion, and balance, followed
 * by a divider and a dialog that the title link can open.
 */
@Composable
fun MQDsSummaryItemView(
    model: Dashboard,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    loyaltyDashboardViewModel: LoyaltyDashboardViewModel,
    context: Context,
    omniture: OmnitureTracker
) {
    // Whatever getCategoryLogoUrl returns is passed as the icon URL. A null categoryCode skips the
    // call and gives the icon a null URL.
    val localizedCategoryDescription = model.categoryCode?.let {
        loyaltyDashboardViewModel.getCategoryLogoUrl(
            context, it
        )
    }
    // When lastSummarizedBalance returns null, or its balanceAmount is null, the balance column
    // falls back to the "not available" string.
    val mqdsAmount = loyaltyDashboardViewModel.lastSummarizedBalance(model.categorySummarizedBalances)?.balanceAmount
    // Row title. The same categoryDescription is localized again below by a different method for
    // the dialog title.
    val localizedCardTypeDescription = model.categoryDescription?.let {
        loyaltyDashboardViewModel.localizeTitle(it, context)
    }
    // Dialog title. If this is null, the dialog content stays empty even when the title link was
    // shown.
    val localizedCardTypeCodeDescription = model.categoryDescription?.let {
        loyaltyDashboardViewModel.localizeDashboardTitle(it, context)
    }

    // remember keeps one dialog model per row across recompositions, so the show() call from the
    // title link reaches the AlertDialog further down.
    val alertDialogModel = remember { AlertDialogModel() }
    // This is a plain local, not Compose state. It is set only in the link branch during
    // composition and read later by the dialog content lambda, so in the plain-text branch it
    // stays null and the dialog has no tooltip.
    var creditCode: String? = null

    // Entries whose card type code is in specialCodes render nothing at all, not even the
    // divider or dialog.
    if (!AirlineCodeSets.specialCodes.contains(model.cardTypeCode)) {
        Column(verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.itemSpacing)) {
            Row(
                horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(horizontalAlignment = Alignment.Start) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            url = localizedCategoryDescription,
                            contentDescription = stringResource(id = R.string.logo)
                        ),
                        modifier = Modifier
                            .height(iconHeight)
                            .width(iconWidth)
                    )
                }
                Column(
                    modifier = Modifier.weight(1f, fill = true),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title becomes a tappable link only when the category is not a travel
                    // mode code and either is not "JPN" or has a card type in
                    // restrictedCodes. Otherwise it is plain text with no dialog.
                    if (!TravelModeCodes.modeCodes.contains(model.categoryCode) && (model.categoryCode != "JPN" || AirlineCodeSets.restrictedCodes.contains(
                            model.cardTypeCode
                        ))
                    ) {
                        // The card type code is preferred over the category code. For example,
                        // cardTypeCode null with categoryCode "X" sends "X" to
                        // creditCardTooltipBody.
                        creditCode = model.cardTypeCode ?: model.categoryCode
                        val carCode = skyMilesCreditCardViewModel.creditCardTooltipBody(creditCode, context)
                        // From here on, creditCode holds the tooltip body text returned above, not
                        // a code. The dialog passes it as tooltipBody.
                        creditCode = carCode
                        // A null title hides the link, so this row's dialog can never be opened
                        // even though creditCode was filled.
                        if (localizedCardTypeDescription != null) {
                            NavigationLinkButton(
                                text = localizedCardTypeDescription,
                                style = AirlineDimens.fonts.subHeadLine,
                                onClick = {
                                    model.categoryCode?.let {
                                        // Analytics runs only when categoryCode is non-null, but
                                        // the dialog opens either way.
                                        trackCardTypeOmniture(
                                            omniture = omniture,
                                            categoryCode = it,
                                            cardTypeCode = model.cardTypeCode
                                        )
                                    }
                                    alertDialogModel.show()
                                }
                            )
                        }
                    } else {
                        if (localizedCardTypeDescription != null) {
                            Text(
                                text = localizedCardTypeDescription, style = AirlineDimens.fonts.subHeadLine
                            )
                        }
                    }


                    // A card type description, when present, is shown as a secondary caption. This
                    // also rules out the promotion link below.
                    model.cardTypeDescription?.let {
                        Text(
                            text = it,
                            style = AirlineDimens.fonts.caption,
                            color = AirlineDimens.colors.secondaryText
                        )
                    }

                    // The promotion path runs only for entries without a card type description, so
                    // a row shows at most one of caption or promotion link.
                    if (model.cardTypeDescription == null) {
                        val creditCardAppPromotionDisplay =
                            model.categoryCode?.let { skyMilesCreditCardViewModel.creditCardPromotionText(it, context) }
                        // This ID is looked up from categoryCode alone, while the dialog's ID
                        // further down prefers cardTypeCode.
                        val acquisitionCampaignID =
                            skyMilesCreditCardViewModel.acquisitionLinkId(model.categoryCode)

                        // The link appears only when promotion text exists. Every tap logs the
                        // same fixed label, and the acquisition link opens only when an ID was
                        // found.
                        if (creditCardAppPromotionDisplay != null) {
                            NavigationLinkButton(
                                text = creditCardAppPromotionDisplay,
                                style = AirlineDimens.fonts.lightText,
                                onClick = {
                                    omniture.trackCreditCardLinkClick("skymiles platinum card")
                                    acquisitionCampaignID?.let {
                                        skyMilesCreditCardViewModel.openAcquisitionLink(
                                            context, acquisitionCampaignID
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                // The right-hand column holds the balance, formatted through the view model, or
                // the not-available text.
                Column(horizontalAlignment = Alignment.End) {
                    Text(
                        text = mqdsAmount?.let {
                            loyaltyDashboardViewModel.formatBalance(
                                context, mqdsAmount
                            )
                        } ?: stringResource(R.string.loyalty_not_available),
                        style = AirlineDimens.fonts.subHeadLine,
                        color = AirlineDimens.colors.primaryText
                    )
                }
            }
        }
        // This is the terms link target for the tooltip. It uses cardTypeCode when present and
        // categoryCode otherwise.
        val acquisitionCampaignID = skyMilesCreditCardViewModel
            .acquisitionLinkId(model.cardTypeCode ?: model.categoryCode)

        // The divider sits inside the specialCodes check, so hidden entries add no divider either.
        PrimaryDivider()
        // Content renders only when both the dialog title and creditCode are non-null. Otherwise
        // the dialog has nothing to show.
        AlertDialog(
            alertDialogModel = alertDialogModel,
            content = {
                if (localizedCardTypeCodeDescription != null) {
                    creditCode?.let { tooltipBody ->
                        TooltipComponent(
                            tooltipTitle = localizedCardTypeCodeDescription,
                            tooltipBody = tooltipBody,
                            alertDialogModel = alertDialogModel,
                            onTermsApplyClick = {
                                acquisitionCampaignID?.let {
                                    skyMilesCreditCardViewModel.openAcquisitionLink(
                                        context, acquisitionCampaignID
                                    )
                                }
                            },
                        )
                    }
                }
            },
        )
    }
}

/**
 * Preview shows only an empty page with a back button, not the MQDs card.
 */
@Composable
@Preview
private fun MQDsSummaryPreview() {
    PageView(TopAppBarConfig(showBackButton = true)) {}
}

/**
 * Builds the success-state card: recent-activities link, one MQDsSummaryItemView per dashboard
 * entry, then the accrual tooltip link and its dialog.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ShowMQDsSummaryComponent(
    recentActivitiesNavigation: () -> Unit,
    skyMilesCreditCardViewModel: SkyMilesCreditCardViewModel,
    loyaltyDashboardViewModel: LoyaltyDashboardViewModel,
    omniture: OmnitureTracker,
    countryCode: String?,
) {

    val context = LocalContext.current
    // The accrual tooltip has its own dialog model, separate from each row's model, so opening one
    // dialog does not open the others.
    val alertDialogModel = remember { AlertDialogModel() }

    PrimaryCard {
        // The header is empty, so everything the card shows comes from the body.
        ExpandableView(
            headerContent = {},
            bodyContent = {
                Column(verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.itemSpacing)) {
                    NavigationLinkButton(
                        text = stringResource(id = R.string.attribute_recent_activities_title),
                        style = AirlineDimens.fonts.caption,
                        onClick = {
                            omniture.trackRecentActivitiesLinkClick()
                            recentActivitiesNavigation.invoke()
                        }
                    )
                    // This runs during composition, each time this body recomposes, and always
                    // before dashboards is read on the next line.
                    loyaltyDashboardViewModel.addCountryDashboard(countryCode)
                    // dashboards is read through .value rather than observed, so changes to it
                    // alone do not recompose here. A null list draws no rows.
                    loyaltyDashboardViewModel.dashboards.value?.forEach { dashboard ->
                        MQDsSummaryItemView(
                            model = dashboard,
                            skyMilesCreditCardViewModel,
                            loyaltyDashboardViewModel,
                            context,
                            omniture
                        )
                    }

                    NavigationLinkButton(
                        text = stringResource(id = R.string.how_do_dl_mqds_accrue),
                        style = AirlineDimens.fonts.subHeadLine,
                        onClick = {
                            omniture.trackMqdsAccrualLinkClick()
                            alertDialogModel.show()
                        }
                    )
                    // The string is resolved in composable scope here and then captured by the
                    // dialog content lambda.
                    val alertBody = stringResource(id = R.string.these_expire_after_five_years)
                    AlertDialog(
                        alertDialogModel = alertDialogModel,
                        content = {
                            TooltipComponent(
                                tooltipTitle = stringResource(id = R.string.how_mqDs_accrue),
                                tooltipBody = alertBody,
                                alertDialogModel = alertDialogModel,
                            )
                        },
                    )
                }
            }
        )
    }
}

/**
 * Lays out a dialog body: headline title, attributed body text and an OK button that dismisses the
 * given dialog model.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TooltipComponent(
    tooltipTitle: String,
    tooltipBody: String,
    alertDialogModel: AlertDialogModel,
    onTermsApplyClick: () -> Unit = {},
) {

    Column(
        verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.sectionSpacing),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier
                .testTag("Tooltip Title")
                .clearAndSetSemantics {
                    contentDescription = tooltipTitle
                }
                .semantics { testTagsAsResourceId = true },
            text = tooltipTitle,
            style = AirlineDimens.fonts.headLine,
        )
        // A click anywhere the attributed text reports calls onTermsApplyClick. The default is a
        // no-op, which is what the accrual tooltip uses.
        AttributedText(
            rawText = tooltipBody,
            onClick = { onTermsApplyClick.invoke() },
            fontStyle = AirlineDimens.fonts.caption,
        )
        ButtonSection {
            // OK only dismisses the dialog through the shared model; it triggers no other action.
            PrimaryButton(
                text = stringResource(R.string.ok),
                onClick = { alertDialogModel.dismiss() },
            )
        }
    }
}

/**
 * Tracks a tap on a card entry, using the card type code when present and the category code otherwise.
 */
fun trackCardTypeOmniture(
    omniture: OmnitureTracker,
    categoryCode: String,
    cardTypeCode: String?
) {
    // For example, cardTypeCode "AXBP" logs "skymiles platinum business card". A null cardTypeCode
    // with categoryCode "DLV" calls trackDlvCardClick instead. Codes not listed track nothing, and
    // "AXS" and "AXCP" log the same label.
    val code = cardTypeCode ?: categoryCode
    when (code) {
        "AXS" -> omniture.trackCreditCardLinkClick("skymiles platinum card")
        "AXJC" -> omniture.trackCreditCardLinkClick("skymiles american express card")
        "AXCP" -> omniture.trackCreditCardLinkClick("skymiles platinum card")
        "AXCV" -> omniture.trackCreditCardLinkClick("skymiles reserve card")
        "AXJG" -> omniture.trackCreditCardLinkClick("skymiles american express gold card")
        "AXBP" -> omniture.trackCreditCardLinkClick("skymiles platinum business card")
        "AXBV" -> omniture.trackCreditCardLinkClick("skymiles reserve business card")
        "DLV" -> omniture.trackDlvCardClick()
        "JCBT" -> omniture.trackCreditCardLinkClick("skymiles takeoff jcb card")
        "CBJ" -> omniture.trackCreditCardLinkClick("skymiles trust club visa")
        "JCBW" -> omniture.trackCreditCardLinkClick("skymiles jcb card")
        "JCBG" -> omniture.trackCreditCardLinkClick("skymiles jcb gold card")
        "JDCC" -> omniture.trackCreditCardLinkClick("skymiles diners club card")
    }
}
