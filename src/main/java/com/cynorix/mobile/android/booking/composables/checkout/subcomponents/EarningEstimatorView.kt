/*
 * Lays out the view model's earning estimates side by side in a single row. Each entry is
 * formatted through the earning_estimator string with its balance type code and amount, and
 * vertical dividers sit between neighbouring entries. The preview builds a view model with three
 * sample balances through getEarningEstimatorSectionViewModel.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.model.custom.EarningEstimatorModel
import com.cynorix.mobile.android.booking.viewmodel.EarningEstimatorViewViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun EarningEstimatorView(earningEstimatorViewViewModel: EarningEstimatorViewViewModel) {
    // The context resolves the earning_estimator format string with two arguments each time an
    // entry is drawn.
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .padding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // A null list leaves the row empty. For three entries this draws text, divider, text,
        // divider, text.
        earningEstimatorViewViewModel.earningEstimatorModels?.forEachIndexed { index, earningEstimatorModel ->
            Text(
                text = context.getString(
                    R.string.earning_estimator,
                    earningEstimatorModel.balanceTypeCode,
                    "${earningEstimatorModel.balanceAmount}"
                ),
                style = AirlineDimens.fonts.bodyTextStyle
            )
            // Skips the divider after the last entry, so no separator trails at the row's end.
            if (index != earningEstimatorViewViewModel.earningEstimatorModels.size - 1) {
                PrimaryDivider(isHorizontal = false)
            }
        }
    }
}

@Preview
@Composable
private fun EarningEstimatorViewPreview() {
    PageView {
        EarningEstimatorView(getEarningEstimatorSectionViewModel())
    }
}

/**
 * Sample data for the preview: Miles 3935, MQM 1190 and MQD 787. The amounts end up in the label
 * as plain digits, for example "3935".
 */
fun getEarningEstimatorSectionViewModel(): EarningEstimatorViewViewModel {
    return EarningEstimatorViewViewModel(
        listOf(
            EarningEstimatorModel("Miles", 3935),
            EarningEstimatorModel("MQM", 1190),
            EarningEstimatorModel("MQD", 787)
        )
    )
}
