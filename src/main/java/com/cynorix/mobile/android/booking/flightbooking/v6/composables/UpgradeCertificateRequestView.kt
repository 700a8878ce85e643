/*
 * Renders the upgrade certificate request screen: a header card with the member's name, status and
 * certificate counts, a list of trip cards, and a save button. The public
 * UpgradeCertificateRequestView collects the view model's view state, builds a top bar whose close
 * action finishes the hosting activity, and passes the trip list and callbacks to
 * UpgradeCertificateSection. Each trip's UpgradeCertificateState picks the card layout, and only
 * the default layout sends trip and certificate checkbox changes back as positions in their lists.
 * Selection is held in MutableState fields on the models, so changing them recomposes the cards
 * that read them.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Certificate
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CertificateType
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeCertificateState
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestHeaderModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.UpgradeRequestModel
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.UpgradeCertificateRequestViewModel
import com.cynorix.mobile.android.booking.checkout.tracking.CheckoutOmniture
import com.cynorix.mobile.android.choicebenefits.composables.overlayScrimColor
import com.cynorix.mobile.android.util.AirportCityNames
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.headerShape
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus
import dagger.hilt.android.internal.managers.FragmentComponentManager
import sharedresources.AnimResources
import sharedresources.StringIds

/**
 * Brand id values; the sample data sets them as targetBrandId, which CabinUpgradeDetails passes to
 * getBrandIdDrawable to choose the brand icon.
 */
const val FIRST = "FIRST"
const val DELTA_ONE = "D1"

const val DPPS = "DPPS"

/**
 * Surface color passed to PageView by the view-model-backed screen; the sample screen does not
 * pass one.
 */
private val Surface03 = Color(0xFFF2F3F5)

/**
 * Maps the status to a title string id: DIAMOND gets its own title, and every other status,
 * including null, gets the member title.
 */
fun getMedallionTitle(medallionStatus: MedallionStatus?) =
    when (medallionStatus) {
        MedallionStatus.DIAMOND -> R.string.delta_diamond_medallion_status
        else -> R.string.delta_member_medallion_status
    }
@Composable
fun UpgradeCertificateRequestView(
    upgradeCertificateRequestViewModel: UpgradeCertificateRequestViewModel, checkoutOmniture: CheckoutOmniture
) {
    // collectAsState subscribes to the view model's state, so each new emission recomposes this
    // screen with the latest header model and save-button flag.
    val viewState by upgradeCertificateRequestViewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Looks up the Activity behind the composition's context; the cast is needed because the close
    // action calls finish and overridePendingTransition on it.
    val activity = FragmentComponentManager.findActivity(context) as Activity
    // The close icon finishes the activity and then sets the slide animations for that exit. The
    // header is drawn only when the state has a header model, so a null model leaves the header
    // slot empty. On save, the tracking call runs before the view model's save handler.
    PageView(
        model = TopAppBarConfig(
            topAppBarState = createTopAppBarState(context, stringResource(id = R.string.upgradeCertificateNavTitle),
                TopBarActionUtils.buildCloseButton(context),
                onNavigationIconClick = {
                    activity.finish()
                    activity.overridePendingTransition(
                        AnimResources.slideLeftInResId,
                        AnimResources.slideRightOutResId
                    )
                }
            ),
            surfaceGradient = mutableStateOf(true)
        ),
        headerContent = { viewState.upgradeRequestHeaderModel?.let { HeaderSection(it) } },
        surfaceColor = Surface03,
        content = {
            UpgradeCertificateSection(
                upgradeRequestModelList = upgradeCertificateRequestViewModel.upgradeRequestModelState.value,
                isSaveRequestButtonEnabled = viewState.isSaveRequestButtonEnabled,
                onTripSelected = { tripIndex, isSelected ->
                    upgradeCertificateRequestViewModel.onTripSelected(tripIndex, isSelected)
                },
                onCertificateSelected = { tripIndex, certificateIndex, isSelected ->
                    upgradeCertificateRequestViewModel.onCertificatesSelected(tripIndex, certificateIndex, isSelected)
                },
                onSaveRequestClicked = {
                    checkoutOmniture.trackSaveRequestLinkClick()
                    upgradeCertificateRequestViewModel.onSaveRequestClick()
                }
            )
        }
    )
}


