package com.cynorix.mobile.android.booking.composables.searchresults.subcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.booking.viewmodel.MixedPassengerTripCostModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * One radio row per passenger type option. Choosing a row stores it in the model's selection and
 * reports its passenger type code to onPriceDifferenceValueChanged.
 */
@Composable
fun MixedPassengerTripCostView(
    model: MixedPassengerTripCostModel,
    onPriceDifferenceValueChanged: (String) -> Unit = {},
) {
    Column {
        model.passengers.forEach { (code, label) ->
            val select = {
                model.selectedPriceDifferenceOption.value = code to label
                onPriceDifferenceValueChanged(code)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = select)
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = model.selectedPriceDifferenceOption.value?.first == code,
                    onClick = select,
                    colors = RadioButtonDefaults.colors(selectedColor = AirlineDimens.colors.primary, unselectedColor = AirlineDimens.colors.secondaryTextColor),
                )
                Text(text = label, style = MaterialTheme.typography.body2)
            }
        }
    }
}
