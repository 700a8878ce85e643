package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.MutableLiveData
import state.ContactInformationFormLoaded
import state.ContactInformationFormLoading
import state.ContactInformationViewState
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Shows the contact information heading above either the tablet or the phone field layout. The
 * same models and state holders go to both, so input does not depend on the layout.
 */
@Composable
private fun contactInformationLayout(
    countryPickerModel: TextFieldViewModel,
    countryCodePickerModel: TextFieldViewModel,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    ofacContactInformationViewState: MutableLiveData<ContactInformationViewState>,
    isTablet: Boolean,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.contact_info_std),
            style = AirlineDimens.getFonts().headingStyle(),
            color = AirlineDimens.getColors().headingColor()
        )
        // Both branches take their arguments in the same order, starting with the view state.
        if (isTablet) {
            contactPhoneTabletLayout(
                ofacContactInformationViewState,
                countryPickerModel,
                addressTextModel,
                addressOptionalTextModel,
                cityTextModel,
                zipCodeTextModel,
                countryCodePickerModel,
                phoneTextModel,
                emailTextModel,
                confirmEmailTextModel,
                selectedState, stateTextError
            )
        } else {
            contactPhoneLayout(
                ofacContactInformationViewState,
                countryPickerModel,
                addressTextModel,
                addressOptionalTextModel,
                cityTextModel,
                zipCodeTextModel,
                countryCodePickerModel,
                phoneTextModel,
                emailTextModel,
                confirmEmailTextModel,
                selectedState,
                stateTextError
            )
        }
    }
}

/**
 * Layouts the address details by observing to [ContactInformationViewState] from
 * [ofacContactInformationViewState],
 * if the state is [ContactInformationFormLoaded] it shows the relevant UI, and if it is
 * [ContactInformationFormLoading] it shows the redacted UI for the same using [RedactedContactInformationLayout]
 *
 */
@Composable
fun contactPhoneLayout(
    ofacContactInformationViewState: MutableLiveData<ContactInformationViewState>,
    countryPickerModel: TextFieldViewModel?,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    countryCodePickerModel: TextFieldViewModel?,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>
) {
    val ofacContactInformationViewStateValue =
        ofacContactInformationViewState.observeAsState().value
    // Until the LiveData emits its first value this is null and nothing is drawn. Any state other
    // than loading or loaded also draws nothing.
    ofacContactInformationViewStateValue?.let {
        if (it is ContactInformationFormLoading) {
            RedactedContactInformationLayout()
        } else if (it is ContactInformationFormLoaded) {
            // A null country picker model leaves that field out rather than showing it empty.
            countryPickerModel?.let { model ->
                primaryTextField(textFieldViewModel = model)
            }

            // These fields are emitted with no container of their own, so they stack in the
            // caller's Column and its spacing. The call order is the on-screen order.
            primaryTextField(textFieldViewModel = addressTextModel)
            primaryTextField(textFieldViewModel = addressOptionalTextModel)
            primaryTextField(textFieldViewModel = cityTextModel)
            // The state options come from the loaded state's states list, and the selection and
            // error flags are shared with the caller.
            stateTextField(
                (ofacContactInformationViewState.value as ContactInformationFormLoaded).states,
                selectedState,
                stateTextError
            )
            primaryTextField(textFieldViewModel = zipCodeTextModel)
            // A null country code picker model leaves the field out, the same as the country
            // picker.
            countryCodePickerModel?.let { model ->
                primaryTextField(textFieldViewModel = model)
            }
            primaryTextField(textFieldViewModel = phoneTextModel)
            primaryTextField(textFieldViewModel = emailTextModel)
            primaryTextField(textFieldViewModel = confirmEmailTextModel)

        }
    }
}
