package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

// Shows the stats text, or a fallback text when no stats are given, next to an info button.
@Composable
private fun PlusThirtyMinutesInfo(
    infoButtonClick: () -> Unit = {},
    plusThirtyMinutesStats: String
) {
    Row(
        modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            StringUtils.convertToTitleCase(stringResource(R.string.flight_sched_30_minutes)),
            style = AirlineDimens.fonts.bodySmall,
        )
        // Filling the width left after the title, with End alignment, pins the stats and info
        // button to the right edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only an empty string shows the fallback text. A blank value such as " " is not
                // empty, so it still goes to the stats format.
                if (plusThirtyMinutesStats.isEmpty()) {
                    Text(
                        text = stringResource(R.string.plus_thirty_minutes_unavailable),
                        style = AirlineDimens.fonts.bodySmall
                    )
                } else {
                    // The percent sign goes in as the second format argument instead of living in
                    // the resource text. In Android formatted strings a bare "%" would otherwise
                    // have to be escaped.
                    Text(
                        text = stringResource(
                            R.string.plus_thirty_minutes_stats,
                            plusThirtyMinutesStats,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodySmall
                    )
                }
                InfoButton {
                    infoButtonClick.invoke()
                }
            }
        }
    }
    // The divider is emitted beside the Row, not inside it. It lands below the row only when the
    // caller lays children out vertically.
    PrimaryDivider()
}

@Composable
private fun TermsAndConditionsSection() {
    Text(
        text = stringResource(R.string.terms_and_conditions),
        modifier = Modifier.padding(top = AirlineDimens.xSmallMargin),
        color = AirlineDimens.colors.textSecondary,
        style = AirlineDimens.fonts.footnote
    )
}
