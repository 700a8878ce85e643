package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.checkin.viewmodel.InternationalCheckInPassportViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The international check-in screen: the checked passengers whose passport details are needed.
 * Tapping one opens the passport form for that passenger; a passenger back from the form shows as
 * added, and once every passenger is added check-in goes on.
 */
@Composable
fun PassengerPassportSelectionView(viewModel: InternationalCheckInPassportViewModel) {
    val passengers = viewModel.passengers.observeAsState(emptyList()).value
    PageView(model = TopAppBarConfig(title = stringResource(R.string.passport_title))) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            passengers.forEach { passenger ->
                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                    Text(passenger.displayName.orEmpty(), color = AirlineDimens.colors.textPrimary(),
                        style = AirlineDimens.fonts.body())
                    if (viewModel.isPassengerSelected(passenger)) {
                        Text(stringResource(R.string.added), color = AirlineDimens.colors.textSecondary(),
                            style = AirlineDimens.fonts.caption())
                    } else {
                        NavigationLink(buttonText = stringResource(R.string.passport_title)) {
                            viewModel.openPassportForm(passenger)
                        }
                    }
                }
            }
            PrimaryButton(
                text = stringResource(ResourceIds3.continueButtonText),
                enabled = passengers.isNotEmpty() && viewModel.areAllPassengersSelected
            ) {
                viewModel.returnToCheckIn()
            }
        }
    }
}
