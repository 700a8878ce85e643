package com.cynorix.mobile.android.profile.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.referencedata.AddressTypes
import app.referencedata.CountryCodes
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.android.core.domain.profile.model.PhoneNumbers
import com.cynorix.mobile.android.core.domain.profile.request.ManageProfileRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneList
import com.cynorix.mobile.android.core.domain.profile.request.PhoneListRequest
import com.cynorix.mobile.android.core.domain.profile.request.PhoneNumberRequest
import com.cynorix.mobile.services.bean.profile.Phone

/**
 * Form for a single phone entry. Each action builds both a PhoneNumberRequest and a
 * ManageProfileRequest from the same values and passes both to the base class.
 */
class PhoneNumberFormViewModel(
    deviceTypePickerList: List<String>,
    locationPickerList: List<String>,
    countryRegionCodePickerList: List<String>,
    phoneNumberProfilePhone: Phone?,
    isEdit: Boolean,
    isZuluManageProfile: Boolean = false,
    isManageProfileFacadeRewriteEnabled: Boolean = false,
    countryRegionJson: CountryCodes?,
    locationJson: AddressTypes,
    repo: ManageProfileDataSource =
        ManageProfileDataSource(),
    sessionManager: UserSessionManager
) : AddEditPhoneNumberBaseViewModel(
    deviceTypePickerList,
    locationPickerList,
    countryRegionCodePickerList,
    phoneNumberProfilePhone,
    isEdit,
    isZuluManageProfile,
    isManageProfileFacadeRewriteEnabled,
    countryRegionJson,
    locationJson,
    repo,
    sessionManager
) {

    /**
     *  [phoneTypeState] In the UI, this element is a dropdown picker to set the type of the phone number
     */
    open val phoneTypeState: MutableState<String> =
        mutableStateOf(getLocalizedLocation(phoneNumberProfilePhone?.type ?: ""))


    /**
     * Extension field is disabled in the UI
     */
    open fun isExtensionEnabled(): Boolean {
        return false
    }

    /**
     * Country code field is disabled in the UI
     */
    open fun isCountryCodeEnabled(): Boolean {
        return false
    }

    /**
     * Device type field is disabled in the UI
     */
    open fun isDeviceTypeEnabled(): Boolean {
        return false
    }

    /**
     * Returns the localized name for the given [location] key, or [location] itself when no match is found.
     */
    open fun getLocalizedLocation(location: String): String {
        // typeCodes maps API key to display name. The first matching key wins, and an unknown key
        // is shown as given.
        locationJson.getTypeCodes().forEach { (key, value) ->
            if (location == key) return value
        }
        return location
    }


    /** Looks up the api key of the phone type with the given localized name.
     * @returns the api key for the phone type, or [location] itself when no match is found.
     */
    fun getLocationKey(location: String): String {
        // Reverse of getLocalizedLocation. If two keys share a display name, the first in
        // iteration order is returned. Text with no match is sent unchanged as the key.
        locationJson.getTypeCodes().forEach { (key, value) -> if (location == value) return key }
        return location
    }


    /**
     * Updates a phone number in the system.
     *
     * This function takes no parameters and returns no value. It composes a [PhoneNumberRequest]
     */
    fun updatePhoneNumber() {
        //Propages here actual values sent to the backend
        val locationKeyVal = getLocationKey(phoneTypeState.value)
        // Null when no phone was loaded into the form.
        val phoneIdVal = profilePhone?.id
        // Only digits are sent, for example "(555) 123-4567" becomes "5551234567". Input with no
        // digits yields an empty string.
        val phoneNumberVal = phoneNumber.value.filter { it.isDigit() }
        val countryCodeVal = countryCodeState.value

        // The two request shapes order the same values differently, so any change must be made in
        // both.
        val mobileRequest = PhoneNumberRequest(
            profileId, PhoneNumbers(
                "U",
                "O",
                phoneIdVal,
                null,
                phoneNumberVal,
                countryCodeVal,
                locationKeyVal
            )
        )
        val phoneListRequest = PhoneListRequest(
            profileId = profileId, phoneList = listOf(
                PhoneList(
                    "U",
                    profilePhone?.id,
                    locationKeyVal,
                    "O",
                    null,
                    phoneNumberVal,
                    countryCodeVal
                )
            )
        )

        updatePhone(mobileRequest, ManageProfileRequest(null, null, null, null, phoneListRequest))
    }

    /**
     * Removes the current phone number from the user's profile.
     */
    fun removePhoneNumber() {
        //Propages here actual values sent to the backend
        val locationKeyVal = getLocationKey(phoneTypeState.value)
        val phoneIdVal = profilePhone?.id
        val phoneNumberVal = phoneNumber.value.filter { it.isDigit() }
        val countryCodeVal = countryCodeState.value

        // Removal sends the currently entered number, country code and type together with the id.
        // It matches the update request except for the action code.
        val mobileRequest = PhoneNumberRequest(
            profileId, PhoneNumbers(
                "D",
                "O",
                phoneIdVal,
                null,
                phoneNumberVal,
                countryCodeVal,
                locationKeyVal
            )
        )

        val phoneListRequest = PhoneListRequest(
            profileId = profileId, phoneList = listOf(
                PhoneList(
                    "D",
                    profilePhone?.id,
                    locationKeyVal,
                    "O",
                    null,
                    phoneNumberVal,
                    countryCodeVal
                )
            )
        )
        removePhone(mobileRequest, ManageProfileRequest(null, null, null, null, null, phoneListRequest))
    }

    /**
     * Adds the entered phone number to the user's profile.
     */
    fun addPhoneNumber() {
        //Propages here actual values sent to the backend
        val locationKeyVal = getLocationKey(phoneTypeState.value)
        // No phone id is read, because the entry does not exist yet; both requests carry null
        // there.
        val phoneNumberVal = phoneNumber.value.filter { it.isDigit() }
        val countryCodeVal = countryCodeState.value

        val mobileRequest = PhoneNumberRequest(
            profileId, PhoneNumbers(
                "A",
                "O",
                null,
                null,
                phoneNumberVal,
                countryCodeVal,
                locationKeyVal
            )
        )

        val phoneListRequest = PhoneListRequest(
            profileId = profileId, phoneList = listOf(
                PhoneList(
                    "A",
                    null,
                    locationKeyVal,
                    "O",
                    null,
                    phoneNumberVal,
                    countryCodeVal
                )
            )
        )
        addPhone(mobileRequest, ManageProfileRequest(null, null, null, phoneListRequest))
    }
}
