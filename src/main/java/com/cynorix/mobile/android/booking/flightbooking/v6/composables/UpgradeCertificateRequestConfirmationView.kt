/*
 * Draws a section that reports the outcome of an upgrade certificate request: a header and
 * subtitle, then either a card listing the requested trips or a card explaining the failure.
 * UpgradeCertificateSectionView is the entry point; it reads the status from an
 * UpgradeCertificateSummaryModel and passes the trip list and medallion status to the submitted
 * card, or the message-us callback to the failed card. Each card is a primaryCard tagged for tests
 * with a string-resource tag, holding a title, body text, a divider and a closing note. Private
 * preview composables wrap these views in a PageView, feeding them the two sample trips defined at
 * the end.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign

import com.cynorix.mobile.android.ResourceIds3 as StringResources
import com.cynorix.mobile.android.util.AirportCityNames
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateRequestedStatus
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateSummaryModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse.UpgradeCertificateTripSummaryModel

import ColorResources.DrawableIds

/**
 * Shared by every icon in this file; each use chains clearAndSetSemantics onto it, which builds a
 * new modifier chain and leaves this value unchanged.
 */
private val iconSizeModifier = Modifier.size(ICON_SIZE_24)

/**
 * Renders the whole section in its SUCCESS branch with the sample trips and a null third model
 * argument.
 */
@Composable
private fun UpgradeCertificateRequestSectionSuccessPreView() {
    PageView(
        content = {
            UpgradeCertificateSectionView(
                UpgradeCertificateSummaryModel(
                    getUpgradeCertificateTripSummaryList(),
                    UpgradeCertificateRequestedStatus.SUCCESS, null
                )
            )
        }
    )
}

/**
 * Same as the success preview but with FAILURE, so the section renders the failed card with its
 * default no-op click handler.
 */
@Composable
private fun UpgradeCertificateRequestSectionFailurePreView() {
    PageView(
        content =
        {
            UpgradeCertificateSectionView(
                UpgradeCertificateSummaryModel(
                    getUpgradeCertificateTripSummaryList(),
                    UpgradeCertificateRequestedStatus.FAILURE, null
                )
            )
        }
    )
}

/**
 * Renders the submitted card on its own with a null medallion status, so the closing note uses
 * whatever title getMedallionTitle gives for null.
 */
@Composable
private fun UpgradeCertificateRequestSubmittedPreView() {
    PageView(
        content = {
            UpgradeCertificateRequestSubmittedView(
                getUpgradeCertificateTripSummaryList(), null
            )
        }
    )
}

/**
 * Renders the failed card alone; the empty lambda makes the message-us link do nothing.
 */
@Composable
private fun UpgradeCertificateRequestFailedPreView() {
    PageView(
        content = {
            UpgradeCertificateRequestFailedView {}
        }
    )
}

/**
 * Card shown when the request failed; the only interaction is the link in the message text, which
 * reports to the caller through onMessageUsClick.
 */
