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
import com.cynorix.mobile.library.compose.composables.elements.ElevatedListDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg

private val defaultPadding = 12.dp
private val zeroPadding = 0.dp

@Composable
private fun OnTimeInfo(
    infoButtonClick: () -> Unit = {},
    onTimeStats: String = ""
) {
    Row(
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = StringUtils2.convertToTitleCase(stringResource(id = ResourceIds3.flight_status_on_time)),
            style = AirlineDimens.fonts.bodyTextStyle()
        )
        // Filling the remaining width with end alignment pushes the stats and info button to the
        // trailing edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty string is the only signal for missing statistics, and it shows the
                // unavailable text instead of a percentage.
                if (onTimeStats.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.on_time_stats_unavailable),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    // The percent sign is passed as a separate format argument, so onTimeStats is
                    // expected to carry only the number.
                    Text(
                        text = stringResource(id = ResourceIds3.on_time_percentage, onTimeStats, "%"),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                InfoButton { infoButtonClick() }
            }

        }
    }
    // The divider is emitted after the Row, so it lands in the caller's layout below the whole
    // row.
    ElevatedListDivider()
}

@Composable
private fun MilesFlownInfo(flightStatus: CustomFlightLeg) {
    InfoRow(
        { Text(text = stringResource(id = ResourceIds3.miles_flown)) },
        {
            Text(
                text = flightStatus.formattedMilesFlown(),
                style = AirlineDimens.fonts.bodyTextStyle()
            )
        }
    )
    // Same as above: the divider sits below the row.
    ElevatedListDivider()
}
