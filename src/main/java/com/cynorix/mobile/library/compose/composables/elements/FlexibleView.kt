/*
 * Lays out any list of items in rows that wrap, drawing each item through a slot lambda the caller
 * passes in, and previews that layout with six pill models, some of them edge cases. The pill
 * builders are composable because several of them read theme colours from AirlineDimens.colors,
 * which is only available during composition.
 */
package com.cynorix.mobile.library.compose.composables.elements

import elrerex.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ff.ColorParser
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <Element> FlexibleView(
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    maxItemsInEachRow: Int = Int.MAX_VALUE,
    data: List<Element>,
    content: @Composable (Element) -> Unit
) {
    // FlowRow starts a new row when the width runs out or when maxItemsInEachRow is reached. With
    // the default of Int.MAX_VALUE, only width limits a row. With a limit of 2, the six preview
    // pills take at least three rows.
    FlowRow(
        modifier,
        horizontalArrangement = horizontalArrangement,
        maxItemsInEachRow = maxItemsInEachRow
    ) {
        // Items are emitted in list order, and content runs once per item. An empty list leaves
        // the row container with no children.
        data.forEach { item ->
            content(item)
        }
    }
}

@Suppress("unused")
@Composable
fun FlexibleViewPreview() {
    PageView(
        TopAppBarConfig(title = "Flexible Views", showBackButton = true),
        content = {
            FlexibleView(
                data = listOf(
                    gradientPillModelBrandMain(),
                    gradientPillModelBrandComfort(),
                    gradientPillModelEdgeCaseEmptyList(),
                    gradientPillModelEdgeCaseSingleElementList(),
                    skyPriorityPillModel(),
                    digitalIDPillModel()
                ),
                content = {
                    PillView(model = it)
                }
            )
        }
    )
}

@Composable
fun digitalIDPillModel(): PillViewModel {
    // The pill has an icon and a solid background but no text.
    return PillViewModel(
            imageModel = IconItem(
                drawableRes = R.drawable.fingerprint,
                contentDescription = "TSA Digital ID"
            ),
            backgroundColor = ColorParser.parseHex("669933")
        )
}

@Composable
private fun gradientPillModelBrandComfort() =
    PillViewModel(
        text = "Board Now",
        backgroundGradientColors = listOf(
            ColorParser.parseHex("821D4A"),
            ColorParser.parseHex("D9105B")
        )
    )

@Composable
private fun gradientPillModelBrandMain() =
    PillViewModel(
        text = "Board Now",
        backgroundGradientColors = listOf(
            ColorParser.parseHex("154783"),
            ColorParser.parseHex("0879CF")
        )
    )

/**
 * This case feeds PillView a gradient with no colours and sets the text colour explicitly from the
 * theme.
 */
@Composable
private fun gradientPillModelEdgeCaseEmptyList() =
    PillViewModel(
        text = "Board Now",
        contentColor = AirlineDimens.colors.contentColor,
        backgroundGradientColors = emptyList<Color>()
    )

/**
 * This case gives a gradient list holding a single theme colour.
 */
@Composable
private fun gradientPillModelEdgeCaseSingleElementList() =
    PillViewModel(
        text = "Board Now",
        backgroundGradientColors = listOf(AirlineDimens.colors.accentColor)
    )

@Composable
private fun skyPriorityPillModel(): PillViewModel {
    // The pill uses a solid theme colour instead of a gradient.
    return PillViewModel(
        text = "SKYPRIORITY",
        backgroundColor = AirlineDimens.colors.skyPriorityColor
    )
}
