package com.cynorix.mobile.android.profile.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.referencedata.CountryCodes
import app.referencedata.States
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.profile.ManageProfileDataSource
import com.cynorix.mobile.services.bean.profile.AddressProfile

/**
 * This address form is fixed to the UK. The country picker is disabled and the state field is
 * hidden.
 */
class AddressFormViewModel(
    listCountry: List<String>,
    listHomeType: List<String>,
    isEdit: Boolean,
    isZuluManageProfile: Boolean,
    isManageProfileFacadeRewriteEnabled: Boolean,
    addressProfileDataModel: AddressProfile?,
    countryListJson: CountryCodes?,
    stateListJson: States?,
    repo: ManageProfileDataSource = ManageProfileDataSource(),
    addressFieldsDataSource: AddressFieldsDataSource = AddressFieldsDataSource(),
    sessionManager: UserSessionManager
) : AddEditAddressBaseViewModel(
    listCountry,
    countryListJson,
    listHomeType,
    isEdit,
    isZuluManageProfile,
    isManageProfileFacadeRewriteEnabled,
    addressProfileDataModel,
    stateListJson,
    repo,
    addressFieldsDataSource,
    sessionManager = sessionManager
) {
    /**
     * Keep in step with the countryState fallback and defaultCountryCode, which name the same
     * country.
     */
    override fun getDefaultCountry() = "United Kingdom"

    /** This function returns the default country code selected.
     * @returns A default country code.
     */
    open fun defaultCountryCode() = "GB"

    /**
     * Country picker state, initialised with the country of the profile address
     * or "United Kingdom" when it can not be resolved.
     */

    override val countryState: MutableState<String> =
        mutableStateOf(countryListJson?.getCountryNameByAlphaTwoCode(addressProfileDataModel?.addressLine8)
            ?: "United Kingdom")

    /**
     * Loads the address fields for the selected country.
     *
     * This function retrieves the alpha-two code of the selected country from the `countryLookup` object,
     * falling back to the default country code, and passes it to `loadAddressFields`.
     */
    fun setDefaultCountry() {
        // If countryLookup is null or the name is unknown, "GB" is used, so loadAddressFields
        // always receives a code.
        val countryISO = countryLookup?.getAlphaTwoCodeByName(countryState.value) ?: defaultCountryCode()
        loadAddressFields(countryISO)
    }


    //Country is set as Uk so this field will be disabled
    open fun isCountryEditable() = false

    //Uk does not have state, so this field will not be visible
    open fun isStateFieldVisible() = false

    /** The optional alias ("nickname") of the address is offered on this form. */
    open fun isAliasFieldVisible() = true

}
