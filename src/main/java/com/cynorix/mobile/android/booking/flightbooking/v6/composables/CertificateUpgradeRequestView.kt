/*
 * Renders the upgrade-certificate section of checkout from a CabinUpgradeRequestModel.
 * CertificateUpgradeRequestView draws the heading texts and then the shared body, either inside a
 * card or inline in legacy mode. The body draws a header row with an optional request or edit
 * link, a divider, and then content chosen by the model's card type. In the REQUESTED state it
 * lists every trip with its route and, for each upgrade entry, a brand icon, a brand line and a
 * certificate label. CheckoutOmniture tracking runs on link clicks and when the requested body
 * enters composition, always before the caller's click callback runs.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import accessibility.R as AccessibilityR
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestModelCardType
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestedBodyModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestedTrip
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinUpgradeRequestedTripUpgradeInfo
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TripEligibility
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.util.AirportCityNames.cityNameForAirportCode
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Every icon in this file shares this one size modifier. Chaining clearAndSetSemantics onto it
 * builds a new Modifier and leaves the shared one unchanged, because Compose modifiers are
 * immutable.
 */
val sizeModifier = Modifier.size(ICON_SIZE_24)

/**
 * The legacy flag drops the subtitle and the card wrapper, and the description text always shows.
 * The click callback is passed down unchanged and runs only after the link's tracking call.
 */
@Composable
fun CertificateUpgradeRequestView(
    cabinUpgradeRequestModel: CabinUpgradeRequestModel,
    checkoutOmniture: CheckoutOmniture,
    isLegacyView: Boolean = false,
    onRequestOrEditClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!isLegacyView) {
            Text(
                text = stringResource(R.string.upgrade_certificate_title),
                style = AirlineDimens.fonts.subtitle,
            )
        }

        Text(
            text = stringResource(R.string.upgrade_certificate_description),
            style = AirlineDimens.fonts.headline,
            textAlign = TextAlign.Start,
        )

        // Both branches draw the same body. The non-legacy card adds a test tag, read from a
        // string resource, that UI tests can use to find it.
        if (isLegacyView) {
            CertificateUpgradeRequestBodyContent(
                cabinUpgradeRequestModel, checkoutOmniture, onRequestOrEditClick
            )
        } else {
            primaryCard(
                modifier = Modifier.testTag(
                    stringResource(R.string.upgrade_certificate_card_test_tag)
                ),
            ) {
                CertificateUpgradeRequestBodyContent(
                    cabinUpgradeRequestModel, checkoutOmniture, onRequestOrEditClick
                )
            }
        }
    }
}

/**
 * Draws the header row and divider, then hands the type-specific content to CabinRequestModelBody.
 */
