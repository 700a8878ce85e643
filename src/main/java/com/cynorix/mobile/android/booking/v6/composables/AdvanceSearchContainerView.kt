/*
 * Builds the collapsible advanced-search section of a booking form: a full-width divider, then an
 * expandable panel with a preferred-brand picker, an optional meeting-code field and, when the
 * flavor flag is set, links for e-credits and gift cards. AdvanceSearchOptionContainer picks the
 * miles or money fare list and filters out basic fares through getBestFaresList. It then resolves
 * which brand the picker shows and hands everything to AdvancedSearchExpandItemsView. The expanded
 * flag is remembered state shared with ExpandableView, and a LaunchedEffect reports each opening.
 * User input leaves only through the callbacks, and no chosen value is stored here.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CabinFare
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Brand ids dropped from the picker when basic fares are excluded. They are compared against
 * CabinFare.brandId, not against the brandName shown to the user.
 */
private const val BASIC_ECONOMY = "BE"
private const val BASIC_MAIN = "BMAIN"

/**
 * Only one of the two fare lists is used in a composition, chosen by isMilesEnabled.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun AdvanceSearchOptionContainer(
    isAdvanceSearchExpanded: Boolean,
    moneyBestFareList: List<CabinFare>,
    milesBestFareList: List<CabinFare>,
    selectedBestFare: CabinFare?,
    isMilesEnabled: Boolean,
    meetingCode: String,
    shouldDisableBestFares: Boolean,
    shouldHideMeetingCode: Boolean,
    onAdvanceSearchLearnMoreClicked: () -> Unit = {},
    onAdvancedSearchAccordionOpen: () -> Unit = {},
    onCertificatesOrGiftCardsClicked: (Boolean) -> Unit,
    isDeltaFlavor: Boolean,
    isECreditVisible: Boolean,
    isGiftCardVisible: Boolean,
    isECreditAdded: Boolean,
    shouldDisableMeetingCode: Boolean,
    isExcludeBasicFares: Boolean,
    onBestFareSelected: (String) -> Unit,
    onMeetingCodeChanged: (String) -> Unit = {},

) {
    // Seeded from the parameter on first composition and then kept across recompositions.
    // ExpandableView receives this MutableState itself, so it can flip the value when the header
    // is tapped.
    val shouldExpandAdvanceSearch = remember { mutableStateOf(isAdvanceSearchExpanded) }
    // Passed down as a MutableState and read inside the panel to pick DISABLED or NORMAL for the
    // brand picker.
    val disableBestFares = remember { mutableStateOf(shouldDisableBestFares) }
    val bestFaresList =
        if (isMilesEnabled) getBestFaresList(isExcludeBasicFares, milesBestFareList)
        else getBestFaresList(isExcludeBasicFares, moneyBestFareList)
    // Falls back to the first brand of the filtered list when nothing is selected, and to an empty
    // string when that list is also empty. For example, a null selection with brands [A, B] shows
    // A.
    val brandName = selectedBestFare?.brandName ?: bestFaresList.firstOrNull()?.brandName.orEmpty()

    // Keyed on the expanded flag, so the effect restarts on every toggle. The check makes the
    // callback fire only when the panel becomes open, including at first composition if it starts
    // expanded.
    LaunchedEffect(shouldExpandAdvanceSearch.value) {
        if (shouldExpandAdvanceSearch.value)
            onAdvancedSearchAccordionOpen()
    }

    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
        CustomPrimaryDivider()
        ExpandableView(
            stringResource(id = R.string.advanced_options_string),
            isExpanded = shouldExpandAdvanceSearch,
        ) {
            AdvancedSearchExpandItemsView(
                list = bestFaresList,
                brandName,
                meetingCode = meetingCode,
                disableBestFares,
                shouldHideMeetingCode,
                onAdvanceSearchLearnMoreClicked = onAdvanceSearchLearnMoreClicked,
                onCertificatesOrGiftCardsClicked = onCertificatesOrGiftCardsClicked,
                isDeltaFlavor,
                isECreditVisible,
                isGiftCardVisible,
                isECreditAdded,
                shouldDisableMeetingCode,
                onBestFareSelected = onBestFareSelected,
                onMeetingCodeChanged = onMeetingCodeChanged
            )
        }
    }
}

/**
 * Renders the panel contents. Picker options come from list in its order, so the filtered list
 * decides which brands the user can choose.
 */
