/*
 * Acts as the contact form's submit handler. On each call it first checks the form and stops there
 * if the check fails. Otherwise it reads the current values from the text models and state
 * holders, packs them into one CTCRequestInformation, records a tap event and hands the request to
 * the submit callback. The inputs are fixed at construction, but their values are read at each
 * call, so later edits are picked up.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context

import androidx.compose.runtime.MutableState

import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.request.CTCRequestInformation
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument click lambda is
 * expected.
 */
internal class CtcFormViewContentAction(
    private val addressTextModel: TextFieldViewModel,
    private val context: Context,
    private val cityTextModel: TextFieldViewModel,
    private val statePickerModel: TextFieldViewModel,
    private val zipCodeTextModel: TextFieldViewModel,
    private val primaryCountryCodePickerModel: TextFieldViewModel,
    private val primaryPhoneTextModel: TextFieldViewModel,
    private val emailTextModel: TextFieldViewModel,
    private val isSecondaryPhoneNumberChecked: MutableState<Boolean>,
    private val secondaryCountryCodePickerModel: TextFieldViewModel,
    private val secondaryPhoneTextModel: TextFieldViewModel,
    private val selectedState: MutableState<AddressFieldLineValues?>,
    private val isInTransit: Boolean,
    private val primarySelectedCountryCode: MutableState<String?>,
    private val secondarySelectedCountryCode: MutableState<String?>,
    private val isContactForAllPassengersChecked: MutableState<Boolean>,
    private val selectedPassengerResourceId: String,
    private val tripId: String,
    private val omniture: TripRequirementsTracker?,
    private val submitButtonClick: (CTCRequestInformation) -> Unit
) : () -> Unit {
    override fun invoke() {
        // isInTransit is passed in because the address fields are dropped in that case below. On a
        // false result nothing is read, tracked or submitted.
        if (!validateContactForm(
                addressTextModel,
                context,
                cityTextModel,
                statePickerModel,
                zipCodeTextModel,
                primaryCountryCodePickerModel,
                primaryPhoneTextModel,
                emailTextModel,
                isSecondaryPhoneNumberChecked,
                secondaryCountryCodePickerModel,
                secondaryPhoneTextModel,
                selectedState,
                isInTransit
            )
        ) return
        // Address fields are not collected for passengers in transit
        val address = if (!isInTransit) addressTextModel.textState.value as String? else null
        val city = if (!isInTransit) cityTextModel.textState.value as String? else null
        // Sends the chosen entry's code rather than typed text. It is null when no state has been
        // picked.
        val stateName = if (!isInTransit) selectedState.value?.code else null
        val zipCode = if (!isInTransit) zipCodeTextModel.textState.value as String? else null
        val email = emailTextModel.textState.value as String
        val primaryCountryCode = primarySelectedCountryCode.value
        val primaryPhone =
            primaryPhoneTextModel.textState.value as String
        // The secondary country code and phone are read whether or not the checkbox is set.
        // hasSecondaryPhone goes into the request so its consumer can tell whether they apply.
        val secondaryCountryCode = secondarySelectedCountryCode.value
        val secondaryPhone =
            secondaryPhoneTextModel.textState.value as String
        val hasSecondaryPhone = isSecondaryPhoneNumberChecked.value
        val isApplyAll = isContactForAllPassengersChecked.value
        // The arguments are positional, so their order must match CTCRequestInformation's
        // constructor. Note that isApplyAll comes before hasSecondaryPhone.
        val requestData = CTCRequestInformation(
            selectedPassengerResourceId,
            tripId,
            address,
            city,
            stateName,
            zipCode,
            email,
            primaryCountryCode,
            primaryPhone,
            secondaryCountryCode,
            secondaryPhone,
            isApplyAll,
            hasSecondaryPhone,
            isInTransit
        )
        // Each successful submit records one tap event, chosen by the apply-to-all checkbox. With
        // a null tracker, no event is recorded.
        if (isContactForAllPassengersChecked.value) {
            omniture?.trackDorveVexApplyAllTap()
        } else {
            omniture?.trackDorveVexSubmitTap()
        }
        // The callback runs only after tracking, and receives the request built above.
        submitButtonClick(requestData)
    }
}