/**
 * Same layout driven by locally built sample trips, with an empty header, the save button always
 * enabled and callbacks that do nothing.
 */
@Composable
private fun UpgradeCertificateRequestView() {
    // Composable call, because the sample models remember their selection states in this
    // composition.
    val model = createUpgradeRequestList()
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true, surfaceGradient = mutableStateOf(true)
        ),
        headerContent = { },
        content = {
            UpgradeCertificateSection(
                upgradeRequestModelList = model,
                isSaveRequestButtonEnabled = true,
                onTripSelected = { _, _ -> },
                onCertificateSelected = { _, _, _ -> },
                onSaveRequestClicked = {}
            )
        }
    )
}

/**
 * Builds four sample trips covering the DEFAULT, NO_ENOUGH_CERTIFICATES and
 * CONTACT_FOR_CERTIFICATE_UPGRADE layouts.
 */
@Composable
@Suppress("LongMethod")
private fun createUpgradeRequestList(): List<UpgradeRequestModel> {
    // Kept in a local so it can be passed to the first trip as its isSelected state; like every
    // state here it is remembered so checkbox changes survive recomposition.
    val isSelected = remember { mutableStateOf(false) }
    // First trip's two certificates, one per type, both unselected; with two entries its
    // certificate checkboxes appear once the trip is checked.
    val certificate1 =
        Certificate(certificateType = CertificateType.GUC, isSelected = remember { mutableStateOf(false) })

    val certificate2 =
        Certificate(certificateType = CertificateType.RUC, isSelected = remember { mutableStateOf(false) })

    // The second trip has a single certificate, so DefaultUpgradeCertificateView never shows
    // certificate rows for it, even when the trip is checked.
    val upgradeRequestModelList = listOf(
        UpgradeRequestModel(
            origin = "ATL", destination = "DTW", targetBrandId = FIRST,
            targetBrandName = "First", gucRequiredCount = 2, rucRequiredCount = 1, isSelected = isSelected,
            upgradeCertificateState = UpgradeCertificateState.DEFAULT, certificateList = listOf(certificate1, certificate2)
        ),
        UpgradeRequestModel(
            origin = "ATL", destination = "JFK", targetBrandId = DELTA_ONE,
            targetBrandName = "First", gucRequiredCount = 0,
            rucRequiredCount = 1,
            isSelected = remember { mutableStateOf(false) },
            upgradeCertificateState = UpgradeCertificateState.DEFAULT,
            certificateList = listOf(
                Certificate(
                    certificateType = CertificateType.RUC,
                    isSelected = remember { mutableStateOf(false) }
                )
            )
        ),
        UpgradeRequestModel(
            origin = "ATL", destination = "DTW", targetBrandId = FIRST,
            targetBrandName = "First", isSelected = remember { mutableStateOf(false) },
            upgradeCertificateState = UpgradeCertificateState.NO_ENOUGH_CERTIFICATES,
            certificateList = listOf(
                Certificate(
                    certificateType = CertificateType.GUC,
                    isSelected = remember { mutableStateOf(true) }
                ),
                Certificate(
                    certificateType = CertificateType.RUC,
                    isSelected = remember { mutableStateOf(false) }
                )
            )
        ),
        UpgradeRequestModel(
            origin = "ATL", destination = "DTW", targetBrandId = FIRST,
            targetBrandName = "First", isSelected = remember { mutableStateOf(false) },
            upgradeCertificateState = UpgradeCertificateState.CONTACT_FOR_CERTIFICATE_UPGRADE,
            certificateList = listOf(
                Certificate(
                    certificateType = CertificateType.GUC,
                    isSelected = remember { mutableStateOf(true) }
                ),
                Certificate(
                    certificateType = CertificateType.RUC,
                    isSelected = remember { mutableStateOf(false) }
                )
            )
        )
    )
    return upgradeRequestModelList
}

