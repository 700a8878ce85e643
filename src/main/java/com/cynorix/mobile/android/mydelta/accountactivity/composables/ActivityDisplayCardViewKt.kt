/*
 * Renders one account-activity entry as an expandable card whose header shows a logo, title,
 * flight number, subtitle, status, amount and points, and whose body shows the activity details
 * and a booking link. ActivityDisplayCardView owns the expanded flag, passes it to ExpandableView
 * and watches it in an effect. Each time the flag becomes true, trackOmniture sends at most one
 * event chosen by EBC location, partner link, non-air or air type, plus an Amex event when
 * flagged. The view model is used only through its extension checks on codes, and link clicks go
 * to the caller's callback.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityViewModel
import com.cynorix.mobile.android.util.AirportCityNames
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.util.ServicesConstants
import app.miles.ActivityItem
import app.startup.OmnitureTracker

/**
 * Width and height of the logo in the header row.
 */
private val iconSize = 28.dp
/**
 * Vertical gap between the details view and the booking section in the expanded body.
 */
private val spacing = 12.dp

/**
 * Builds the card for one ActivityItem; the caller's modifier is applied to the header row, not to
 * the outer card, and link button clicks are passed up through onLinkTypeButtonClick with the item
 * attached.
 */
@ExperimentalAnimationApi
@Composable
fun ActivityDisplayCardView(
    activityViewHeaderModel: ActivityItem,
    accountActivityViewModel: AccountActivityViewModel,
    onLinkTypeButtonClick: (LinkTypeCode, ActivityItem) -> Unit,
    omniture: OmnitureTracker,
    modifier: Modifier,
) {
    // Starts collapsed on first composition and survives recomposition; the same state object is
    // handed to ExpandableView, so whatever changes it there re-keys the effect below.
    var cardExpanded = remember { mutableStateOf(false) }

    // This call runs in an effect keyed on the expanded state, so the analytics events are sent
    // once each time the card expands rather than on every recomposition.
    LaunchedEffect(cardExpanded.value) {
        // Collapsing also re-runs the effect, but this check makes it send nothing.
        if (cardExpanded.value)
            trackOmniture(
                activityViewHeaderModel = activityViewHeaderModel,
                accountActivityViewModel = accountActivityViewModel,
                omniture = omniture
            )
    }

    // Both test tags come from string resources, so UI tests must look them up by the same
    // resource ids.
    primaryCard(modifier = Modifier.testTag(stringResource(id = R.string.activity_card))) {
        // The body is composed only by ExpandableView, so details and booking appear according to
        // the cardExpanded state passed in at the end.
        ExpandableView(
            expandableViewType = ExpandableViewType.CARD,
            bodyContent = {
                Column(
                    modifier = Modifier.padding(top = AirlineDimens.mediumMargin),
                    verticalArrangement = Arrangement.spacedBy(spacing),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Receives the details even when they are null, while the booking section
                    // below is skipped entirely for items without details.
                    activityDetailsView(
                        activityDetails = activityViewHeaderModel.activityDetails,
                        airTypeCode = activityViewHeaderModel.activityTypeCode
                    )
                    activityViewHeaderModel.activityDetails?.let { activityDetails ->
                        booking(
                            bookingNumber = activityDetails.bookingNumber,
                            linkTypeCode = activityDetails.linkTypeCode,
                            activityViewHeaderModel = activityViewHeaderModel,
                            onLinkTypeButtonClick = onLinkTypeButtonClick
                        )
                    }
                }
            },
            headerContent = {
                ActivityDisplayCardHeaderView(
                    accountActivityViewModel = accountActivityViewModel,
                    activityViewHeaderModel = activityViewHeaderModel,
                    textColor = AirlineDimens.colors.cardHeaderTextColor,
                    status = activityViewHeaderModel.status,
                    modifier = modifier.testTag(stringResource(id = R.string.activity_expandable_card))
                )
            },
            isExpanded = cardExpanded
        )
    }
}

// Sends the analytics event that matches the activity's location, partner or type.
private fun trackOmniture(
    activityViewHeaderModel: ActivityItem,
    accountActivityViewModel: AccountActivityViewModel,
    omniture: OmnitureTracker,
) {
    val airTypeCode = activityViewHeaderModel.activityTypeCode
    val details = activityViewHeaderModel.activityDetails
    val hasAmex: Boolean = details?.hasAmex ?: false
    val locationCode = activityViewHeaderModel.activityDetails?.locationCode
    var organizationCode: String?

    when {
        // Branch order decides the event: an item at an EBC location sends only trackEbcLocation
        // even if it also has a partner link or an air type, and an item matching no branch sends
        // nothing here.
        with(accountActivityViewModel) { locationCode.isEbcLocation() } -> omniture.trackEbcLocation()

        (activityViewHeaderModel
            .activityDetails?.linkTypeCode == LinkTypeCode.VIEW_PARTNER_NETWORK) -> {
            // The organization code is read only for partner-network links, where it selects the
            // partner event.
            organizationCode = activityViewHeaderModel.activityDetails?.organizationCode
            trackOrganizationLink(organizationCode, omniture)
        }

        // Non-air is tested before air, so a code both checks accept is tracked as non-air.
        with(accountActivityViewModel) { airTypeCode.isNonAirType() } -> omniture.trackNonAirActivity()

        with(accountActivityViewModel) { airTypeCode.isAirType() } -> omniture.trackAirActivity()
    }

    // Independent of the when above, so an air activity with hasAmex true sends trackAirActivity
    // followed by trackAmexActivity; a missing details object counts as no Amex.
    if (hasAmex)
        omniture.trackAmexActivity()
}

/**
 * Maps a partner organization code to its partner analytics call.
 */
