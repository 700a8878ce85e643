/*
 * Builds the address form ViewModel through the ViewModelProvider factory interface. It passes
 * along the country and home-type lists, the edit and feature flags, the address being edited, the
 * country and state reference data and the session manager. All of these are captured when the
 * factory is built, so every instance it creates gets the same inputs.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.referencedata.CountryCodes
import app.referencedata.States
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.viewmodel.AddressFormViewModel
import com.cynorix.mobile.services.bean.profile.AddressProfile

class ProfileEditViewModelFactory(
    private val listCountry: List<String>,
    private val listHomeType: List<String>,
    private val isEdit: Boolean,
    private val isZuluManageProfile: Boolean,
    private val isManageProfileFacadeRewriteEnabled: Boolean,
    private val addressProfileDataModel: AddressProfile?,
    private val countryListJson: CountryCodes?,
    private val stateListJson: States?,
    private val sessionManager: UserSessionManager
): ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never consulted; the result is always an AddressFormViewModel cast to the
     * requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressFormViewModel(
            listCountry,
            listHomeType,
            isEdit,
            isZuluManageProfile,
            isManageProfileFacadeRewriteEnabled,
            addressProfileDataModel,
            countryListJson,
            stateListJson,
            sessionManager = sessionManager
        ) as T
    }
}