/**
 * Stacks the title, the trip cards and the footer with section spacing; the callbacks are only
 * forwarded to the cards and footer.
 */
@Composable
private fun UpgradeCertificateSection(
    upgradeRequestModelList: List<UpgradeRequestModel>,
    isSaveRequestButtonEnabled: Boolean,
    onTripSelected: (tripIndex: Int, isSelected: Boolean) -> Unit,
    onCertificateSelected: (tripIndex: Int, certificateIndex: Int, isSelected: Boolean) -> Unit,
    onSaveRequestClicked: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.sectionSpacing)
    ) {
        SelectYourCertificateTitleAndDescription()
        // An empty list leaves only the title and the footer with the save button.
        if (upgradeRequestModelList.isNotEmpty()) {
            UpgradeCertificatesContent(upgradeRequestModelList, onTripSelected, onCertificateSelected)
        }
        // The footer is drawn whatever the list holds, so the save button's enabled flag comes
        // only from the caller.
        FooterSection(isSaveRequestButtonEnabled) { onSaveRequestClicked() }
    }
}


/**
 * Static heading and explanation above the trip cards, spaced by the small icon size.
 */
@Composable
private fun SelectYourCertificateTitleAndDescription() {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        Text(
            text = stringResource(id = R.string.selectYourCertificateTitle),
            style = AirlineDimens.fonts.title
        )
        Text(
            text = stringResource(id = R.string.chooseCabinDescription),
            style = AirlineDimens.fonts.subtitle
        )
    }
}

/**
 * Emits one card per trip; the loop index is the tripIndex that the default card reports through
 * its callbacks.
 */
@Composable
@Suppress("LongMethod")
private fun UpgradeCertificatesContent(
    upgradeRequestModelList: List<UpgradeRequestModel>,
    onTripSelected: (tripIndex: Int, isSelected: Boolean) -> Unit,
    onCertificateSelected: (tripIndex: Int, certificateIndex: Int, isSelected: Boolean) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // A card's layout is chosen by its state, so a trip's position in the list and its
        // reported index stay the same even when other trips draw nothing.
        upgradeRequestModelList.forEachIndexed { index, upgradeRequest ->
            when (upgradeRequest.upgradeCertificateState) {
                // Receives the index but no callbacks, so its checkbox cannot report a change.
                UpgradeCertificateState.NO_ENOUGH_CERTIFICATES -> primaryCard(
                    content = {
                        NoEnoughCertificatesView(index, upgradeRequest)
                    }
                )

                // Gets only the model; the card shows a disabled checkbox and guidance text.
                UpgradeCertificateState.CONTACT_FOR_CERTIFICATE_UPGRADE -> primaryCard(
                    content = {
                        ContactForCertificateUpgradeView(upgradeRequest)
                    }
                )

                UpgradeCertificateState.HIGHER_OR_BASIC_BRAND_SELECTION -> primaryCard(
                    content = {
                        HigherOrBasicBrandSelectionView(upgradeRequest)
                    }
                )

                // The one layout given both callbacks, so trip and certificate selection changes
                // reach the caller only from cards in this state.
                UpgradeCertificateState.DEFAULT -> primaryCard(
                    content = {
                        DefaultUpgradeCertificateView(index, upgradeRequest, onTripSelected, onCertificateSelected)
                    }
                )

                // No card is emitted for these trips or any other state, so they take no space in
                // the list.
                UpgradeCertificateState.NO_ELIGIBLE_CERTIFICATES -> {}

                else -> {}
            }
        }
    }
}