private fun trackOrganizationLink(organizationCode: String?, omniture: OmnitureTracker) {
    // A null or unlisted code falls through to the generic non-air event, so a partner link always
    // sends some event.
    when (organizationCode) {
        "SBU" -> omniture.trackPartnerSb()
        "CZL" -> omniture.trackPartnerCzl()
        "CZT" -> omniture.trackPartnerCzt()
        "CAL" -> omniture.trackPartnerCal()
        "ICN" -> omniture.trackPartnerIcn()
        "CZR" -> omniture.trackPartnerCzr()
        "CZE" -> omniture.trackPartnerCze()
        "CZN" -> omniture.trackPartnerCzn()
        "SBX" -> omniture.trackPartnerSb()
        "LYF" -> omniture.trackPartnerLyf()
        "BNB" -> omniture.trackPartnerBnb()
        else -> omniture.trackNonAirActivity()
    }
}

/**
 * Lays out the header as three parts: the logo, a weighted middle column of title and subtitle
 * rows, and an end-aligned column of amount and points.
 */
@Composable
fun ActivityDisplayCardHeaderView(
    accountActivityViewModel: AccountActivityViewModel,
    activityViewHeaderModel: ActivityItem,
    textColor: Color = AirlineDimens.colors.defaultTextColor,
    status: ActivityStatus,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // Origin and destination codes are turned into city names for the spoken route description.
    val originAirport = AirportCityNames.getCityName(context, activityViewHeaderModel.originAirportCode)
    val destinationAirport = AirportCityNames.getCityName(context, activityViewHeaderModel.destinationAirportCode)
    // Formatted with both city names; used as the title's accessibility text only for air
    // activities.
    val readTitleForVoiceOver = stringResource(
        id = R.string.airActivity_TTS_announce,
        originAirport,
        destinationAirport
    )
    val activityTypeCode = activityViewHeaderModel.activityTypeCode
    // The logo URL is assembled from the services web URL, a fixed content path and the item's
    // logo image name, through a format string resource.
    val baseUrl = ServicesConstants.getInstance().getWebUrl()

    val logoUrl = stringResource(
        id = R.string.activity_card_logo_image_url,
        baseUrl,
        "/content/dam/mobile/orion/accountactivity/",
        activityViewHeaderModel.logoImageName
    )

    // The drawable resource is given with the URL, so PrimaryIcon has a local image as well as the
    // remote one.
    val logoIcon = IconItem(
        url = logoUrl,
        drawableRes = R.drawable.ic_photo_scenery,
        contentDescription = ""
    )

    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        // Semantics are cleared so accessibility services skip the logo and read only the text
        // beside it.
        PrimaryIcon(
            iconItem = logoIcon,
            modifier = Modifier
                .size(iconSize)
                .clearAndSetSemantics {}
        )
        // Weight 1 gives this column all width left after the logo and the amount column, keeping
        // the amount pinned to the end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.noMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // IntrinsicSize.Max bounds the row's height to its tallest child's intrinsic height,
            // so children that fill height size to the text.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.noMargin),
            ) {
                activityViewHeaderModel.activityTitle?.let { activityTitle ->
                    Text(
                        text = activityTitle,
                        modifier = Modifier.semantics {
                            // For an air activity a screen reader hears the origin-to-destination
                            // sentence instead of the visible title text.
                            contentDescription = when {
                                with(accountActivityViewModel) { activityTypeCode.isAirType() } -> readTitleForVoiceOver

                                else -> activityTitle
                            }
                        },
                        color = textColor,
                        style = AirlineDimens.fonts
                            .headerText
                            .copy(fontSize = titleFontSize)
                    )
                }
                // The flight label is built only when a carrier code exists, combining it with the
                // flight number.
                activityViewHeaderModel.activityDetails?.carrierCode?.let {
                    val flightNumber = context.getString(
                        R.string.airActivity_flightTitle,
                        it,
                        activityViewHeaderModel.activityDetails?.flightNumber
                    )
                    Text(
                        text = flightNumber,
                        color = textColor,
                        style = AirlineDimens.fonts.detailText
                    )
                }
            }
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.noMargin)
            ) {
                activityViewHeaderModel.activitySubtitle?.let {
                    Text(
                        text = it,
                        style = AirlineDimens.fonts.captionText
                    )
                }
                // For NA the divider and status text are both left out, so the subtitle stands
                // alone in the row.
                if (status != ActivityStatus.NA) {
                    PrimaryDivider(isHorizontal = false)
                    Text(
                        text = getStatusText(
                            status,
                            LocalContext.current
                        ),
                        style = AirlineDimens.fonts.captionText
                    )
                }
            }
        }
        // Amount and points each appear only when non-null; the points value is placed into a
        // format string resource.
        Column(
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.noMargin)
        ) {
            activityViewHeaderModel.amountText?.let {
                Text(
                    text = it,
                    color = textColor,
                    style = AirlineDimens.fonts.headerText,
                    textAlign = TextAlign.End
                )
            }
            activityViewHeaderModel.pointsEarned?.let {
                Text(
                    text = stringResource(
                        id = R.string.airActivity_pointsEarned_text,
                        it
                    ),
                    color = textColor,
                    style = AirlineDimens.fonts.headerText,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Overrides the header style's size for the activity title only.
 */
private val titleFontSize = 16.sp

/**
 * Because the when has no else branch, it must list every ActivityStatus value, so adding a new
 * status requires a branch here; the header never calls it with NA.
 */
private fun getStatusText(
    status: ActivityStatus,
    context: Context,
): String = when (status) {
    ActivityStatus.Refunded -> context.getString(R.string.account_status_refunded)
    ActivityStatus.Pending -> context.getString(R.string.account_status_pending)
    ActivityStatus.NA -> ""
}
