package com.cynorix.mobile.android.checkin.complimentaryupgrade.composables

import app.analytics.AnalyticsFacade
import androidx.annotation.StringRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.checkin.complimentaryupgrade.ComplimentaryUpgradeActivity
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.ComplimentaryUpgradeUiState
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.ComplimentaryUpgradeViewModel
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeCabinModel
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeOptionModel
import com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel.UpgradeSegmentModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.services.bean.checkin.ComplimentaryUpgradeResponse

/**
 * Renders the top level view elements for the composables on the upgrade screen
 *
 * @param state the current UI state of the upgrade screen
 * @param complimentaryUpgradeViewModel view model providing the segments data list for the given flight
 * @param descriptionStringResId a string resource main description of the Complementary Upgrade screen
 */
@ExperimentalAnimationApi
@Composable
fun ComplimentaryUpgradeView(
    state: ComplimentaryUpgradeUiState,
    complimentaryUpgradeViewModel: ComplimentaryUpgradeViewModel,
    @StringRes descriptionStringResId: Int
) {
    (complimentaryUpgradeViewModel.upgradeSegmentsLiveDataView.observeAsState().value?.let { segments ->
        PageView(
            TopAppBarConfig(stringResource(ResourceIds3.complimentaryUpgradePageTitle, segments.size))
        ) {
            // Nothing is rendered until upgradeSegmentsLiveData holds a non-null list; the page
            // title takes segments.size as its format argument.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
                horizontalAlignment = Alignment.Start
            ) {
                // Render top level description
                Text(
                    text = stringResource(descriptionStringResId),
                    style = AirlineDimens.fonts.body
                )
                // Render the list of segments and upgrade cabin options
                ComplimentaryUpgradeBodySection(complimentaryUpgradeViewModel, state, segments)
            }
        }
    })
}

@ExperimentalAnimationApi
@Composable
private fun ComplimentaryUpgradeViewPreview() {
    // Renders the screen with a default view model
    val application = LocalContext.current
    val complimentaryUpgradeResponse = ComplimentaryUpgradeResponse()
    val analyticsFacade = AnalyticsFacade(application)
    val fakeActivity = ComplimentaryUpgradeActivity()
    val viewModel = ComplimentaryUpgradeViewModel(
        complimentaryUpgradeResponse,
        analyticsFacade,
        fakeActivity,
        null,
        "",
        true,
        "",
        false,
        false,
        false
    )
    // DefaultState2 makes the preview show the single-choice radio group for checked cabins.
    ComplimentaryUpgradeView(
        ComplimentaryUpgradeUiState.DefaultState2,
        viewModel,
        ResourceIds3.complimentaryUpgradeDescription
    )
}

@ExperimentalAnimationApi
@Composable
private fun ComplimentaryUpgradeBodySection(
    complimentaryUpgradeViewModel: ComplimentaryUpgradeViewModel,
    state: ComplimentaryUpgradeUiState,
    upgradeSegmentModelList: List<UpgradeSegmentModel>
) {
    // Segments render in list order; the header receives segmentIndex + 1, so the first of three
    // segments reads as position 1 of 3.
    upgradeSegmentModelList.forEachIndexed { segmentIndex, upgradeSegmentModel ->
        val upgradeCabinModelList = upgradeSegmentModel.upgradeCabins
        // Set the default expansion state for each segment header
        val isExpanded = remember {
            // remember has no keys, so the first upgradeability check decides the initial
            // expansion and is kept across recompositions; later changes in the view model neither
            // expand nor collapse the segment.
            mutableStateOf(
                complimentaryUpgradeViewModel.isCurrentSegmentUpgradeable(
                    upgradeSegmentModel.flightNumber,
                    segmentIndex
                )
            )
        }
        upgradeSegmentModel.clearSelection()
        ExpandableView(
            isExpanded = isExpanded,
            headerContent = {
                // individual segment header row and flight number data
                ComplimentaryUpgradeSegmentExpandableViewHeaderContent(
                    upgradeSegmentModel,
                    segmentIndex + 1,
                    upgradeSegmentModelList.size
                )
            },
            bodyContent = {
                // Render the upgrade options of each cabin on this segment
                Column(
                    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Cabins appear in cabinModels order, each followed by its own options while
                    // checked.
                    upgradeCabinModelList.forEach { cabinModel ->
                        ComplimentaryUpgradeCabinExpandableViewBodyContent(
                            upgradeCabinModel = cabinModel,
                            state = state
                        )
                    }
                }
            }
        )
    }
    // The footer is emitted once after all segments, so the continue button sits below the last
    // one and still appears when the segment list is empty.
    ComplimentaryUpgradeFooterSection { complimentaryUpgradeViewModel.continueUpgradeFlow() }
}

