package com.cynorix.mobile.android.traveling.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import apirequests.PeltaNiaItem
import com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * One airport of a Sky Club list (near you, upcoming or recent): its city, then its code and name.
 * Tapping it selects that airport and opens its clubs.
 */
internal class PeltaNiaCardContent(
    private val peltaNiaViewModel: PeltaNiaViewModel,
    private val onViewItemClick: (String) -> Unit
) : @Composable (PeltaNiaItem) -> Unit {
    @Composable
    override fun invoke(item: PeltaNiaItem) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    peltaNiaViewModel.setAirportCode(item.airportCode)
                    onViewItemClick(item.airportCode)
                },
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = item.city, style = AirlineDimens.fonts.bodyStyle())
            Text(text = "${item.airportCode} ${item.name}".trim(), color = AirlineDimens.colors.textSecondary(),
                style = AirlineDimens.fonts.caption())
        }
    }
}