@Composable
private fun CertificateUpgradeRequestBodyContent(
    cabinUpgradeRequestModel: CabinUpgradeRequestModel,
    checkoutOmniture: CheckoutOmniture,
    onRequestOrEditClick: () -> Unit
) {
    // The card type is read once here and decides three things: whether the link appears, which
    // label it shows, and which tracking call its click makes.
    val itemCardType = cabinUpgradeRequestModel.cabinUpgradeRequestModelCardType

    Column(
        verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
    ) {
        // This leading icon is decorative. Its content description is empty and
        // clearAndSetSemantics removes it from the accessibility tree.
        Row(horizontalArrangement = Arrangement.spacedBy(space = LEADING_ICON_SPACING)) {
            PrimaryIcon(
                iconItem = IconItem(
                    contentDescription = "", drawableRes = R.drawable.ic_upgrade_booking_certificate
                ),
                modifier = sizeModifier.clearAndSetSemantics {}
            )

            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the title take the remaining width, which pushes the link to the
                // end of the row.
                Text(
                    text = stringResource(R.string.upgrade_certificate_request_title),
                    modifier = Modifier.weight(1f),
                    style = AirlineDimens.fonts.bodyBold,
                )

                // The request/edit link is only offered before or after a request was made
                if (itemCardType == CabinUpgradeRequestModelCardType.DEFAULT ||
                    itemCardType == CabinUpgradeRequestModelCardType.REQUESTED
                ) {

                    // Because of the enclosing check, the else branch is reached only for
                    // REQUESTED, so it shows the edit label.
                    val optionText = when (itemCardType) {
                        CabinUpgradeRequestModelCardType.DEFAULT -> {
                            stringResource(R.string.upgrade_request)
                        }

                        else -> {
                            stringResource(R.string.edit)
                        }
                    }

                    // The context is captured here because the semantics block below is not
                    // composable and cannot call stringResource.
                    val accessibilityRef = LocalContext.current
                    // mergeDescendants makes a screen reader announce the link text and the link
                    // state description as one element.
                    Row(
                        modifier = Modifier.semantics(mergeDescendants = true) { stateDescription = accessibilityRef.getString(AccessibilityR.string.accessibility_link) },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {

                        NavigationLink(
                            buttonText = optionText,
                            style = AirlineDimens.fonts.underline,
                            onClick = {
                                when (itemCardType) {
                                    // DEFAULT clicks are tracked as request clicks and REQUESTED
                                    // clicks as edit clicks. Both pass the express-checkout flag
                                    // from the model.
                                    CabinUpgradeRequestModelCardType.DEFAULT -> checkoutOmniture.trackRequestLinkClick(
                                        cabinUpgradeRequestModel.isExpressCheckout
                                    )

                                    else -> checkoutOmniture.trackEditLinkClick(
                                        cabinUpgradeRequestModel.isExpressCheckout
                                    )
                                }
                                onRequestOrEditClick()
                            },
                        )
                    }
                }
            }
        }
        // The divider appears in every state, including types that draw no content under it.
        PrimaryDivider()

        CabinRequestModelBody(cabinUpgradeRequestModel, checkoutOmniture)
    }
}

/**
 * Chooses the content under the divider from the card type. Any type not listed below falls to the
 * empty else branch and draws nothing.
 */
