/*
 * Renders vacation badges with Compose: one shows only the localized vacation label, the other
 * shows the label, a divider and then the given vacation number. Both take their badge background,
 * text color and font from AirlineDimens, so theme changes apply to both alike. A private preview
 * function wraps the label-only badge in PageView.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.badges

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.StringIds

@Composable
fun VacationBadgeView() {
    BadgeView(color = AirlineDimens.colors.badgeBackground) {
        Text(
            text = stringResource(id = StringIds.vacationLabel),
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
    }
}

@Composable
private fun VacationBadgeViewPreview() {
    PageView {
        VacationBadgeView()
    }
}

@Composable
fun VacationNumberBadgeView(vacationNumber: String) {
    BadgeView(color = AirlineDimens.colors.badgeBackground) {
        Text(
            text = stringResource(id = StringIds.vacationLabel),
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
        // Separates the label from the number. It is drawn whatever vacationNumber holds.
        PrimaryDivider(AirlineDimens.colors.badgeDivider, isHorizontal = true)
        // The number is shown exactly as passed, with no formatting. An empty string still leaves
        // the label and divider visible.
        Text(
            text = vacationNumber,
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
    }
}