/**
 * Shows a notice above the save button and gives the button one combined spoken description.
 */
@Composable
@Suppress("LongMethod")
private fun FooterSection(isSaveRequestButtonEnabled: Boolean, onSaveRequestClick: () -> Unit) {
    val context = LocalContext.current
    // Resolved once so the visible text and the spoken description use the same label.
    val buttonLabel = stringResource(id = R.string.saveRequestLabelText)
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        Text(text = stringResource(id = R.string.onceYouSubmitYourRequest), style = AirlineDimens.fonts.caption)
            // clearAndSetSemantics replaces the button's own semantics with this description, so
            // accessibility services read one node for the button.
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.clearAndSetSemantics {
                // Enabled reads as the label followed by the button role string; disabled reads as
                // the label followed by the contact string.
                contentDescription =
                    if (isSaveRequestButtonEnabled) buttonLabel + " " + context.getString(StringIds.buttonRole)
                    else buttonLabel + " " + context.getString(R.string.contactLabel)
            }) {
                // enabled follows the same flag that chooses the description, so the spoken and
                // visual states match.
                PrimaryButton(
                    text = buttonLabel,
                    enabled = isSaveRequestButtonEnabled,
                    onClick = onSaveRequestClick
                )
            }
    }
}

/**
 * Draws a trip row: a route checkbox on the left and the target brand icon with its name on the
 * right.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
@Suppress("LongMethod")
private fun CabinUpgradeDetails(
    upgradeRequestEnabled: MutableState<Boolean>,
    upgradeRequestModel: UpgradeRequestModel,
    index: Int,
    onTripSelected: (index: Int, isSelected: Boolean) -> Unit = { _, _ -> },
    controlState: ControlState = ControlState.NORMAL
) {
    val context = LocalContext.current
    // Spoken route title, built by putting the city names looked up for the origin and destination
    // codes into the route string.
    val readTitleForVoiceOver = stringResource(
        id = R.string.routeTitle, AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.origin),
        AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.destination)
    )

    Row(
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) lets the checkbox row take the width the brand label leaves over;
        // semantics(true) merges its children so the row is one accessibility node.
        Row(
            verticalAlignment = Alignment.Top, modifier = Modifier
                .weight(1f)
                .semantics(true) {
                    // Reads upgradeRequestEnabled on each composition, so toggling it changes the
                    // description; checked gives title, selected label and selected action,
                    // unchecked the unselected pair.
                    contentDescription =
                        if (upgradeRequestEnabled.value) readTitleForVoiceOver + " " + context.getString(R.string.selectedLabel) + " " + context.getString(
                            R.string.selectedAction
                        ) else readTitleForVoiceOver + " " + context.getString(R.string.unselectedLabel) + " " + context.getString(
                            R.string.unselectedAction
                        )
                }
        ) {
            // Cleared semantics stop the checkbox from being announced separately from the merged
            // row description.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.clearAndSetSemantics { }) {
                // The checkbox reads and shows the caller's state, and each change is passed to
                // onTripSelected with this trip's index; for sample trip one the text is "ATL -
                // DTW".
                primaryCheckbox(
                    isChecked = upgradeRequestEnabled,
                    text = upgradeRequestModel.origin + " - " + upgradeRequestModel.destination,
                    // Created anew on each composition so it always reflects the given control state
                    controlState = mutableStateOf(controlState),
                    onCheckedChange = {
                        onTripSelected(index, it)
                    }
                )
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // The empty description and cleared semantics keep the brand icon out of
            // accessibility; the brand name text next to it is still readable.
            PrimaryImage(
                model = IconItem(
                    drawableRes = getBrandIdDrawable(upgradeRequestModel.targetBrandId),
                    contentDescription = ""
                ),
                modifier = Modifier.clearAndSetSemantics { }
            )
            // Brand name followed by the upgrade label, joined with a single space.
            Text(
                text = upgradeRequestModel.targetBrandName + " " + stringResource(id = R.string.upgradeLabel),
                style = AirlineDimens.fonts.label
            )
        }
    }
}

/**
 * Card for a trip that lacks the needed certificates: a disabled trip row plus a warning note.
 */
