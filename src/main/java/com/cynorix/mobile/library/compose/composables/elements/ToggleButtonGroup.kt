/*
 * Draws a single-choice segmented control: a fixed-height card holding a sliding highlight box
 * behind a row of equally weighted text buttons. Colors come from a caller-supplied
 * ToggleButtonColors or, when that is null, from one of two theme-based palettes picked by
 * ToggleButtonGroupType. The view model holds the shared state. Its selectedIndex drives both the
 * highlight offset and each label's color, and a click writes the new index there before calling
 * the optional onClick callback. The highlight width is measured at layout time and fed back
 * through Compose state, so the first frame draws it with zero width and a later recomposition
 * sizes it.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import togglecolors.ToggleButtonColors

/**
 * One radius is used for all four corners of every rounded outline in this file.
 */
private val cornerRadius = 6.dp
/**
 * This is a getter, so each read builds a new RoundedCornerShape. The card, the indicator's
 * shadow, background, border and clip all use it, so their outlines match.
 */
private val cornerShape
    get() = RoundedCornerShape(
        topStart = cornerRadius,
        topEnd = cornerRadius,
        bottomStart = cornerRadius,
        bottomEnd = cornerRadius
    )
/**
 * This is the inset between the card edge and both the indicator and the button row. The indicator
 * width is measured inside this inset.
 */
val contentPadding = 2.dp
/**
 * The height is fixed, so the row and the indicator (through fillMaxHeight) fill this height minus
 * twice contentPadding.
 */
private val cardHeight = 32.dp

/**
 * Composable function that displays a group of toggle buttons with customizable behavior.
 *
 * This component provides a segmented toggle button interface where users can select one option
 * from multiple choices. It supports individual button enabling/disabling, custom colors,
 * and different styling variants based on the toggle button group type.
 *
 * Features:
 * - Segmented appearance with smooth animated selection indicator
 * - Individual button callbacks for handling button clicks
 * - Individual button enabling/disabling with visual feedback
 * - Responsive text colors based on selection and enabled states
 * - Configurable colors through ToggleButtonGroupType or custom colors
 *
 * @param toggleButtonViewModel The ViewModel that contains all the state and configuration data for the toggle buttons
 *
 * @see [ToggleButtonGroupViewModel] for configuration options
 * @see [ToggleButtonGroupType] for predefined styling variants
 */

