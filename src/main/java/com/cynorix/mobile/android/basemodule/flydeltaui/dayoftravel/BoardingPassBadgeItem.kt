/*
 * Defines the closed set of boarding-pass badge kinds and maps each one to a PillViewModel for
 * display. The composable viewModel function is where badge data becomes a pill model. It reads
 * string resources and theme colors, so it must run inside a composition.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import elrerex.DrawableIds
import ColorResources.StringIds
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.dayoftravel.digitalIDPillModel
import com.cynorix.mobile.library.compose.dayoftravel.touchlessPillModel

sealed class BoardingPassBadgeItem {
    companion object {
        @Composable
        fun viewModel(item: BoardingPassBadgeItem): PillViewModel {
            // This when covers every sealed subclass, so adding a subclass requires a new branch
            // here.
            return when (item) {
                is IconBadge -> {
                    val skyPriorityPill = IconItem(
                        drawableRes = DrawableIds.logo_medallion_elite,
                        contentDescription = stringResource(StringIds.accessibility_sky_priority_badge),
                    )
                    PillViewModel(
                        imageModel = skyPriorityPill,
                        backgroundColor = AirlineDimens.colors.badgeBackground,
                        contentColor = AirlineDimens.colors.badgeContent,
                    )
                }
                is TsaBadge -> item.line.pillViewModel(item.isDigitalId)
                is TouchlessBadge -> if (item.isTouchless) touchlessPillModel() else digitalIDPillModel()
                is ViewModelBadge -> item.viewModel
            }
        }
    }

    /**
     * Wraps a ready-made pill model, which the mapping returns unchanged.
     */
    class ViewModelBadge(
        val viewModel: PillViewModel,
    ) : BoardingPassBadgeItem()

    class TouchlessBadge(
        val isTouchless: Boolean = false,
    ) : BoardingPassBadgeItem()

    object IconBadge : BoardingPassBadgeItem()

    class TsaBadge(
        val line: TSALine,
        val isDigitalId: Boolean,
    ) : BoardingPassBadgeItem()
}
