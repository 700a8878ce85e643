/*
 * Renders one passenger row: a column holding the name looked up in the given map, plus an infant
 * label when the view model finds that passenger and reports an infant in arms. The map, view
 * model and activity are held as fields so that the operator invoke can be called like a function
 * with just the passenger.
 */
package com.cynorix.mobile.android.checkin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.checkin.viewmodel.CheckinViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.checkin.PassengerEligible

internal class CardPassengerListLambda(
    private val list: Map<PassengerEligible, String>,
    private val viewModel: CheckinViewModel,
    private val activity: CheckinPassengerActivity
) {

    @Composable
    operator fun invoke(it: PassengerEligible) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A passenger missing from the map shows an empty name instead of failing.
            val name = list[it] ?: ""
            Text(text = name, style = AirlineDimens.fonts.listItemStyle())
            // Null both when the passenger is not found and when it has no infant, so either case
            // leaves the label out.
            val inf = viewModel.findPassengerByNumber(it)?.infantInArms
            if (inf != null) {
                // CommonInfantPassengerLabel is resolved with the activity as receiver.
                with(activity) {
                    CommonInfantPassengerLabel(inf)
                }
            }
        }
    }
}
