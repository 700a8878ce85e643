package com.cynorix.mobile.android.basemodule.flydeltaui.components.flightstatisticsview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A flight's statistics, one row each: miles flown, on-time rate, arrivals within 30 and within
 * 60 minutes, and cancellations. A value is drawn in its own color when one is given, otherwise in
 * the primary text color; an empty value shows as an empty row value.
 */
@Composable
fun FlightStatisticsView(statistics: FlightStatistics) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallPadding)
    ) {
        StatisticRow(stringResource(R.string.miles_flown), statistics.milesFlown, statistics.milesFlownColor)
        StatisticRow(stringResource(R.string.flight_statistics_on_time), statistics.onTimeStat, statistics.onTimeStatColor)
        StatisticRow(stringResource(R.string.flight_statistics_within_30_minutes), statistics.onTimePlus30, statistics.onTimePlus30Color)
        StatisticRow(stringResource(R.string.flight_statistics_within_60_minutes), statistics.onTimePlus60, statistics.onTimePlus60Color)
        StatisticRow(stringResource(R.string.flight_cancellations_title), statistics.cancellationStat, statistics.cancellationStatColor)
    }
}

@Composable
private fun StatisticRow(label: String, value: String, valueColor: Color?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = label, style = AirlineDimens.getFonts().body(), color = AirlineDimens.getColors().primaryTextColor)
        Text(text = value, style = AirlineDimens.getFonts().body(), color = valueColor ?: AirlineDimens.getColors().primaryTextColor)
    }
}
