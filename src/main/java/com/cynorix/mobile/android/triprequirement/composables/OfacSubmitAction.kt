/*
 * Acts as the submit callback for the OFAC form. It first runs validateFields over the input
 * models and shared states, then reads their control states back. Only when every checked field is
 * NORMAL and no state error is set does it build an Address and an OFACInfo from the current text
 * and selections. It then records the submit tap and passes the result to the caller's handler.
 * Validation must run first because the gate reads the states it leaves behind.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.response.Address
import com.cynorix.mobile.android.core.domain.triprequirements.response.OFACInfo
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.android.core.domain.triprequirements.response.Country as OfacCountry

internal class OfacSubmitAction(
    private val context: Context,
    private val confirmEmailTextModel: TextFieldViewModel,
    private val phoneTextModel: TextFieldViewModel,
    private val emailTextModel: TextFieldViewModel,
    private val zipCodeTextModel: TextFieldViewModel,
    private val cityTextModel: TextFieldViewModel,
    private val addressTextModel: TextFieldViewModel,
    private val isAcceptTermsChecked: MutableState<Boolean>,
    private val acceptTermsControlState: MutableState<ControlState>,
    private val selectedState: MutableState<AddressFieldLineValues>,
    private val stateTextError: MutableState<Boolean>,
    private val licensesNumberModel: TextFieldViewModel,
    private val selectedReason: MutableState<Int>,
    private val addressOptionalTextModel: TextFieldViewModel,
    private val selectedCountry: MutableState<Country?>,
    private val selectedCountryCode: MutableState<String?>,
    private val selectedLicense: MutableState<String>,
    private val omniture: TripRequirementsTracker?,
    private val submitButtonClick: (OFACInfo) -> Unit
) : () -> Unit {

    /**
     * Each call validates again from scratch, so a second tap with valid fields builds and submits
     * a second OFACInfo.
     */
    override fun invoke() {
        // Must come before the gate, which reads the control states and stateTextError as they
        // stand after this call.
        validateFields(
            context,
            confirmEmailTextModel,
            phoneTextModel,
            emailTextModel,
            zipCodeTextModel,
            cityTextModel,
            addressTextModel,
            isAcceptTermsChecked,
            acceptTermsControlState,
            selectedState,
            stateTextError,
            licensesNumberModel
        )
        // If any check fails, nothing is tracked or submitted and the call simply returns. The
        // license number, optional address and country are not part of this gate.
        if (confirmEmailTextModel.controlState.value == ControlState.NORMAL
            && acceptTermsControlState.value == ControlState.NORMAL
            && emailTextModel.controlState.value == ControlState.NORMAL
            && phoneTextModel.controlState.value == ControlState.NORMAL
            && zipCodeTextModel.controlState.value == ControlState.NORMAL
            && cityTextModel.controlState.value == ControlState.NORMAL
            && addressTextModel.controlState.value == ControlState.NORMAL
            && !stateTextError.value
        ) {
            val isReasonNotApplicable = selectedReason.value == 0

            // Each cast needs the text state to hold a String. Any other value, including null,
            // makes the cast throw.
            val zipCode = zipCodeTextModel.textState.value as String
            val addressLine1 = addressTextModel.textState.value as String
            val addressLine2 = addressOptionalTextModel.textState.value as String
            val city = cityTextModel.textState.value as String
            val state = selectedState.value.code
            // The selected state's code fills the Address state slot, while its value fills the
            // remark slot.
            val remark = selectedState.value.value
            val address = Address(addressLine1, addressLine2, city, state, remark, zipCode)

            val email = emailTextModel.textState.value
            val phoneNumber = phoneTextModel.textState.value
            // With no country selected, the safe calls pass null into both country fields.
            val country =
                OfacCountry(selectedCountry.value?.countryCode, selectedCountry.value?.name)
            val countryCode = selectedCountryCode.value

            // The license type is sent only for the first reason, the license number only for the others.
            val licenseType =
                if (isReasonNotApplicable) selectedLicense.value.split(" ").firstOrNull() ?: "" else ""

            // For example, with reason 0 and a selected license of "A1 General", licenseType is
            // "A1" and licenseNumber is empty. With reason 2, licenseType is empty and
            // licenseNumber is the typed text.
            val licenseNumber =
                if (isReasonNotApplicable) "" else licensesNumberModel.textState.value as String

            // arePwaOfacShown is always false here, and confirmEmail receives the email field's
            // text.
            val ofacInfo = OFACInfo(
                arePwaOfacShown = false,
                licenseType = licenseType,
                licenseNumber = licenseNumber,
                address = address,
                country = country,
                countryCode = countryCode,
                phoneNumber = phoneNumber,
                confirmEmail = email,
            )
            // The tap is recorded before the handler runs, so it stays recorded even if the
            // handler throws.
            omniture?.trackOfacSubmitTap()
            submitButtonClick(ofacInfo)
        }
    }
}