@Composable
fun ToggleButtonGroup(
    toggleButtonViewModel: ToggleButtonGroupViewModel
) {
    // Custom colors win. ToggleButtonGroupType is only consulted when customGroupColors is null.
    val toggleButtonGroupColors: ToggleButtonColors =
        toggleButtonViewModel.customGroupColors ?: getToggleButtonColors(toggleButtonViewModel.toggleButtonGroupType)

    // This turns a pixel width into a per-segment dp width in one multiplication. Example: 3
    // options at density 3 with a 900 px inner width gives 900 × (1/3/3) = 100 dp per segment.
    val segmentedWidthFraction = 1f / toggleButtonViewModel.buttonOptions.size / LocalDensity.current.density
    // This starts at 0.dp, so the indicator has no width until the layout callback below sets it
    // and triggers recomposition.
    var segmentedWidth by remember { mutableStateOf(0.dp) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight),
        shape = cardShape,
        backgroundColor = toggleButtonGroupColors.CardBackground(),
        elevation = AirlineDimens.noPadding,
    ) {

        // padding comes before onGloballyPositioned, so the reported size excludes contentPadding.
        // The callback runs after each layout, but writing an equal Dp does not invalidate the
        // state.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .onGloballyPositioned { coordinates ->
                    segmentedWidth = (coordinates.size.width * segmentedWidthFraction).dp
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // The target is index × segment width. Example: index 2 with 100 dp segments gives 200
            // dp. Because the target also changes when segmentedWidth leaves 0, a nonzero initial
            // selection slides in from the start edge on first layout.
            val animatedOffset by animateFloatAsState(
                targetValue = toggleButtonViewModel.selectedIndex.value * segmentedWidth.value,
                label = "Selection Animate"
            )
            // As the first child of the Box, this highlight is drawn beneath the Row of labels.
            // Its fill depends only on the group-wide isEnabled(), not on the selected button's
            // own state.
            Box(
                modifier = Modifier
                    .offset(x = animatedOffset.dp)
                    .shadow(elevation = AirlineDimens.xSmallPadding, shape = cornerShape)
                    .width(segmentedWidth)
                    .fillMaxHeight()
                    .background(
                        if (toggleButtonViewModel.isEnabled())
                            toggleButtonGroupColors.EnabledBackground()
                        else toggleButtonGroupColors.DisabledBackground(),
                        cornerShape
                    )
                    .border(
                        width = Dp.Hairline,
                        color = AirlineDimens.colors.borderColor(),
                        shape = cornerShape
                    )
                    .clip(cornerShape),
            )
            // IntrinsicSize.Max gives the row the tallest child's height, so the fillMaxHeight
            // columns and the vertical dividers share one height.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                toggleButtonViewModel.buttonOptions.forEachIndexed { index, option ->
                    val isSelected = toggleButtonViewModel.selectedIndex.value == index
                    val isButtonEnabled = toggleButtonViewModel.isButtonEnabled(index)
                    val isGroupEnabled = toggleButtonViewModel.isEnabled()
                    // A null buttonEnabledStates list counts as having no disabled buttons.
                    val hasAnyDisabledButton = toggleButtonViewModel.buttonEnabledStates?.any { !it } ?: false

                    // When some button is disabled, a disabled button keeps the unselected color
                    // even if it is the selected one. The disabled-group check here only covers
                    // the first branch.
                    var textColor = when {
                        hasAnyDisabledButton -> when {
                            !isGroupEnabled -> toggleButtonGroupColors.DisabledText()
                            !isButtonEnabled -> toggleButtonGroupColors.UnselectedText()
                            isSelected -> toggleButtonGroupColors.SelectedText()
                            else -> toggleButtonGroupColors.UnselectedText()
                        }
                        else -> when {
                            isSelected -> toggleButtonGroupColors.SelectedText()
                            else -> toggleButtonGroupColors.UnselectedText()
                        }
                    }

                    // This supplies the group-disabled case for the second branch, so a disabled
                    // group always shows DisabledText, whichever branch ran.
                    if (!hasAnyDisabledButton && !isGroupEnabled) {
                        textColor = toggleButtonGroupColors.DisabledText()
                    }

                    // Dimming applies only when the list marks some button disabled and this index
                    // is reported disabled. Otherwise the full opacity is kept.
                    val opacity = when {
                        hasAnyDisabledButton && !isButtonEnabled -> 0.4f
                        else -> 1f
                    }

                    // weight(1f) gives every option an equal share of the row width. The click
                    // writes selectedIndex before invoking onClick, so the callback already sees
                    // the new selection. A disabled button ignores clicks entirely.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .alpha(opacity)
                            .clickable(
                                enabled = isButtonEnabled,
                                onClick = {
                                    toggleButtonViewModel.selectedIndex.value = index
                                    toggleButtonViewModel.onClick?.invoke(index)
                                }
                            ),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally

                    ) {
                        Text(
                            text = option,
                            color = textColor,
                            style = AirlineDimens.fonts.buttonLabel(),
                            textAlign = TextAlign.Center,
                        )
                    }
                    // Divider only between two neighbouring buttons that are both unselected
                    if (index != toggleButtonViewModel.buttonOptions.lastIndex
                        && index != toggleButtonViewModel.selectedIndex.value
                        && index + 1 != toggleButtonViewModel.selectedIndex.value
                    ) {
                        // Example with three buttons: if index 0 is selected, only the divider
                        // between buttons 1 and 2 is drawn. If index 1 is selected, none are
                        // drawn, since every gap touches the selected button. The vertical padding
                        // keeps the line shorter than the row.
                        Column(
                            modifier = Modifier
                                .padding(vertical = AirlineDimens.xSmallMargin),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            PrimaryDivider(isHorizontal = false)
                        }
                    }

                }
            }
        }
    }
}