@Composable
fun UpgradeCertificateRequestFailedView(onMessageUsClick: () -> Unit) {
    Column {
        // The test tag text comes from a string resource, so UI tests must look it up from the
        // same resource.
        primaryCard(
            modifier = Modifier.testTag(stringResource(StringResources.upgrade_request_failed_test_tag))
        ) {
            Column(
                verticalArrangement =
                    Arrangement.spacedBy(
                    AirlineDimens.mediumMargin
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    verticalAlignment = Alignment.Top
                ) {
                    // clearAndSetSemantics with an empty block removes this icon, including its
                    // content description, from the accessibility tree, so screen readers go
                    // straight to the title.
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = DrawableIds.request_failed_icon,
                            contentDescription = stringResource(id = StringResources.upgrade_request_failed_icon_description)
                        ),
                        modifier = iconSizeModifier.clearAndSetSemantics { }
                    )
                    Text(
                        text = stringResource(
                           id = StringResources.upgrade_request_failed_title
                        ),
                        style = AirlineDimens.fonts.title(),
                        textAlign = TextAlign.Start
                    )
                }
                // The link label is wrapped in bracket-and-parenthesis form and substituted into
                // the failure message before attributedText receives it; its click handler
                // forwards to onMessageUsClick.
                attributedText(
                    text = stringResource(
                        id = StringResources.upgrade_request_failed_message,
                        "[${stringResource(id = StringResources.message_us_link_label)}](Message Us)"
                    ),
                    onClick = {
                        onMessageUsClick()
                    }
                )
                PrimaryDivider()
                Text(
                    text = stringResource(
                        id = StringResources.upgrade_request_failed_note
                    ),
                    style = AirlineDimens.fonts.subtitle(),
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Card shown after a successful request: a title, a description, one row per trip, a divider and a
 * note that names the traveller's medallion level.
 */
@Composable
fun UpgradeCertificateRequestSubmittedView(
    tripSummaryList: List<UpgradeCertificateTripSummaryModel>,
    medallionStatus: MedallionStatus?
    ) {
    Column {
        primaryCard(
            modifier = Modifier.testTag(
                stringResource(
                    id = StringResources.upgrade_request_submitted_test_tag)
            )
        ) {
            Column(
                verticalArrangement =
                Arrangement.spacedBy(
                    AirlineDimens.mediumMargin
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(
                        id = StringResources.upgrade_request_submitted_title
                    ),
                    style = AirlineDimens.fonts.title(),
                    textAlign = TextAlign.Start
                )
                Text(
                    text = stringResource(
                        id = StringResources.upgrade_request_submitted_description
                    ),
                    style = AirlineDimens.fonts.body(),
                    textAlign = TextAlign.Start
                )

                // Trip rows are spaced by smallIconSize, tighter than the card's mediumMargin.
                // With an empty list this column has no rows but still takes a slot in the outer
                // spacing.
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each row pairs a fare-brand icon chosen by brandId with a text label; rows
                    // keep the list's order.
                    tripSummaryList.forEach { tripSummary ->
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Hidden from accessibility like the failed-card icon, so the brand is
                            // announced only through the row's spoken description.
                            PrimaryIcon(
                                iconItem = IconItem(
                                    drawableRes = getBrandIdDrawable(tripSummary.brandId),
                                    contentDescription = stringResource(
                                        id = StringResources.fare_brand_icon_description
                                    )
                                ),
                                modifier = iconSizeModifier.clearAndSetSemantics { }
                            )
                            // Spoken by screen readers in place of the row's visible text.
                            val readTitleForVoiceOver =
                                stringResource(
                                    id = StringResources.trip_summary_voice_over_format,
                                    tripSummary.brandName, stringResource(
                                        id = StringResources.origin_to_destination_cities, AirportCityNames.cityNameForAirportCode(
                                            LocalContext.current, tripSummary.origin
                                        ), AirportCityNames.cityNameForAirportCode(
                                            LocalContext.current, tripSummary.destination
                                        )
                                    )
                                )

                            // Clearing this row's semantics and setting only a content description
                            // replaces the visible label below for screen readers, so codes like
                            // ATL and LAX are not read aloud.
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top,
                                modifier = Modifier.clearAndSetSemantics {
                                    contentDescription = readTitleForVoiceOver
                                }
                            ) {
                                // The visible label uses the raw airport codes, for example
                                // "First", "ATL" and "LAX" for the first sample trip.
                                Text(
                                    text = stringResource(
                                        id = StringResources.trip_summary_format, tripSummary.brandName, tripSummary.origin, tripSummary.destination
                                    ),
                                    style = AirlineDimens.fonts.label()
                                )
                            }
                        }
                    }
                }
                PrimaryDivider()
                // getMedallionTitle maps the possibly null status to a resource id; that string is
                // then substituted into medallion_upgrade_note.
                Text(
                    text = stringResource(
                        id = StringResources.medallion_upgrade_note, stringResource(id = getMedallionTitle(medallionStatus))),
                    style = AirlineDimens.fonts.subtitle(),
                    textAlign = TextAlign.Start
                )

            }
        }
    }
}

/**
 * Entry point for the section. isLegacyView only controls whether the header text appears, and
 * onMessageUsClick defaults to a no-op, so callers that never show the failed card can omit it.
 */
@Composable
fun UpgradeCertificateSectionView(
    upgradeCertificateSummaryModel: UpgradeCertificateSummaryModel,
    isLegacyView: Boolean = false,
    onMessageUsClick: () -> Unit = {},
) {
    // Header, subtitle and status card are children of one column, so mediumMargin separates each
    // pair of them.
    Column(
        modifier = Modifier.testTag(stringResource(
            id = StringResources.upgrade_certificate_section_test_tag)), 
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Legacy screens drop the header; the subtitle below is shown in both modes.
        if(!isLegacyView) {
            Text(
                text = stringResource(
                    id = StringResources.upgrade_certificate_section_header),
                style = AirlineDimens.fonts.footnote(),
                textAlign = TextAlign.Start
            )
        }
        Text(
            text = stringResource(
                id = StringResources.upgrade_certificate_section_subtitle),
            style = AirlineDimens.fonts.caption(),
            textAlign = TextAlign.Start
        )
        // Picks the card from the status: SUCCESS shows the trip list and medallion note, FAILURE
        // shows the message-us card, and any other value leaves only the header and subtitle.
        when (upgradeCertificateSummaryModel.upgradeCertificateStatus) {
            UpgradeCertificateRequestedStatus.SUCCESS -> {
                // The trip list and medallion status are passed straight from the model without
                // filtering.
                UpgradeCertificateRequestSubmittedView(
                    upgradeCertificateSummaryModel.tripSummaryList,
                    upgradeCertificateSummaryModel.medallionStatus
                )
            }

            UpgradeCertificateRequestedStatus.FAILURE -> {
                // The caller's callback is passed unchanged, so a click on the failure message's
                // link reaches whoever built this section.
                UpgradeCertificateRequestFailedView(onMessageUsClick)
            }

            else -> {}
        }
    }
}

/** Sample trips for the previews: one upgraded to First, one to Premium Select. */
private fun getUpgradeCertificateTripSummaryList(): List<UpgradeCertificateTripSummaryModel> = listOf(
    UpgradeCertificateTripSummaryModel("ATL", "LAX", "FIRST", "First"),
    UpgradeCertificateTripSummaryModel("LAX", "ATL", "DPPS", "Premium Select")
)