@Composable
private fun AdvancedSearchExpandItemsView(
    list: List<CabinFare>,
    defaultBestFare: String,
    meetingCode: String?,
    disableBestFares: MutableState<Boolean>,
    shouldHideMeetingCode: Boolean,
    onAdvanceSearchLearnMoreClicked: () -> Unit = {},
    onCertificatesOrGiftCardsClicked: (Boolean) -> Unit,
    isDeltaFlavor: Boolean,
    isECreditVisible: Boolean,
    isGiftCardVisible: Boolean,
    isECreditAdded: Boolean,
    shouldDisableMeetingCode: Boolean,
    onBestFareSelected: (String) -> Unit,
    onMeetingCodeChanged: (String) -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
    ) {
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)) {
            // The picker forwards the selected option string unchanged to onBestFareSelected.
            val textFieldViewModel = TextFieldViewModel(
                type = TextFieldType.PICKER,
                onOptionSelected = {
                    onBestFareSelected(it)
                },
                title = stringResource(id = R.string.preferred_brand_id),
                options = ArrayList<ImageTitle>().apply {
                    addAll(list.map { cabin ->
                        ImageTitle(title = cabin.brandName)
                    })
                },
                value = defaultBestFare,
            )
            // The enabled or disabled state is applied after construction by writing the model's
            // controlState.
            textFieldViewModel.controlState.value =
                if (disableBestFares.value) ControlState.DISABLED else ControlState.NORMAL
            primaryTextField(textFieldViewModel)

            // The Learn more link appears only when the flavor flag is set.
            if (isDeltaFlavor) attributedText(
                text = stringResource(R.string.learnMore),
                onClick = {
                    onAdvanceSearchLearnMoreClicked()
                },
                style = AirlineDimens.fonts.linkTextStyle()
            )
        }

        // A null meetingCode becomes empty text. The model is built and its state is set even when
        // the field is hidden below.
        val meetingCodeTextFieldViewModel = TextFieldViewModel(
            imeAction = ImeAction.Done,
            title = stringResource(R.string.meeetingCodelabel),
            value = meetingCode.orEmpty(),
            onValueChange = onMeetingCodeChanged,
        )
        meetingCodeTextFieldViewModel.controlState.value =
            if (shouldDisableMeetingCode) ControlState.DISABLED else ControlState.NORMAL
        if (!shouldHideMeetingCode) {
            primaryTextField(meetingCodeTextFieldViewModel)
        }

        // Both links share one callback and pass false for e-credit or true for gift card, so the
        // receiver tells them apart by that flag. Each label switches between show and add text
        // according to isECreditAdded.
        if (isDeltaFlavor) {
            if (isECreditVisible) {
                attributedText(
                    text = if (isECreditAdded) stringResource(R.string.ecreditShowLabel) else stringResource(
                        R.string.ecreditAddLabel
                    ),
                    onClick = {
                        onCertificatesOrGiftCardsClicked(false)
                    },
                    style = AirlineDimens.fonts.linkTextStyle()
                )
            }
            if (isGiftCardVisible) {
                attributedText(
                    text = if (isECreditAdded) stringResource(R.string.giftCardShowLabel) else stringResource(
                        R.string.giftCardAddLabel
                    ),
                    onClick = {
                        onCertificatesOrGiftCardsClicked(true)
                    },
                    style = AirlineDimens.fonts.linkTextStyle()
                )
            }
        }
    }
}

/**
 * Lays out the divider in a custom Layout that always reports the incoming maxWidth as its width.
 */
@Composable
private fun CustomPrimaryDivider() {
    // Custom layout that stretches the divider across the full available width
    Layout(
        content = {
            PrimaryDivider()
        },
        modifier = Modifier
            .fillMaxWidth()
    ) { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        // Height is that of the tallest child, or 0 when there are no children. Every child is
        // placed at the top-left origin.
        layout(constraints.maxWidth, placeables.maxOfOrNull { it.height } ?: 0) {
            placeables.forEach { it.placeRelative(0, 0) }
        }
    }
}

/**
 * Returns the input list itself when exclusion is off. Otherwise it returns a new list without the
 * BE and BMAIN brand ids, keeping the original order; for example, ids [BE, MAIN, BMAIN] give
 * [MAIN].
 */
private fun getBestFaresList(isExcludeBasicFares: Boolean, bestFaresList: List<CabinFare>): List<CabinFare> {
    var bestFares = bestFaresList
    if (isExcludeBasicFares) {
        bestFares = bestFaresList.filterNot { cabinFare -> cabinFare.brandId == BASIC_ECONOMY || cabinFare.brandId == BASIC_MAIN }
    }
    return bestFares
}