@Composable
private fun CabinRequestModelBody(
    cabinUpgradeRequestModel: CabinUpgradeRequestModel,
    checkoutOmniture: CheckoutOmniture
) {
    // Only SKY_MILE_ERROR has its own message. SPECIAL_MARKET and OTHER_AIRLINES share the
    // unavailable text. This helper is called only from that shared warning branch.
    fun getBodyText() = when (cabinUpgradeRequestModel.cabinUpgradeRequestModelCardType) {
        CabinUpgradeRequestModelCardType.SKY_MILE_ERROR -> R.string.upgrade_certificate_sky_miles_error
        else -> R.string.upgrade_certificate_unavailable
    }

    when (cabinUpgradeRequestModel.cabinUpgradeRequestModelCardType) {
        // The effect is keyed on Unit, so changes to the model while the type stays REQUESTED do
        // not run it again. If the type leaves REQUESTED and comes back, the branch is composed
        // again and the effect runs again.
        CabinUpgradeRequestModelCardType.REQUESTED -> {
            // Tracks the selected certificate types once when the requested card is shown
            LaunchedEffect(Unit) {
                // The two checks are independent. If both "GUC" and "RUC" are selected, both
                // tracking calls run in the same pass.
                if (cabinUpgradeRequestModel.upgradeCertificateEligibility.isCertificateSelected(
                        "GUC"
                    )
                ) {
                    checkoutOmniture.trackGucSelected(
                        cabinUpgradeRequestModel.isExpressCheckout
                    )
                }
                if (cabinUpgradeRequestModel.upgradeCertificateEligibility.isCertificateSelected(
                        "RUC"
                    )
                ) {
                    checkoutOmniture.trackRucSelected(
                        cabinUpgradeRequestModel.isExpressCheckout
                    )
                }
            }
            // Only this state draws per-trip details, taken from the model's requested-body data.
            UpgradeCertificateRequestedBody(cabinUpgradeRequestModel.cabinUpgradeRequestedBodyModel)
        }

        // DEFAULT shows only static prompt text. The request link in the header is the way into
        // the flow.
        CabinUpgradeRequestModelCardType.DEFAULT -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.upgrade_certificate_default_body),
                    style = AirlineDimens.fonts.bodyText,
                )
            }
        }

        // These three types share one warning layout. Unlike the decorative icons, this warning
        // icon keeps a content description, so screen readers announce it.
        CabinUpgradeRequestModelCardType.SKY_MILE_ERROR,
        CabinUpgradeRequestModelCardType.SPECIAL_MARKET,
        CabinUpgradeRequestModelCardType.OTHER_AIRLINES -> {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(space = LEADING_ICON_SPACING),
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            contentDescription = stringResource(R.string.warning_icon_description),
                            drawableRes = R.drawable.ic_yellow_warning
                        ),
                        modifier = sizeModifier
                    )
                    Text(
                        text = stringResource(getBodyText()),
                        style = AirlineDimens.fonts.bodyText,
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Matching ignores case because the id is upper-cased first, and Kotlin's uppercase() does not
 * depend on the device locale. For example, "dpps" and "FIRST" both give ic_business_select_2. Any
 * unlisted id returns null, which is passed to IconItem as is.
 */
fun getBrandIdDrawable(targetBrandId: String): Int? {
    return when (targetBrandId.uppercase()) {
        "D1" -> R.drawable.ic_premium_tr5grey
        "DPPS" -> R.drawable.ic_business_select_2
        "FIRST" -> R.drawable.ic_business_select_2
        else -> null
    }
}

/**
 * Joins the brand text and the request label with one space. For example, brand "first" gives
 * "first " followed by the upgrade_request string.
 */
@Composable
private fun getRequestedBrandInfo(
    brand: String,
) = "$brand ${stringResource(R.string.upgrade_request)}"

/**
 * Only "GUC", in any letter case, selects the global certificate label. Every other value, "RUC"
 * included, falls through to the regional label.
 */
@Composable
private fun getRequestedUpgradeCertificate(
    certificate: String
): String {
    val value = if (certificate.equals("GUC", ignoreCase = true)) {
        stringResource(R.string.global_upgrade_certificate)
    } else {
        stringResource(R.string.regional_upgrade_certificate)
    }
    return value
}

/**
 * Draws one column per requested trip, with one nested column per upgrade entry of that trip. An
 * empty trip list draws nothing, and a trip with no entries shows only its route row.
 */
@Composable
private fun UpgradeCertificateRequestedBody(
    cabinUpgradeRequestedBodyModel: CabinUpgradeRequestedBodyModel
) {
    cabinUpgradeRequestedBodyModel.cabinUpgradeRequestedTrips.forEach { data ->
        Column(
            verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallMargin),
            horizontalAlignment = Alignment.Start,

            ) {
            // City names are looked up only for the spoken title. The visible text keeps the raw
            // origin and destination codes.
            val origin = cityNameForAirportCode(LocalContext.current, data.origin)
            val destination = cityNameForAirportCode(LocalContext.current, data.destination)

            val readTitleForVoiceOver = stringResource(
                R.string.upgrade_trip_title_accessibility, origin, destination
            )
            // clearAndSetSemantics replaces the visible "code - code" text with the sentence built
            // from city names, so screen readers read that sentence and not the codes.
            Row(
                modifier = Modifier.clearAndSetSemantics { contentDescription = readTitleForVoiceOver },
            ) {
                Text(
                    text = "${data.origin} - ${data.destination}",
                    style = AirlineDimens.fonts.sectionTitle,
                )
            }

            data.cabinUpgradeRequestedTripUpgradeInfos.forEach { tripInfo ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.smallMargin),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(LEADING_ICON_SPACING)
                    ) {
                        // The drawable may be null when getBrandIdDrawable does not recognise the
                        // target brand id.
                        val brandDrawable = getBrandIdDrawable(tripInfo.targetBrandId)
                        // The brand icon's description is cleared from semantics, so screen
                        // readers move straight to the brand and certificate texts beside it.
                        PrimaryIcon(
                            iconItem = IconItem(
                                contentDescription = stringResource(
                                    R.string.upgrade_brand_icon_description
                                ), drawableRes = brandDrawable
                            ),
                            modifier = sizeModifier.clearAndSetSemantics {}
                        )
                        Column(
                            verticalArrangement = Arrangement.spacedBy(space = AirlineDimens.xSmallMargin),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Shows the requested brand followed by the request label, built by
                            // getRequestedBrandInfo.
                            Text(
                                text = getRequestedBrandInfo(brand = tripInfo.brandRequested),
                                style = AirlineDimens.fonts.bodyBold,
                            )
                            // Shows the global or regional certificate label, chosen from the
                            // selected certificate code.
                            Text(
                                text = getRequestedUpgradeCertificate(certificate = tripInfo.selectedCertificate),
                                style = AirlineDimens.fonts.bodyText,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview builds a real CheckoutOmniture from the current context, the application instance,
 * and device and app info. Preview rendering therefore depends on those providers being available.
 * The trailing lambda is an empty onRequestOrEditClick.
 */
@Preview
@Composable
private fun CertificateUpgradeRequestViewPreview() {
    val context = LocalContext.current
    val omniture = CheckoutOmniture(
        context, AppAnalytics(), TrackerUtils(
            DeltaApplication.getInstance(),
            DeviceInfoProvider.getDeviceInfo(),
            AppInfo2.appInfo(context),
        )
    )

    // The model gets a single eligible trip, with the last positional arguments of TripEligibility
    // and UpgradeCertificateEligibility passed as false and null.
    PageView(content = {
        CertificateUpgradeRequestView(
            cabinUpgradeRequestModel = CabinUpgradeRequestModel(
                upgradeCertificateEligibility = UpgradeCertificateEligibility(
                    pnr = "f2463444-747a-4e0e-ae9d-29a3b1e9549b",
                    grcId = "a6b42574-f133-4f43-9ade-247ff63f81c0",
                    selected = false,
                    recordLocator = 0,
                    upgradeCertificatesPerTraveler = 4,
                    upgradeEligibleTrips = listOf(
                        TripEligibility(
                            tripNumber = 1, originAirportCode = "ATL", destinationAirportCode = "LHR", false
                        )
                    ),
                    null
                )
            ),
            checkoutOmniture = omniture,
            isLegacyView = false
        ) {

        }
    })
}

/**
 * Same setup as the preview above, except isLegacyView is true. That removes the subtitle and
 * draws the body inline instead of inside a card.
 */
@Preview
@Composable
private fun CertificateUpgradeRequestLegacyViewPreview() {
    val context = LocalContext.current
    val omniture = CheckoutOmniture(
        context, AppAnalytics(), TrackerUtils(
            DeltaApplication.getInstance(),
            DeviceInfoProvider.getDeviceInfo(),
            AppInfo2.appInfo(context),
        )
    )

    PageView(content = {
        CertificateUpgradeRequestView(
            cabinUpgradeRequestModel = CabinUpgradeRequestModel(
                upgradeCertificateEligibility = UpgradeCertificateEligibility(
                    pnr = "f2463444-747a-4e0e-ae9d-29a3b1e9549b",
                    grcId = "a6b42574-f133-4f43-9ade-247ff63f81c0",
                    selected = false,
                    recordLocator = 0,
                    upgradeCertificatesPerTraveler = 4,
                    upgradeEligibleTrips = listOf(
                        TripEligibility(
                            tripNumber = 1, originAirportCode = "ATL", destinationAirportCode = "LHR", false
                        )
                    ),
                    null
                )
            ),
            checkoutOmniture = omniture,
            isLegacyView = true
        ) {

        }
    })
}

/**
 * Builds two trips, ATL to JFK and JFK to ATL, whose single upgrade entries differ only in their
 * first argument. Both carry "FIRST", which getBrandIdDrawable maps to ic_business_select_2.
 */
@Preview
@Composable
private fun UpgradeCertificateRequestedBodyPreview() {
    val cabinUpgradeRequestedBodyModel = CabinUpgradeRequestedBodyModel(
        listOf(
            CabinUpgradeRequestedTrip(
                origin = "ATL", destination = "JFK", mutableListOf(
                    CabinUpgradeRequestedTripUpgradeInfo("GUC", "FIRST", "first")
                )
            ), CabinUpgradeRequestedTrip(
                origin = "JFK", destination = "ATL", mutableListOf(
                    CabinUpgradeRequestedTripUpgradeInfo("RUC", "FIRST", "first")
                )
            ),
        )
    )

    // Renders only the requested-trips list, without the header, divider or tracking of the full
    // view.
    PageView(content = {
        UpgradeCertificateRequestedBody(cabinUpgradeRequestedBodyModel)
    })
}