@Composable
private fun NoEnoughCertificatesView(index: Int, upgradeRequestModel: UpgradeRequestModel) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        CabinUpgradeDetails(
            upgradeRequestEnabled = remember {
                // A remembered state that is never changed, so the checkbox always shows
                // unchecked; no onTripSelected is passed, so the default does nothing.
                mutableStateOf(false)
            }, upgradeRequestModel = upgradeRequestModel,
            index = index, controlState = ControlState.DISABLED
        )
        // Warning text colored with the theme's warning color under the disabled row.
        Text(
            text = stringResource(id = R.string.youDoNotHaveCertificateNeededToUpgradeThisBooking),
            style = AirlineDimens.fonts.note,
            color = AirlineDimens.colors.warningText
        )
    }
}

/**
 * Card for a selectable trip; its certificate checkboxes appear only while the trip is checked.
 */
@Composable
@Suppress("LongMethod")
private fun DefaultUpgradeCertificateView(
    index: Int,
    upgradeRequestModel: UpgradeRequestModel,
    onTripSelected: (tripIndex: Int, isSelected: Boolean) -> Unit,
    onCertificateSelected: (tripIndex: Int, certificateIndex: Int, isSelected: Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // The model's own isSelected state drives the checkbox and the view model supplies the
        // checkbox control state, so changes the view model makes to either show here.
        CabinUpgradeDetails(
            upgradeRequestEnabled = upgradeRequestModel.isSelected, upgradeRequestModel = upgradeRequestModel,
            index = index, onTripSelected = onTripSelected,
            controlState = upgradeRequestModel.checkboxControlState
        )
        // Both conditions are needed: an unchecked trip hides its certificates, and a trip with
        // zero or one certificate never lists them, so the sample's first trip shows two rows once
        // checked.
        if (upgradeRequestModel.isSelected.value && upgradeRequestModel.certificateList.size > 1) {
            PrimaryDivider()
            // One row per certificate, in list order, each with its own checked state from the
            // model.
            upgradeRequestModel.certificateList.forEach { certificate ->
                val context = LocalContext.current
                // GUC gets its own label; every other certificate type uses the RUC label.
                val certificateText = stringResource(
                    id = when (certificate.certificateType) {
                        CertificateType.GUC -> R.string.guc
                        else -> R.string.RUC
                    }
                )

                // Merged row semantics make the certificate readable as one node whose description
                // follows its checked state.
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.semantics(true) {
                        contentDescription =
                            if (certificate.isSelected.value) certificateText + " " + context.getString(R.string.selectedLabel) + " " + context.getString(R.string.selectedAction2)
                            else certificateText + " " + context.getString(R.string.unselectedLabel) + " " + context.getString(R.string.unselectedAction2)
                    }
                ) {
                    // The inner checkbox has its semantics cleared so only the merged row
                    // description is read.
                    Box(
                        contentAlignment = Alignment.TopStart,
                        modifier = Modifier.clearAndSetSemantics { }) {
                        // On change, the certificate's position is found with indexOf in the
                        // trip's list and sent with the trip index and the new checked value.
                        primaryCheckbox(
                            isChecked = certificate.isSelected, text = certificateText,
                            onCheckedChange = {
                                onCertificateSelected(
                                    index,
                                    upgradeRequestModel.certificateList.indexOf(certificate),
                                    it
                                )
                            }
                        )
                    }
                }
            }

        }
    }
}

/**
 * Card for a trip whose brand cannot be chosen here: a disabled route row, a divider and a contact
 * message.
 */
