package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The passport screen's emergency contact fields: names, country and number. The "use for all
 * passengers" box shows only while the check-in has other passengers (the contact's country
 * details notice); its state is written back as the contact's consent.
 */
@Composable
fun EmergencyContactFormView(
    useContactForAllPassengers: MutableState<Boolean>,
    emergencyContactViewModel: EmergencyContactViewModel,
    firstNameTextFieldViewModel: TextFieldViewModel,
    lastNameTextFieldViewModel: TextFieldViewModel,
    countryTextFieldViewModel: TextFieldViewModel,
    phoneTextFieldViewModel: TextFieldViewModel
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
        horizontalAlignment = Alignment.Start
    ) {
        primaryTextField(textFieldViewModel = firstNameTextFieldViewModel)
        primaryTextField(textFieldViewModel = lastNameTextFieldViewModel)
        primaryTextField(textFieldViewModel = countryTextFieldViewModel)
        primaryTextField(textFieldViewModel = phoneTextFieldViewModel)
        if (emergencyContactViewModel.countryDetails.isVisible) {
            primaryCheckbox(
                isChecked = useContactForAllPassengers,
                text = stringResource(id = ResourceIds.allPassengersLabel)
            )
        }
    }
}
