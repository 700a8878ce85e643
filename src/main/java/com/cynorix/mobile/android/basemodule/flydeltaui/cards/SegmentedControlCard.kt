package com.cynorix.mobile.android.basemodule.flydeltaui.cards

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import elrerex.DrawableIds
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import togglecolors.ToggleButtonColors
import ff.ColorParser

@Composable
private fun PreviewContent(
    optionText: String = "", listSize: Int = 0
) {

    // listSize 0 yields an empty column.
    val list = (0 until listSize).map { "Item $it in $optionText" }

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        list.forEach {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                verticalAlignment = Alignment.Top
            ) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = DrawableIds.listItemIcon, contentDescription = "",
                    ),
                    tint = AirlineDimens.colors.iconTint()
                )
                Text(it)
            }
        }
    }
}

/**
 * A composable that displays a card with a selector and content for each segment.
 *
 * @param segmentList A list of strings representing the options in the segmented control card.
 * @param selectedSegment The state of the selected segment in the segmented control card.
 * @param segmentedCardBackgroundColors (Optional) The background gradient color(s) of the card. Default is primary gradient.
 * - If it's null or empty, the theme's primary color is used for both gradient colors.
 * - If it contains one value, it is used for both gradient colors.
 * - If it contains more than one value, the list is used as is.
 * @param segmentContents The composable that is used as the content of the corresponding segment.
 * @param customGroupColors (Optional) The custom colors for the segmented control. None (nor null value) is default, fallbacking to branded colors.
 */
@Composable
fun SegmentedControlCard(
    segmentList: List<String>,
    selectedSegment: MutableState<Int>,
    segmentedCardBackgroundColors: List<Color?>? = null,
    customGroupColors: ToggleButtonColors? = null,
    segmentContents: List<@Composable (() -> Unit)?>
) {
    // The card gradient is always given at least two colors, so a single color is repeated. A null
    // or empty list falls back to primary for both. Null entries inside a longer list are drawn
    // in primary too.
    val innerBackgrounds = when {
        segmentedCardBackgroundColors != null && segmentedCardBackgroundColors.size > 1 -> segmentedCardBackgroundColors
        segmentedCardBackgroundColors != null && segmentedCardBackgroundColors.size == 1 -> listOf(
            segmentedCardBackgroundColors.first(), segmentedCardBackgroundColors.first()
        )

        else -> listOf(AirlineDimens.colors.primary(), AirlineDimens.colors.primary())
    }
    // The first background color doubles as the toggle accent, and the card border takes its
    // hoveredContent. A null first entry selects the unaccented branded colors.
    val colors = customGroupColors ?: brandedToggleButtonColors(segmentedCardBackgroundColors?.firstOrNull())

    //Remove segmentList and contents item if content for that index is null
    val segmentOptions = segmentList.filterIndexed { index, _ -> segmentContents.getOrNull(index) != null }
    val segments = segmentContents.filterNotNull()

    gradientCard(
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
                horizontalAlignment = Alignment.Start
            ) {
                if (segmentOptions.size == 1) {
                    // With a single option no selector is drawn, so the selection is forced to 0,
                    // keeping the content lookup on the only segment.
                    selectedSegment.value = 0
                    Text(segmentOptions.first(), style = AirlineDimens.fonts.body())
                } else {
                    // Remembered so the flag outlives recomposition; nothing here ever sets it to
                    // false.
                    val enabled = remember { mutableStateOf(true) }
                    val groupCustomColors = customGroupColors
                        ?: brandedToggleButtonColors(segmentedCardBackgroundColors?.firstOrNull())
                    ToggleButtonGroup(
                        ToggleButtonGroupViewModel(
                            enabled = enabled,
                            buttonOptions = segmentOptions,
                            selectedIndex = selectedSegment,
                            customGroupColors = groupCustomColors
                        )
                    )
                }
                // With no non-null contents only the selector or the single label is shown.
                if (segments.isNotEmpty()) {
                    // selectedSegment indexes the filtered lists, not the caller's segmentList, so
                    // after B is dropped a value of 1 means C.
                    AnimatedContent(
                        targetState = selectedSegment.value,
                        label = "content transit animate"
                    ) { selectedItem ->
                        segments[selectedItem]()
                    }
                }
            }
        },
        borderColor = brandedHoveredContent(segmentedCardBackgroundColors?.firstOrNull()),
        backgroundColors = innerBackgrounds.map { it ?: AirlineDimens.colors.primary() }
    )
}