@Composable
@Suppress("LongMethod")
private fun HigherOrBasicBrandSelectionView(upgradeRequestModel: UpgradeRequestModel) {
    val context = LocalContext.current
    // Same route title built for CabinUpgradeDetails, used here in the row's spoken text.
    val readTitleForVoiceOver = stringResource(
        id = R.string.routeTitle, AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.origin),
        AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.destination)
    )
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start,
        ) {
            // The merged description is the route title plus the contact label, whatever the
            // checkbox shows.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start, modifier = Modifier.semantics(true) {
                contentDescription = readTitleForVoiceOver + " " + context.getString(R.string.contactLabel)
            }
            ) {
                Box(contentAlignment = Alignment.TopStart, modifier = Modifier.clearAndSetSemantics { }) {
                    // Unchecked and disabled through remembered states, with no change handler;
                    // its text has no spaces around the dash, so sample trip one reads "ATL-DTW".
                    primaryCheckbox(
                        isChecked = remember {
                            mutableStateOf(false)
                        }, text = upgradeRequestModel.origin + "-" + upgradeRequestModel.destination,
                        controlState = remember { mutableStateOf(ControlState.DISABLED) }
                    )
                }
            }

            // Separates the route row from the contact message.
            PrimaryDivider()
            Text(text = stringResource(id = R.string.pleaseContactSelectThisBrandForTravelDatesBetween), style = AirlineDimens.fonts.body)
        }
}

/**
 * Card for a trip that needs the customer to get in touch to use a certificate: a disabled route
 * row, a divider and guidance text.
 */
@Composable
@Suppress("LongMethod")
private fun ContactForCertificateUpgradeView(upgradeRequestModel: UpgradeRequestModel) {
    val context = LocalContext.current
    // Spoken route title built from city names found for the origin and destination codes.
    val readTitleForVoiceOver =
        stringResource(
            id = R.string.routeTitle, AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.origin),
            AirportCityNames.cityNameForAirportCode(context, upgradeRequestModel.destination)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // Like the brand-selection card, the spoken text is the route title followed by the
            // contact label.
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start, modifier = Modifier.semantics(true) {
                    contentDescription = readTitleForVoiceOver + " " + context.getString(R.string.contactLabel)
                }
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.clearAndSetSemantics { }) {
                    // Remembered unchecked and disabled states with no change handler, so this
                    // checkbox only displays the route.
                    primaryCheckbox(
                        isChecked = remember {
                            mutableStateOf(false)
                        }, text = upgradeRequestModel.origin + "-" + upgradeRequestModel.destination,
                        controlState = remember { mutableStateOf(ControlState.DISABLED) }
                    )
                }

            }

            PrimaryDivider()
            // Heading and body text grouped with the small spacing used between the screen's title
            // lines.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = stringResource(id = R.string.howToUseYourCertificate), style = AirlineDimens.fonts.heading)
                Text(text = stringResource(id = R.string.insertHere), style = AirlineDimens.fonts.body)
            }
        }
}

/**
 * Header panel: a background color by status, a decorative image in the top corner and a rounded
 * card with the member's name, status and certificate counts.
 */
@Composable
@Suppress("LongMethod")
fun HeaderSection(upgradeRequestHeaderModel: UpgradeRequestHeaderModel) {
    // Because alpha follows background in the chain, the 0.9 alpha applies to the image and card
    // drawn inside, while the background color is drawn outside that layer.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = getBackgroundColorId(upgradeRequestHeaderModel.medallionStatus)))
            .alpha(0.9f)
    ) {
        // Its semantics are cleared, so the supplied description is not announced.
        PrimaryImage(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .clearAndSetSemantics { },
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.FillBounds,
            model = IconItem(
                drawableRes = R.drawable.headerBackground,
                contentDescription = stringResource(id = R.string.headerImageDescription)
            )
        )
        Column(
            modifier = Modifier.padding(AirlineDimens.largePadding, AirlineDimens.smallPadding),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumLargeSpacing)
        ) {
            // Clipped to headerShape before the scrim background, so the scrim takes the shape's
            // outline.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(headerShape)
                    .background(overlayScrimColor)
            ) {
                Column(
                    modifier = Modifier.padding(AirlineDimens.largePadding),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
                ) {
                    // Name and status row first, then a divider, then the certificate counts.
                    CardHeaderContent(upgradeRequestHeaderModel.userName, upgradeRequestHeaderModel.medallionStatus)
                    PrimaryDivider(color = AirlineDimens.colors.divider)
                    CardBodyContent(
                        upgradeRequestHeaderModel.noOfGucAvailable,
                        upgradeRequestHeaderModel.noOfRucAvailable
                    )
                }
            }
        }
    }
}

