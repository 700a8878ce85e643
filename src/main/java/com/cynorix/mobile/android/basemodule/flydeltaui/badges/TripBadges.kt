package com.cynorix.mobile.android.basemodule.flydeltaui.badges

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/** The trip header's business-trip badge, styled as VacationBadgeView. */
@Composable
fun BusinessBadge() {
    LabelBadge(stringResource(id = R.string.trip_badge_business))
}

/** The trip header's priority-boarding badge, styled as VacationBadgeView. */
@Composable
fun SkyPriorityBadge() {
    LabelBadge(stringResource(id = R.string.trip_badge_priority))
}

/**
 * The confirmation number badge: the label, a divider and the number as given, the way
 * VacationNumberBadgeView shows a vacation number.
 */
@Composable
fun ConfirmationNumberBadge(confirmationNumber: String) {
    BadgeView(color = AirlineDimens.colors.badgeBackground) {
        Text(
            text = stringResource(id = R.string.confirmation_number),
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
        PrimaryDivider(AirlineDimens.colors.badgeDivider, isHorizontal = true)
        Text(
            text = confirmationNumber,
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
    }
}

@Composable
private fun LabelBadge(label: String) {
    BadgeView(color = AirlineDimens.colors.badgeBackground) {
        Text(
            text = label,
            color = AirlineDimens.colors.badgeText,
            style = AirlineDimens.fonts.badgeText
        )
    }
}