@Composable
private fun SegmentedControlCardPreview() {
    // The null second entry shows how a segment is dropped along with its option label.
    val previewContentList: List<(@Composable () -> Unit)?> = listOf(
        {
            PreviewContent("Option A", 5)
        },
        null,
        {
            PreviewContent("Option C", 7)
        },
        {
            PreviewContent("Option D", 2)
        },
        {
            PreviewContent("Option A", 100)
        }
    )

    PageView {
        Text("card with segmentedCardBackgroundColors provided:")
        SegmentedControlCard(
            listOf("Option A", "Option B", "Option C", "Option D"),
            remember { mutableStateOf(0) },
            listOf(
                ColorParser.parseHex("1B3C77"),
                ColorParser.parseHex("4E67D5")
            ),
            segmentContents = previewContentList
        )
        Spacer(Modifier.height(AirlineDimens.mediumMargin))

        Text("card with one color provided:")
        SegmentedControlCard(
            listOf("Option A", "Option B", "Option C"),
            remember { mutableStateOf(0) },
            listOf(ColorParser.parseHex("1B3C77")),
            segmentContents = previewContentList
        )
        Spacer(Modifier.height(AirlineDimens.mediumMargin))

        Text("card with no color provided:")
        SegmentedControlCard(
            listOf("Option A", "Option B", "Option C"),
            remember { mutableStateOf(0) },
            segmentContents = previewContentList
        )
        Spacer(Modifier.height(AirlineDimens.mediumMargin))

        // Only one option survives the filter here, so the card shows a plain label instead of a
        // toggle group.
        Text("card with only 1 valid segment option provided:")
        SegmentedControlCard(
            listOf("Option A"),
            remember { mutableStateOf(0) },
            listOf(
                ColorParser.parseHex("1B3C77"),
                ColorParser.parseHex("4E67D5")
            ),
            segmentContents = previewContentList
        )
    }
}

/**
 * Branded colors for [ToggleButtonGroup]
 *
 * @param color If color is provided, use it as accent color
 */
@Composable
private fun brandedToggleButtonColors(color: Color?): ToggleButtonColors {
    // With an accent, the selected button is onPrimary with accent-colored content. Without one,
    // it is primary with onPrimary content.
    val selectedBackground = if (color == null) AirlineDimens.colors.primary() else AirlineDimens.colors.onPrimary()
    val selectedContent = color ?: AirlineDimens.colors.onPrimary()
    val unselectedContent = AirlineDimens.colors.secondary()
    val unselectedBackground = AirlineDimens.colors.onSecondary()
    val disabledContent = color ?: AirlineDimens.colors.onSecondary()
    return object : ToggleButtonColors {
        override fun EnabledBackground(): Color = selectedBackground
        override fun CardBackground(): Color = unselectedBackground
        override fun DisabledBackground(): Color = unselectedBackground
        override fun DisabledText(): Color = disabledContent
        override fun UnselectedText(): Color = unselectedContent
        override fun SelectedText(): Color = selectedContent
    }
}

/**
 * The card border of the branded colors: onPrimary with an accent, onSecondary without.
 */
@Composable
private fun brandedHoveredContent(color: Color?): Color =
    if (color != null) AirlineDimens.colors.onPrimary() else AirlineDimens.colors.onSecondary()
