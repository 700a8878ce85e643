/*
 * Builds a single composable lambda that lays out sample toggle button groups for previewing and
 * UI testing. It first constructs several ToggleButtonGroupViewModel instances, some given a
 * remembered MutableState<Boolean> as their enabled value. It then places them in a vertical
 * Column: two labelled standalone groups, a primary card with three rows, and a gradient card. Two
 * groups receive onChange callbacks that flip a remembered boolean, and one of those booleans is
 * the same state passed into its view model as enabled, so each change feeds back into that view
 * model. Several elements carry test tags exposed as resource ids so UI test tools outside Compose
 * can find them.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Holds the composable lambda that showcases the toggle button group variants.
 */
internal object ComposableSingletons {
    /**
     * The opt-in covers testTagsAsResourceId, which Compose UI marks as experimental and which
     * every semantics block below sets.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    internal object ToggleButtonGroupKt {
        /**
         * Held as a val, so the lambda is created once with the object and reused; each remember
         * call inside it belongs to whichever composition invokes the lambda.
         */
        val toggleButtonGroupPreview: @Composable () -> Unit = {
            val enabledState = remember { mutableStateOf<Boolean>(false) }
            val toggleViewModelDisabled = ToggleButtonGroupViewModel(
                enabled = enabledState,
                buttonOptions = listOf("Price", "Flight Time", "Seats"),
            )
            val toggleViewModelEnabled = ToggleButtonGroupViewModel(
                buttonOptions = listOf("Ascending", "Descending"),
            )
            val cardToggleViewModel =
                ToggleButtonGroupViewModel(
                    buttonOptions = listOf("Money", "Miles"),
                    type = ToggleButtonGroupType.CARD
                )
            val state = remember {
                // Apart from the boolean states, this is the only view model wrapped in remember,
                // so it keeps the same instance across recompositions while the others are
                // constructed again each time this lambda runs.
                ToggleButtonGroupViewModel(
                    buttonOptions = listOf("Option1", "Option2", "Option3"),
                    type = ToggleButtonGroupType.CARD,
                    buttonEnabledStates = listOf(true, false)
                )
            }
            val toggledState = remember { mutableStateOf(false) }
            val toggleViewModelEnabledState =
                ToggleButtonGroupViewModel(
                    enabled = toggledState,
                    buttonOptions = listOf("Money", "Miles"),
                    type = ToggleButtonGroupType.CARD
                )
            val selectionHandler = ToggleButtonGroupSelectionHandler()
            val buttonEnabled = remember { mutableStateOf<Boolean>(true) }
            val toggleGroupViewModel = ToggleButtonGroupViewModel(
                enabled = buttonEnabled,
                buttonOptions = listOf("Fare Details", "Cabin Details"),
                selectionHandler = selectionHandler
            )
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
                // xSmallIconSize serves here as the vertical gap between a heading and its group,
                // while the outer Column separates the sections by mediumMargin.
                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)) {
                    Text(text = "Disabled State", style = AirlineDimens.fonts.sectionHeader())
                    // Its enabled state starts at false and no callback in this lambda changes it,
                    // which is why it sits under the Disabled State heading.
                    ToggleButtonGroup(toggleViewModelDisabled)
                }

                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize)) {
                    Text(text = "Enabled State", style = AirlineDimens.fonts.sectionHeader())
                    // No enabled state is passed, so this group takes whatever default the view
                    // model uses for enabled.
                    ToggleButtonGroup(toggleViewModelEnabled)
                }
                // Shows groups placed beside a label inside a card, each row centring its children
                // vertically with spacing4x between them.
                MPrimaryCard(
                    headerModel = CardHeaderModel(title = "Usage Within Card"),
                    content = {
                        val miles = remember { mutableStateOf(false) }
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.spacing4x)
                        ) {
                            // The 0.40 and 0.60 weights split the width left after the fixed
                            // spacing, so 100 dp of free width gives 40 dp to the label and 60 dp
                            // to the group.
                            Text(
                                modifier = Modifier.weight(0.40f).padding(start = AirlineDimens.xSmallMargin)
                                    .semantics {
                                        // With this flag set, the test tag is also reported as the
                                        // element's resource id, letting tools such as UI
                                        // Automator locate the label.
                                        testTagsAsResourceId = true
                                        testTag = "ToggleButtonGroupExampleLabel"
                                    },
                                text = "Usage",
                                style = AirlineDimens.fonts.body1MediumEmphasis(
                                    AirlineDimens.colors.nm100()
                                ),
                            )
                            // onChange inverts the miles flag on every change; that flag is
                            // remembered inside the card content, so it survives recomposition of
                            // that content.
                            ToggleButtonGroup(
                                modifier = Modifier
                                    .weight(0.60f)
                                    .semantics {
                                        testTagsAsResourceId = true
                                        testTag = "ToggleButtonGroupExample1"
                                    },
                                viewModel = cardToggleViewModel,
                                onChange = {
                                    miles.value = !miles.value
                                }
                            )
                        }

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.spacing4x)
                        ) {
                            Text(
                                modifier = Modifier.weight(0.40f)
                                    .padding(start = AirlineDimens.xSmallMargin),
                                text = "Usage",
                                style = AirlineDimens.fonts.body1MediumEmphasis(
                                    AirlineDimens.colors.nm100()
                                ),
                            )
                            // toggledState is both the enabled value given to
                            // toggleViewModelEnabledState and the flag this callback inverts.
                            // Starting from false, the first change makes it true, the next false,
                            // and so on.
                            ToggleButtonGroup(
                                modifier = Modifier
                                    .weight(0.60f)
                                    .semantics {
                                        testTagsAsResourceId = true
                                        testTag = "ToggleButtonGroupExample"
                                    },
                                viewModel = toggleViewModelEnabledState,
                                onChange = {
                                    toggledState.value = !toggledState.value
                                }
                            )
                        }

                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.spacing4x)
                        ) {
                            // With weight 1f and no label, this CARD group takes the whole row
                            // width, and its empty onChange means a change triggers nothing in
                            // this lambda.
                            ToggleButtonGroup(
                                modifier = Modifier
                                    .weight(1f)
                                    .semantics {
                                        testTagsAsResourceId = true
                                        testTag = "ToggleButtonGroupExample2"
                                    },
                                viewModel = state,
                                onChange = {}
                            )
                        }
                    }
                )
                // Draws the card from the start and end colours of cardGradient with n0 as
                // backgroundColor, then pads its content by cardBody.
                MGradientCard(
                    backgroundColor = AirlineDimens.colors.n0(),
                    backgroundGradientColors = listOf(
                        AirlineDimens.colors.cardGradient().start(),
                        AirlineDimens.colors.cardGradient().end()
                    ),
                    content = {
                        Column(
                            modifier = Modifier.padding(AirlineDimens.cardBody).semantics {
                                testTagsAsResourceId = true
                                testTag = "ToggleButtonGroupSelectorExample"
                            }
                        ) {
                            // Unlike the other groups, this one receives a
                            // ToggleButtonGroupSelectionHandler through its view model and no
                            // onChange, and its enabled value is a remembered state that starts at
                            // true.
                            ToggleButtonGroup(
                                viewModel = toggleGroupViewModel,
                            )
                        }
                    }
                )
            }
        }
    }
}
