package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import elrerex.DrawableIds
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.CardHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Stacks badge pills in rows of up to three, or two per row when exactly four items are given.
 * At most six pills are shown.
 */
@Composable
fun BadgeGridStackView(items: List<BoardingPassBadgeItem>) {
    // Four items switch the grid to two per row, and any other count allows three. Four items
    // give two rows of two, five or six give a row of three over the rest, and fewer give a
    // single row. An empty list yields no rows.
    val maxItemsPerRow = if (items.size == 4) 2 else 3
    val pillViewModels = items.map { BoardingPassBadgeItem.viewModel(it) }
    // Every item is mapped first and anything past the sixth is then dropped, so at most six
    // pills are ever laid out.
    val rows = pillViewModels.take(6).chunked(maxItemsPerRow)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
    ) {
        rows.forEachIndexed { rowIndex, rowItems ->
            Row(
                modifier = Modifier.padding(horizontal = rowPadding(rows, maxItemsPerRow, rowIndex)),
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.Top
            ) {
                // weight is a RowScope modifier, so the width choice has to be made here inside
                // the Row content.
                rowItems.forEach { pillViewModel ->
                    val modifier = if (pillViewModel.imageModel?.drawableRes == DrawableIds.fixedWidthPillIcon) {
                        Modifier.width(fixedPillWidth())
                    } else {
                        Modifier.weight(1f)
                    }

                    PillView(pillViewModel, modifier = modifier)
                }
            }
        }
    }
}

// A pill with the fixed-width icon keeps one width instead of sharing the row.
private fun fixedPillWidth(): Dp = 96.dp

// Insets a two-pill last row horizontally when the rows above hold more pills.
private fun rowPadding(rows: List<List<PillViewModel>>, maxItemsPerRow: Int, rowIndex: Int): Dp {
    val isUnbalancedBottomRow = rows.size > 1 && maxItemsPerRow != 2 && rowIndex == rows.size - 1 && rows[rowIndex].size == 2
    return if (isUnbalancedBottomRow) {
        32.dp
    } else {
        0.dp
    }
}

@Preview
@Composable
fun BadgeGridStackView_Preview() {
    @Composable
    fun custom1(): BoardingPassBadgeItem = BoardingPassBadgeItem.ViewModelBadge(
        PillViewModel(
            backgroundColor = AirlineDimens.colors.pillBackgroundPrimary(),
        )
    )

    @Composable
    fun custom2(): BoardingPassBadgeItem = BoardingPassBadgeItem.ViewModelBadge(
        PillViewModel(
            backgroundColor = AirlineDimens.colors.pillBackgroundSecondary(),
        )
    )

    @Composable
    fun custom3(): BoardingPassBadgeItem = BoardingPassBadgeItem.ViewModelBadge(
        PillViewModel(
            backgroundColor = AirlineDimens.colors.pillBackgroundTertiary(),
        )
    )

    PageView {
        primaryCard(headerModel = CardHeaderModel("Pills In Adaptive Grid")) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                val iconBadge = BoardingPassBadgeItem.IconBadge
                Text(text = "One", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(listOf(iconBadge))

                Text(text = "Two", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(listOf(iconBadge, BoardingPassBadgeItem.TsaBadge(TSALine.PRECHECK, true)))

                Text(text = "Three", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(
                    listOf(
                        iconBadge,
                        BoardingPassBadgeItem.TsaBadge(TSALine.PRECHECK, false),
                        BoardingPassBadgeItem.TouchlessBadge(true)
                    )
                )

                // Lays out as two pills over two.
                Text(text = "Four", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(
                    listOf(
                        iconBadge,
                        BoardingPassBadgeItem.TsaBadge(TSALine.GREEN, false),
                        BoardingPassBadgeItem.TouchlessBadge(true),
                        custom1()
                    )
                )

                // Five items keep three per row, so three pills sit over an inset row of two.
                Text(text = "Five", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(
                    listOf(
                        iconBadge,
                        BoardingPassBadgeItem.TsaBadge(TSALine.GREY, true),
                        BoardingPassBadgeItem.TouchlessBadge(true),
                        custom1(),
                        custom2()
                    )
                )

                // Fills two rows of three pills.
                Text(text = "Six (max)", style = AirlineDimens.fonts.bodyStyle())
                BadgeGridStackView(
                    listOf(
                        iconBadge,
                        BoardingPassBadgeItem.TsaBadge(TSALine.PRECHECK, true),
                        BoardingPassBadgeItem.TouchlessBadge(true),
                        custom1(),
                        custom2(),
                        custom3()
                    )
                )
            }
        }
    }
}
