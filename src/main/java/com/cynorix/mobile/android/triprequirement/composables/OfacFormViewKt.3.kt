package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.MutableLiveData
import contactinformation.ContactInformationViewState
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryDivider
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Creates a view component for the OFAC (Office of Foreign Assets Control) form.
 *
 * This component displays the license picker, license number field, contact info fields, the trip requirement
 * section and the terms acceptance section.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun FormContent(
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    licensesPickerModel: TextFieldViewModel,
    licensesNumberModel: TextFieldViewModel,
    countryPickerModel: TextFieldViewModel,
    countryCodePickerModel: TextFieldViewModel,
    addressTextModel: TextFieldViewModel,
    addressOptionalTextModel: TextFieldViewModel,
    cityTextModel: TextFieldViewModel,
    zipCodeTextModel: TextFieldViewModel,
    phoneTextModel: TextFieldViewModel,
    emailTextModel: TextFieldViewModel,
    confirmEmailTextModel: TextFieldViewModel,
    contactInformationViewState: MutableLiveData<ContactInformationViewState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    selectedReason: MutableState<Int>,
    isTablet: Boolean,
    omniture: TripRequirementsTracker
) {
    primaryCard {
        // spacedBy places mediumMargin between every child, so the divider gets the same gap on
        // both sides as the sections.
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            // selectedReason goes only to the license section. The contact fields below never
            // receive it.
            LicenseFieldsSection(
                licensesPickerModel,
                licensesNumberModel,
                selectedReason,
                isTablet
            )

            primaryDivider()

            // The selected state and its error flag are held by the caller and only passed through
            // here, so the caller can read and set them.
            OfacFormFields(
                countryPickerModel,
                countryCodePickerModel,
                addressTextModel,
                addressOptionalTextModel,
                cityTextModel,
                zipCodeTextModel,
                phoneTextModel,
                emailTextModel,
                confirmEmailTextModel,
                contactInformationViewState,
                isTablet,
                selectedState,
                stateTextError
            )

            // Receives only the tracker and none of the form models.
            TripRequirementSection(omniture)
        }
    }

    // Emitted after primaryCard rather than inside it, so the terms checkbox renders outside the
    // card as a sibling in the caller's layout. Its checked flag and control state are owned by
    // the caller.
    acceptTermsLayout(isAcceptTermsChecked, acceptTermsControlState)
}