@Composable
private fun ComplimentaryUpgradeCabinExpandableViewBodyContent(
    upgradeCabinModel: UpgradeCabinModel, state: ComplimentaryUpgradeUiState
) {
    // A snapshot list, so adding or removing options recomposes the groups that read it.
    val options = upgradeCabinModel.seatOptions
    // Cabin checkbox; its upgrade options are shown while it is checked
    primaryCheckbox(
        isChecked = upgradeCabinModel.selectedState,
        text = upgradeCabinModel.cabinName ?: ""
    ) {}
    // The checkbox callback is empty, so visibility follows upgradeCabinModel.checked alone;
    // reading checked.value here recomposes this block when it flips. A checked cabin with an
    // empty options list shows only the checkbox.
    if (upgradeCabinModel.selectedState.value && options.isNotEmpty()) {
        val instructionText = stringResource(ResourceIds3.upgradeOptionInstructions)
        // DefaultState2 gets a single-choice radio group; every other state gets the multi-select
        // group, which also shows the cabin's error.
        if (state == ComplimentaryUpgradeUiState.DefaultState2) {
            // Show the radio group selection options
            UpgradeOptionRadioViewGroup(options, instructionText)
        } else {
            // The outer largePadding and the inner mediumMargin add up, indenting the multi-select
            // group further than the single-choice group.
            Column(
                modifier = Modifier.padding(horizontal = AirlineDimens.largePadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = AirlineDimens.mediumMargin),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Show the radio group selection options
                    UpgradeOptionRadioViewMultiSelectGroup(options, upgradeCabinModel, instructionText)
                }
            }
        }
    }
}

/**
 * Renders the footer section with the button that continues the upgrade flow
 */
@Composable
private fun ComplimentaryUpgradeFooterSection(onClick: () -> Unit) {
    buttonSection {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            // Show the upgrade action button to continue upgrade selection flow
            PrimaryButton(stringResource(ResourceIds3.continueButtonText)) {
                // Every tap forwards to onClick, which calls continueUpgradeFlow on the view
                // model.
                onClick()
            }
        }
    }
}

/**
 * Renders the Composable views for the individual segment header label row and segment position side-by-side
 *
 * @param upgradeSegmentModel the upgrade segment model data object
 * @param index position of this segment, starting at 1
 * @param totalCount total number flight segments
 */
@Composable
private fun ComplimentaryUpgradeSegmentExpandableViewHeaderContent(
    upgradeSegmentModel: UpgradeSegmentModel,
    index: Int,
    totalCount: Int
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        horizontalAlignment = Alignment.Start
    ) {
        // Airports on the left, segment position on the right
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // origin and destination airport labels
            val headerAirports = listOf(upgradeSegmentModel.originLabel, upgradeSegmentModel.destinationLabel)
            // The list is built origin first, then destination, and that order is passed to
            // formatAirports.
            Text(
                text = AirportJoiner.formatAirports(headerAirports),
                style = AirlineDimens.fonts.title
            )
            // The weighted spacer takes the leftover width of the full-width row, pushing the
            // position text to the right edge.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(ResourceIds3.segmentPositionText, index, totalCount),
                style = AirlineDimens.fonts.caption
            )
        }
    }
}

/**
 * Renders a single row radio group selection option for this cabin segment
 *
 * @param data list of upgrade options with selection state the cabin on current segment
 * @param instructionText radio group instructions text
 */
@Composable
private fun UpgradeOptionRadioViewGroup(
    data: SnapshotStateList<UpgradeOptionModel>,
    instructionText: String
) {
    // Starts from the first option whose selectionState is true, or null when none is selected.
    // Because it is remembered, later outside changes to selectionState don't move it. On each
    // selection every option is reset before the chosen one is set, so at most one option ends up
    // marked true.
    val seatPreferenceOptionSelection = remember { mutableStateOf(data.firstOrNull { it.selectedState.value }) }
    // Renders a single row radio group selection option
    PrimaryRadioGroup(
        optionRows = data,
        instructionText = instructionText,
        selectedOption = seatPreferenceOptionSelection,
        onSelection = {
            // Iterate and reset all selection state for the options
            data.forEach { option -> option.selectedState = mutableStateOf(false) }
            // Set the current selected option
            seatPreferenceOptionSelection.value?.let { it.selectedState = mutableStateOf(true) }
        }
    ) { option ->
        UpgradeOptionViewLabel(option)
    }
}

/**
 * Renders the multi-select radio group of upgrade options for a cabin, with free text instructions
 *
 * @param data list of upgrade options with selection state to display options
 * @param upgradeCabinModel the cabin view model for error handling
 * @param instructionText free text instructions
 */
@Composable
private fun UpgradeOptionRadioViewMultiSelectGroup(
    data: SnapshotStateList<UpgradeOptionModel>,
    upgradeCabinModel: UpgradeCabinModel,
    instructionText: String
) {
    // Renders a single row radio group selection option; a tap toggles the option's own selection
    // state, which the cabin reads back for the request.
    val selections = remember(data) { data.filter { it.selectedState.value }.toMutableStateList() }
    PrimaryRadioGroup<UpgradeOptionModel, UpgradeOptionModel?>(
        optionRows = data,
        instructionText = instructionText,
        multiChoiceSelections = selections,
        onSelection = { option ->
            option.selectedState = mutableStateOf(option in selections)
            upgradeCabinModel.resetErrors(option)
        }
    ) { option ->
        UpgradeOptionViewLabel(option)
    }
    if (upgradeCabinModel.hasError) {
        Text(
            text = stringResource(upgradeCabinModel.errorMessage),
            style = AirlineDimens.fonts.body,
            color = AirlineDimens.colors.error()
        )
    }
}

/**
 * Label text for the cabin option
 *
 * @param upgradeOptionModel a single UI upgrade option data model
 */
@Composable
private fun UpgradeOptionViewLabel(
    upgradeOptionModel: UpgradeOptionModel
) {
    // Only the option's label is shown; its selection is drawn by the enclosing radio group.
    Text(
        text = upgradeOptionModel.description ?: "",
        style = AirlineDimens.fonts.body
    )
}