/** Preview composable for testing ToggleButtonGroup.
 *
 * You can modify parameters below to test different button sets, enabled/disabled states,
 * and styling variants.
 */
@Composable
fun ToggleButtonGroupPreview() {
    PageView {
        // The state holders are wrapped in remember, so clicks in the preview persist across
        // recompositions and move the indicator. The false entry at index 1 makes
        // hasAnyDisabledButton true, so text colors come from the first branch and that button is
        // dimmed to 0.4.
        ToggleButtonGroup(
            /*
            * Example Values.
            * Modify buttonOptions, selectedIndex, isEnabled, buttonEnabledStates, onClick, colors to test different behaviors
            * */
            ToggleButtonGroupViewModel(
                buttonOptions = listOf("Button1", "Button2", "Button3"),
                selectedIndex = remember { mutableIntStateOf(0) },
                enabled = remember { mutableStateOf(true) },
                buttonEnabledStates = listOf(true, false, true),
                onClick = { index ->
                    // Handle button click
                },
                customGroupColors = null,
                toggleButtonGroupType = ToggleButtonGroupType.CARD
            )
        )
    }
}

/**
 * Theme colors are read once per composition and captured. The returned object only hands back
 * those captured values. Here disabled text uses the same textPrimary color as selected text.
 */
@Composable
private fun toggleButtonGroupColorsCard(): ToggleButtonColors {
    val enabledBackgroundColor = AirlineDimens.colors.surface()
    val cardBackgroundColor = AirlineDimens.colors.surfaceVariant()
    val disabledBackgroundColor = AirlineDimens.colors.disabledSurface()
    val disabledTextColor = AirlineDimens.colors.textPrimary()
    val unselectedTextColor = AirlineDimens.colors.textSecondary()
    val selectedTextColor = AirlineDimens.colors.textPrimary()

    return object : ToggleButtonColors {
        override fun EnabledBackground(): Color = enabledBackgroundColor
        override fun CardBackground(): Color = cardBackgroundColor
        override fun DisabledBackground(): Color = disabledBackgroundColor
        override fun DisabledText(): Color = disabledTextColor
        override fun UnselectedText(): Color = unselectedTextColor
        override fun SelectedText(): Color = selectedTextColor
    }
}

/**
 * The PAGE palette puts a selectionSurface highlight on a surface card, while CARD puts a surface
 * highlight on a surfaceVariant card. Unselected and disabled text also swap between textPrimary
 * and textSecondary.
 */
@Composable
private fun toggleButtonGroupColorsPage(): ToggleButtonColors {
    val enabledBackgroundColor = AirlineDimens.colors.selectionSurface()
    val cardBackgroundColor = AirlineDimens.colors.surface()
    val disabledBackgroundColor = AirlineDimens.colors.surfaceVariant()
    val disabledTextColor = AirlineDimens.colors.textSecondary()
    val unselectedTextColor = AirlineDimens.colors.textPrimary()
    val selectedTextColor = AirlineDimens.colors.textOnSelection()

    return object : ToggleButtonColors {
        override fun EnabledBackground(): Color = enabledBackgroundColor
        override fun CardBackground(): Color = cardBackgroundColor
        override fun DisabledBackground(): Color = disabledBackgroundColor
        override fun DisabledText(): Color = disabledTextColor
        override fun UnselectedText(): Color = unselectedTextColor
        override fun SelectedText(): Color = selectedTextColor
    }
}

/**
 * This is an exhaustive when over the enum, so adding a ToggleButtonGroupType value will not
 * compile until it gets a palette here. It is called only when no custom colors are supplied.
 */
@Composable
private fun getToggleButtonColors(toggleButtonGroupType: ToggleButtonGroupType): ToggleButtonColors {
    return when (toggleButtonGroupType) {
        ToggleButtonGroupType.CARD -> toggleButtonGroupColorsCard()
        ToggleButtonGroupType.PAGE -> toggleButtonGroupColorsPage()
    }
}
