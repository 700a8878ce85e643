package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.EarningEstimatorModel

private const val MQD_LABEL = "MQD"
private const val MILES_LABEL = "Miles"

/**
 * The checkout earning estimator: its header, then the MQDs and the miles the trip earns side by
 * side, each as "<type> <amount>".
 */
@Composable
fun EarningEstimatorSectionView(earningEstimatorModel: EarningEstimatorModel) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.earning_estimator_header),
            style = MaterialTheme.typography.subtitle1,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(R.string.earning_estimator, MQD_LABEL, earningEstimatorModel.mqds),
                style = MaterialTheme.typography.body2,
            )
            Text(
                text = stringResource(R.string.earning_estimator, MILES_LABEL, earningEstimatorModel.miles),
                style = MaterialTheme.typography.body2,
            )
        }
    }
}
