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
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

/**
 * Draws one row: a title-cased label on the left, the stats or a fallback text plus an info button
 * on the right, and a divider below it.
 */
@Composable
private fun PlusSixtyMinutesInfo(
    infoButtonClick: () -> Unit = {},
    plusSixtyMinutesStats: String
) {
    Row(
        modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val detailText = StringUtils2.convertToTitleCase(stringResource(id = ResourceIds3.flight_sched_60_minutes))
        Text(text = detailText, style = AirlineDimens.fonts.bodyTextStyle())
        // fillMaxWidth takes the width left after the label, so End alignment pushes the stats and
        // button to the right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without stats a fallback text is shown instead of the percentage
                if (plusSixtyMinutesStats.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.plus_sixty_minutes_stats_unavailable),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    // The percent sign goes in as a format argument. Only an empty string takes
                    // the fallback above, so a blank value still gets formatted here.
                    Text(
                        text = stringResource(
                            id = ResourceIds3.plus_sixty_minutes_stats_percent,
                            plusSixtyMinutesStats,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                InfoButton(onClick = { infoButtonClick() })
            }
        }
    }
    // Emitted after the Row, so it lands in the caller's layout as a sibling of the row.
    PrimaryDivider()
}