/**
 * Lists the certificate counts, with the RUC row before the GUC row.
 */
@Composable
@Suppress("LongMethod")
private fun CardBodyContent(noOfGucAvailable: Int, noOfRucAvailable: Int) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        // Only positive counts get a row; a count of two RUC and zero GUC gives one row showing
        // "2" with the RUC description, and both zero leaves the column empty.
        if (noOfRucAvailable > 0) {
            CreateCertificateAvailableRow(
                noOfCertsAvailable = noOfRucAvailable.toString(),
                description = stringResource(id = R.string.rucAvailableDescription)
            )
        }
        if (noOfGucAvailable > 0) {
            CreateCertificateAvailableRow(
                noOfCertsAvailable = noOfGucAvailable.toString(),
                description = stringResource(
                    id = R.string.gucAvailableDescription
                )
            )
        }
    }
}

/**
 * Draws a count and its description on one row, the count in the emphasis style and the
 * description in the caption style.
 */
@Composable
@Suppress("LongMethod")
private fun CreateCertificateAvailableRow(noOfCertsAvailable: String, description: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        Text(text = noOfCertsAvailable, style = AirlineDimens.fonts.emphasis, color = AirlineDimens.colors.primaryText)
        Text(text = description, style = AirlineDimens.fonts.caption, color = AirlineDimens.colors.primaryText)
    }
}

/**
 * Puts the status icon and the user name on the left and the status title on the right end of the
 * row.
 */
@Composable
@Suppress("LongMethod")
private fun CardHeaderContent(userName: String, medallionStatus: MedallionStatus?) {
    Row(
        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.fillMaxWidth()
    ) {
        // weight(1f) gives the name row the width not used by the status title, which pushes the
        // title to the right edge.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.Top
        ) {
            // The icon follows the medallion status; its semantics are cleared, so its description
            // is not read.
            PrimaryImage(
                modifier = Modifier.clearAndSetSemantics { }, contentScale = ContentScale.Fit,
                model = IconItem(
                    drawableRes = getDeltaIconDrawable(medallionStatus),
                    contentDescription = stringResource(id = R.string.headerImageDescription)
                )
            )
            Text(
                text = userName,
                style = AirlineDimens.fonts.body, color = AirlineDimens.colors.primaryText
            )
        }
        // The status title string comes from getMedallionTitle, so null or non-diamond status
        // shows the member title.
        Text(
            text = stringResource(
                id = getMedallionTitle(
                    medallionStatus
                )
            ),
            style = AirlineDimens.fonts.label, textAlign = TextAlign.End,
            color = AirlineDimens.colors.primaryText
        )
    }
}

/**
 * DIAMOND selects its own background color; any other status, including null, uses the default
 * one.
 */
private fun getBackgroundColorId(medallionStatus: MedallionStatus?) =
    if (medallionStatus == MedallionStatus.DIAMOND) R.color.diamondMedallionBackground else R.color.medallionBackground

/**
 * Same two-way split as the background color, choosing the header icon.
 */
private fun getDeltaIconDrawable(medallionStatus: MedallionStatus?) =
    if (medallionStatus == MedallionStatus.DIAMOND) R.drawable.diamondDeltaIcon else R.drawable.deltaIcon
